package com.pelvolio.opensdk.api.init;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.a;
import dagger.b;
import dagger.internal.c;

import javax.inject.Provider;

/**
 * Writes the two package-private injected fields of VerifyActivationImpl directly, which needs
 * this class to stay in the same package.
 */
public final class VerifyActivationImpl_MembersInjector implements b<VerifyActivationImpl> {
  private final Provider<AccessTokenManager> mTokenManagerProvider;

  private final Provider<InitRequest> mInitRequestLazyProvider;

  public VerifyActivationImpl_MembersInjector(
      Provider<AccessTokenManager> mTokenManagerProvider,
      Provider<InitRequest> mInitRequestLazyProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
    this.mInitRequestLazyProvider = mInitRequestLazyProvider;
  }

  public static b<VerifyActivationImpl> create(
      Provider<AccessTokenManager> mTokenManagerProvider,
      Provider<InitRequest> mInitRequestLazyProvider) {
    return new VerifyActivationImpl_MembersInjector(
        mTokenManagerProvider, mInitRequestLazyProvider);
  }

  @Override
  public void injectMembers(VerifyActivationImpl instance) {
    injectMTokenManager(instance, c.b(mTokenManagerProvider));
    injectMInitRequestLazy(instance, c.b(mInitRequestLazyProvider));
  }

  public static void injectMTokenManager(VerifyActivationImpl instance,
      a<AccessTokenManager> mTokenManager) {
    instance.mTokenManager = mTokenManager;
  }

  public static void injectMInitRequestLazy(VerifyActivationImpl instance,
      a<InitRequest> mInitRequestLazy) {
    instance.mInitRequestLazy = mInitRequestLazy;
  }
}
