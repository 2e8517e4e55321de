/*
 * Produces the common QQ Music parameter map. Each get() resolves three providers, in the order
 * profile manager, empty map, access token, and hands them to
 * QQMusicModule.provideQQMusicCommonParam(). That method fills the map it receives and returns it,
 * and a null return is rejected by checkNotNull. Nothing is cached, so every call reflects the
 * token's current login state.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.profile.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class QQMusicModule_ProvideQQMusicCommonParamFactory implements Factory<Map<String, String>> {
  /**
   * Each of the three stored providers is resolved once per get(), so the profile, map and token
   * are re-read for every map built.
   */
  private final Provider<QQMusicProfileManger> profileMangerProvider;

  private final Provider<Map<String, String>> paramsProvider;

  private final Provider<QQMusicAccessToken> accessTokenProvider;

  public QQMusicModule_ProvideQQMusicCommonParamFactory(
      Provider<QQMusicProfileManger> profileMangerProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    this.profileMangerProvider = profileMangerProvider;
    this.paramsProvider = paramsProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(profileMangerProvider, paramsProvider, accessTokenProvider);
  }

  public static Map<String, String> provideInstance(
      Provider<QQMusicProfileManger> profileMangerProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    // Provider arguments are evaluated left to right, so the token is obtained last, just before
    // the map is filled.
    return proxyProvideQQMusicCommonParam(profileMangerProvider.get(), paramsProvider.get(), accessTokenProvider.get());
  }

  public static QQMusicModule_ProvideQQMusicCommonParamFactory create(
      Provider<QQMusicProfileManger> profileMangerProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<QQMusicAccessToken> accessTokenProvider) {
    return new QQMusicModule_ProvideQQMusicCommonParamFactory(profileMangerProvider, paramsProvider, accessTokenProvider);
  }

  public static Map<String, String> proxyProvideQQMusicCommonParam(
      QQMusicProfileManger profileManger, Map<String, String> params,
      QQMusicAccessToken accessToken) {
    // Because the module method adds its entries directly into params, the map returned here is
    // the same object that the params provider supplied.
    return Preconditions.checkNotNull(QQMusicModule.provideQQMusicCommonParam(profileManger, params, accessToken), "Cannot return null from a non-@Nullable @Provides method");
  }
}
