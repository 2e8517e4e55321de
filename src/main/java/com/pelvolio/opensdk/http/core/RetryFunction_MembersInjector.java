/*
 * Injects the TokenRefresh field of a RetryFunction or a subclass from a provider. injectMembers
 * fetches one value per call and passes it to the static setter, which assigns the package-visible
 * field directly; a null value makes refreshToken return null for every error.
 */
package com.pelvolio.opensdk.http.core;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetryFunction_MembersInjector implements MembersInjector<RetryFunction> {
   private final Provider<TokenRefresh> mTokenRefreshProvider;

   public RetryFunction_MembersInjector(Provider<TokenRefresh> mTokenRefreshProvider) {
      this.mTokenRefreshProvider = mTokenRefreshProvider;
   }

   public static MembersInjector<RetryFunction> create(Provider<TokenRefresh> tokenRefreshProvider) {
      return new RetryFunction_MembersInjector(tokenRefreshProvider);
   }

   public void injectMembers(RetryFunction function) {
      injectMTokenRefresh(function, this.mTokenRefreshProvider.get());
   }

   public static void injectMTokenRefresh(RetryFunction function, TokenRefresh mTokenRefresh) {
      function.mTokenRefresh = mTokenRefresh;
   }
}
