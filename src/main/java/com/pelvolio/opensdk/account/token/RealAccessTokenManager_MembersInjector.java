/*
 * Assigns the tag-to-cache map of a RealAccessTokenManager. injectMembers fetches a map from the
 * provider on each call, and injectMTokenCaches lets a factory set a given map directly on the
 * package-visible field.
 */
package com.pelvolio.opensdk.account.token;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class RealAccessTokenManager_MembersInjector implements
    MembersInjector<RealAccessTokenManager> {
  private final Provider<Map<String, TokenCache>> mTokenCachesProvider;

  public RealAccessTokenManager_MembersInjector(
      Provider<Map<String, TokenCache>> mTokenCachesProvider) {
    this.mTokenCachesProvider = mTokenCachesProvider;
  }

  public static MembersInjector<RealAccessTokenManager> create(
      Provider<Map<String, TokenCache>> mTokenCachesProvider) {
    return new RealAccessTokenManager_MembersInjector(mTokenCachesProvider);
  }

  @Override
  public void injectMembers(RealAccessTokenManager instance) {
    injectMTokenCaches(instance, mTokenCachesProvider.get());
  }

  public static void injectMTokenCaches(RealAccessTokenManager instance,
      Map<String, TokenCache> mTokenCaches) {
    // Replaces any map the manager held before this call.
    instance.mTokenCaches = mTokenCaches;
  }
}
