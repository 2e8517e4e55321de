/*
 * Dagger factory that builds a UserUrlHandler from a Provider of RealAccessTokenManager. It wraps
 * the provider in DoubleCheck.lazy, so the handler asks for the token manager only on first use
 * and then reuses it. get() delegates to provideInstance and create() builds the factory, while
 * newUserUrlHandler takes a Lazy the caller has already made.
 */
package com.pelvolio.opensdk.api;

import com.pelvolio.opensdk.account.token.RealAccessTokenManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserUrlHandler_Factory implements Factory<UserUrlHandler> {
  private final Provider<RealAccessTokenManager> realAccessTokenManagerLazyProvider;

  public UserUrlHandler_Factory(Provider<RealAccessTokenManager> realAccessTokenManagerLazyProvider) {
    this.realAccessTokenManagerLazyProvider = realAccessTokenManagerLazyProvider;
  }

  @Override
  public UserUrlHandler get() {
    return provideInstance(realAccessTokenManagerLazyProvider);
  }

  public static UserUrlHandler provideInstance(
      Provider<RealAccessTokenManager> realAccessTokenManagerLazyProvider) {
    // Each call makes a fresh memoizing Lazy, so the provider is asked at most once per handler
    // rather than once per factory.
    return new UserUrlHandler(DoubleCheck.lazy(realAccessTokenManagerLazyProvider));
  }

  public static UserUrlHandler_Factory create(
      Provider<RealAccessTokenManager> realAccessTokenManagerLazyProvider) {
    return new UserUrlHandler_Factory(realAccessTokenManagerLazyProvider);
  }

  public static UserUrlHandler newUserUrlHandler(
      Lazy<RealAccessTokenManager> realAccessTokenManagerLazy) {
    return new UserUrlHandler(realAccessTokenManagerLazy);
  }
}
