/*
 * Builds QQMusicTokenInterceptor instances for injection. Each get() creates a new interceptor and
 * sets its token manager from the provider.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QQMusicTokenInterceptor_Factory implements Factory<QQMusicTokenInterceptor> {
  private final Provider<AccessTokenManager> mTokenManagerProvider;

  public QQMusicTokenInterceptor_Factory(Provider<AccessTokenManager> mTokenManagerProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
  }

  @Override
  public QQMusicTokenInterceptor get() {
    return provideInstance(mTokenManagerProvider);
  }

  public static QQMusicTokenInterceptor provideInstance(
      Provider<AccessTokenManager> mTokenManagerProvider) {
    // Construction and field injection are separate steps because the token manager is a field
    // rather than a constructor argument.
    QQMusicTokenInterceptor instance = new QQMusicTokenInterceptor();
    QQMusicTokenInterceptor_MembersInjector.injectMTokenManager(instance, mTokenManagerProvider.get());
    return instance;
  }

  public static QQMusicTokenInterceptor_Factory create(
      Provider<AccessTokenManager> mTokenManagerProvider) {
    return new QQMusicTokenInterceptor_Factory(mTokenManagerProvider);
  }

  /**
   * Returns an interceptor without a token manager; the caller must inject one before intercept
   * runs.
   */
  public static QQMusicTokenInterceptor newQQMusicTokenInterceptor() {
    return new QQMusicTokenInterceptor();
  }
}
