/*
 * Produces the WeChat refresh parameter map. Each get() resolves the token and a map and calls
 * QQMusicModule.provideWxRefreshParams(). That method adds refresh_key, the music id and key, the
 * WeChat open id and refresh token, and the secret derived from the music id; a null return is
 * rejected.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class QQMusicModule_ProvideWxRefreshParamsFactory implements Factory<Map<String, String>> {
  /**
   * The provider is queried on every get(), so the music id used in the secret matches the token
   * current at that moment.
   */
  private final Provider<QQMusicAccessToken> accessTokenProvider;

  private final Provider<Map<String, String>> paramsProvider;

  public QQMusicModule_ProvideWxRefreshParamsFactory(
      Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<Map<String, String>> paramsProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(accessTokenProvider, paramsProvider);
  }

  public static Map<String, String> provideInstance(
      Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<Map<String, String>> paramsProvider) {
    // The token is obtained before the map, matching the argument order of the module method.
    return proxyProvideWxRefreshParams(accessTokenProvider.get(), paramsProvider.get());
  }

  public static QQMusicModule_ProvideWxRefreshParamsFactory create(
      Provider<QQMusicAccessToken> accessTokenProvider,
      Provider<Map<String, String>> paramsProvider) {
    return new QQMusicModule_ProvideWxRefreshParamsFactory(accessTokenProvider, paramsProvider);
  }

  public static Map<String, String> proxyProvideWxRefreshParams(QQMusicAccessToken token,
      Map<String, String> params) {
    return Preconditions.checkNotNull(QQMusicModule.provideWxRefreshParams(token, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
