/*
 * Produces the current QQMusicAccessToken. Each get() pulls an AccessTokenManager from the stored
 * provider and passes it to QQMusicModule.provideQQMusicAccessToken(). That call is wrapped in
 * checkNotNull, so a manager returning no token causes a NullPointerException instead of a null
 * result.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QQMusicModule_ProvideQQMusicAccessTokenFactory implements Factory<QQMusicAccessToken> {
  /**
   * The manager is held as a Provider and resolved on every get(), not once at construction.
   */
  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  public QQMusicModule_ProvideQQMusicAccessTokenFactory(
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public QQMusicAccessToken get() {
    return provideInstance(accessTokenManagerProvider);
  }

  public static QQMusicAccessToken provideInstance(
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return proxyProvideQQMusicAccessToken(accessTokenManagerProvider.get());
  }

  /**
   * Unlike the dependency-free factories, this one allocates a new instance per create() because
   * it carries a provider.
   */
  public static QQMusicModule_ProvideQQMusicAccessTokenFactory create(
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new QQMusicModule_ProvideQQMusicAccessTokenFactory(accessTokenManagerProvider);
  }

  public static QQMusicAccessToken proxyProvideQQMusicAccessToken(
      AccessTokenManager accessTokenManager) {
    return Preconditions.checkNotNull(QQMusicModule.provideQQMusicAccessToken(accessTokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
