/*
 * Dagger members injector that fills the TokenRefresh field an ObservableRetryFunction inherits
 * from RetryFunction. It delegates the actual assignment to RetryFunction_MembersInjector.
 */
package com.pelvolio.opensdk.http.core;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ObservableRetryFunction_MembersInjector
    implements MembersInjector<ObservableRetryFunction> {
  private final Provider<TokenRefresh> mTokenRefreshProvider;

  public ObservableRetryFunction_MembersInjector(
      Provider<TokenRefresh> mTokenRefreshProvider) {
    this.mTokenRefreshProvider = mTokenRefreshProvider;
  }

  public static MembersInjector<ObservableRetryFunction> create(
      Provider<TokenRefresh> mTokenRefreshProvider) {
    return new ObservableRetryFunction_MembersInjector(
    mTokenRefreshProvider);
  }


  @Override
  public void injectMembers(ObservableRetryFunction instance) {
    // The provider is queried on every injectMembers call, so each instance receives whatever
    // TokenRefresh the provider returns at that moment.
    RetryFunction_MembersInjector.injectMTokenRefresh(instance, mTokenRefreshProvider.get());
  }
}
