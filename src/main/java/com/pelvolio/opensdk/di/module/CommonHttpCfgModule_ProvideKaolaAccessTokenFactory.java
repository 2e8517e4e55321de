/*
 * Derives the KaolaAccessToken from a RealAccessTokenManager. get() resolves the manager from its
 * provider, hands it to the static CommonHttpCfgModule.provideKaolaAccessToken and null-checks the
 * result. Nothing is cached, so each get() asks the module again and the token reflects the
 * manager's state at that moment.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonHttpCfgModule_ProvideKaolaAccessTokenFactory implements Factory<KaolaAccessToken> {
  /**
   * Source of the manager. It is resolved on each get() rather than at construction, so building
   * this factory does not require the manager to exist.
   */
  private final Provider<RealAccessTokenManager> accessTokenManagerProvider;

  public CommonHttpCfgModule_ProvideKaolaAccessTokenFactory(Provider<RealAccessTokenManager> accessTokenManagerProvider) {
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public KaolaAccessToken get() {
    return provideInstance(accessTokenManagerProvider);
  }

  public static KaolaAccessToken provideInstance(
      Provider<RealAccessTokenManager> accessTokenManagerProvider) {
    return proxyProvideKaolaAccessToken(accessTokenManagerProvider.get());
  }

  public static CommonHttpCfgModule_ProvideKaolaAccessTokenFactory create(
      Provider<RealAccessTokenManager> accessTokenManagerProvider) {
    return new CommonHttpCfgModule_ProvideKaolaAccessTokenFactory(accessTokenManagerProvider);
  }

  public static KaolaAccessToken proxyProvideKaolaAccessToken(RealAccessTokenManager tokenManager) {
    // A null token from the module triggers NullPointerException with this message.
    return Preconditions.checkNotNull(CommonHttpCfgModule.provideKaolaAccessToken(tokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
