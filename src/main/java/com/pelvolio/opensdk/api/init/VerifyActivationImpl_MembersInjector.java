/*
 * Fills the two Lazy fields of an existing VerifyActivationImpl. injectMembers sets both at once,
 * and the static injectors, which VerifyActivationImpl_Factory also calls, set one each. The
 * fields are assigned directly, so they must stay visible to this package.
 */
package com.pelvolio.opensdk.api.init;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VerifyActivationImpl_MembersInjector implements MembersInjector<VerifyActivationImpl> {
  private final Provider<AccessTokenManager> mTokenManagerProvider;

  private final Provider<InitRequest> mInitRequestLazyProvider;

  public VerifyActivationImpl_MembersInjector(
      Provider<AccessTokenManager> mTokenManagerProvider,
      Provider<InitRequest> mInitRequestLazyProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
    this.mInitRequestLazyProvider = mInitRequestLazyProvider;
  }

  public static MembersInjector<VerifyActivationImpl> create(
      Provider<AccessTokenManager> mTokenManagerProvider,
      Provider<InitRequest> mInitRequestLazyProvider) {
    return new VerifyActivationImpl_MembersInjector(
        mTokenManagerProvider, mInitRequestLazyProvider);
  }

  @Override
  public void injectMembers(VerifyActivationImpl instance) {
    // Each call wraps the providers in new DoubleCheck.lazy instances, so injecting an object
    // again drops whatever its old Lazy had cached; the next get() fetches a fresh value.
    injectMTokenManager(instance, DoubleCheck.lazy(mTokenManagerProvider));
    injectMInitRequestLazy(instance, DoubleCheck.lazy(mInitRequestLazyProvider));
  }

  public static void injectMTokenManager(VerifyActivationImpl instance,
      Lazy<AccessTokenManager> mTokenManager) {
    instance.mTokenManager = mTokenManager;
  }

  public static void injectMInitRequestLazy(VerifyActivationImpl instance,
      Lazy<InitRequest> mInitRequestLazy) {
    instance.mInitRequestLazy = mInitRequestLazy;
  }
}
