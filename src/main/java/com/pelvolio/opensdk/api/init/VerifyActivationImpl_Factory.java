/*
 * Builds VerifyActivationImpl objects for Dagger: get() delegates to provideInstance, which calls
 * the no-argument constructor and then sets the token-manager and init-request fields through
 * VerifyActivationImpl_MembersInjector. Both dependencies are passed in as DoubleCheck.lazy
 * wrappers, so no provider runs while the object is built; each provider runs on the first get()
 * of its Lazy, and that value is reused afterwards.
 */
package com.pelvolio.opensdk.api.init;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyActivationImpl_Factory implements Factory<VerifyActivationImpl> {
  private final Provider<AccessTokenManager> mTokenManagerProvider;

  private final Provider<InitRequest> mInitRequestLazyProvider;

  public VerifyActivationImpl_Factory(
      Provider<AccessTokenManager> mTokenManagerProvider,
      Provider<InitRequest> mInitRequestLazyProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
    this.mInitRequestLazyProvider = mInitRequestLazyProvider;
  }

  @Override
  public VerifyActivationImpl get() {
    return provideInstance(mTokenManagerProvider, mInitRequestLazyProvider);
  }

  public static VerifyActivationImpl provideInstance(
      Provider<AccessTokenManager> mTokenManagerProvider,
      Provider<InitRequest> mInitRequestLazyProvider) {
    // Each call makes new Lazy wrappers, so two instances share a dependency only if the provider
    // itself hands out the same object.
    VerifyActivationImpl instance = new VerifyActivationImpl();
    VerifyActivationImpl_MembersInjector.injectMTokenManager(
        instance, DoubleCheck.lazy(mTokenManagerProvider));
    VerifyActivationImpl_MembersInjector.injectMInitRequestLazy(
        instance, DoubleCheck.lazy(mInitRequestLazyProvider));
    return instance;
  }

  public static VerifyActivationImpl_Factory create(
      Provider<AccessTokenManager> mTokenManagerProvider,
      Provider<InitRequest> mInitRequestLazyProvider) {
    return new VerifyActivationImpl_Factory(mTokenManagerProvider, mInitRequestLazyProvider);
  }

  /**
   * The returned object has both Lazy fields unset and needs injectMembers or the two static
   * injectors before use.
   */
  public static VerifyActivationImpl newVerifyActivationImpl() {
    return new VerifyActivationImpl();
  }
}
