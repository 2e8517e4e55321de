/*
 * Injects members into an existing SingleRetryFunction; the subclass adds no injected fields, so
 * injectMembers only pulls one TokenRefresh from the provider and delegates to
 * RetryFunction_MembersInjector's static setter for the inherited field.
 */
package com.pelvolio.opensdk.http.core;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleRetryFunction_MembersInjector implements MembersInjector<SingleRetryFunction> {
   private final Provider<TokenRefresh> mTokenRefreshProvider;

   public SingleRetryFunction_MembersInjector(Provider<TokenRefresh> mTokenRefreshProvider) {
      this.mTokenRefreshProvider = mTokenRefreshProvider;
   }

   public static MembersInjector<SingleRetryFunction> create(Provider<TokenRefresh> tokenRefreshProvider) {
      return new SingleRetryFunction_MembersInjector(tokenRefreshProvider);
   }

   public void injectMembers(SingleRetryFunction function) {
      RetryFunction_MembersInjector.injectMTokenRefresh(function, this.mTokenRefreshProvider.get());
   }
}
