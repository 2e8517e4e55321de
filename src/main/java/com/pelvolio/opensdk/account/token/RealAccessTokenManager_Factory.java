/*
 * Builds a RealAccessTokenManager and then assigns its cache map from the provider. Each get makes
 * a new manager, while create only stores the provider. The map provider is called once per build,
 * and the manager keeps the map it received then.
 */
package com.pelvolio.opensdk.account.token;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class RealAccessTokenManager_Factory implements Factory<RealAccessTokenManager> {
  private final Provider<Map<String, TokenCache>> mTokenCachesProvider;

  public RealAccessTokenManager_Factory(Provider<Map<String, TokenCache>> mTokenCachesProvider) {
    this.mTokenCachesProvider = mTokenCachesProvider;
  }

  @Override
  public RealAccessTokenManager get() {
    return provideInstance(mTokenCachesProvider);
  }

  public static RealAccessTokenManager provideInstance(Provider<Map<String, TokenCache>> mTokenCachesProvider) {
    RealAccessTokenManager instance = new RealAccessTokenManager();
    // The assignment comes after the constructor, so it replaces any map the manager held by then.
    RealAccessTokenManager_MembersInjector.injectMTokenCaches(instance, mTokenCachesProvider.get());
    return instance;
  }

  public static RealAccessTokenManager_Factory create(
      Provider<Map<String, TokenCache>> mTokenCachesProvider) {
    return new RealAccessTokenManager_Factory(mTokenCachesProvider);
  }

  /**
   * Skips the factory's map assignment.
   */
  public static RealAccessTokenManager newRealAccessTokenManager() {
    return new RealAccessTokenManager();
  }
}
