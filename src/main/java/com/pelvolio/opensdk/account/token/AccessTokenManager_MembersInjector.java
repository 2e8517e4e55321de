/*
 * Injects the single field of AccessTokenManager, the RealAccessTokenManager. It takes it from the
 * held provider in injectMembers or receives it through the static helper.
 */
package com.pelvolio.opensdk.account.token;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessTokenManager_MembersInjector implements MembersInjector<AccessTokenManager> {
  private final Provider<RealAccessTokenManager> mRealManagerProvider;

  public AccessTokenManager_MembersInjector(Provider<RealAccessTokenManager> mRealManagerProvider) {
    this.mRealManagerProvider = mRealManagerProvider;
  }

  public static MembersInjector<AccessTokenManager> create(
      Provider<RealAccessTokenManager> mRealManagerProvider) {
    return new AccessTokenManager_MembersInjector(mRealManagerProvider);
  }

  @Override
  public void injectMembers(AccessTokenManager instance) {
    // The provider is queried on every call; whether it returns the same manager depends on how it
    // is bound.
    injectMRealManager(instance, mRealManagerProvider.get());
  }

  public static void injectMRealManager(
      AccessTokenManager instance, RealAccessTokenManager mRealManager) {
    instance.mRealManager = mRealManager;
  }
}
