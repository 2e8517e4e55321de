/*
 * Dagger factory for ObservableRetryFunction. provideInstance builds the instance with its no-arg
 * constructor, then sets its TokenRefresh through RetryFunction_MembersInjector, taking a new
 * value from the provider each time.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservableRetryFunction_Factory implements Factory<ObservableRetryFunction> {
  private final Provider<TokenRefresh> mTokenRefreshProvider;

  public ObservableRetryFunction_Factory(Provider<TokenRefresh> mTokenRefreshProvider) {
    this.mTokenRefreshProvider = mTokenRefreshProvider;
  }

  @Override
  public ObservableRetryFunction get() {
    return provideInstance(mTokenRefreshProvider);
  }

  public static ObservableRetryFunction provideInstance(
      Provider<TokenRefresh> mTokenRefreshProvider) {
    ObservableRetryFunction instance = new ObservableRetryFunction();
    RetryFunction_MembersInjector.injectMTokenRefresh(instance, mTokenRefreshProvider.get());
    return instance;
  }

  public static ObservableRetryFunction_Factory create(
      Provider<TokenRefresh> mTokenRefreshProvider) {
    return new ObservableRetryFunction_Factory(mTokenRefreshProvider);
  }

  /**
   * Skips that injection, so the returned instance gets no TokenRefresh from this method.
   */
  public static ObservableRetryFunction newObservableRetryFunction() {
    return new ObservableRetryFunction();
  }
}
