/*
 * Builds SingleRetryFunction instances for Dagger by constructing one and then setting the
 * inherited mTokenRefresh through RetryFunction_MembersInjector, because that field is declared on
 * the superclass.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleRetryFunction_Factory implements Factory<SingleRetryFunction> {
   private final Provider<TokenRefresh> mTokenRefreshProvider;

   public SingleRetryFunction_Factory(Provider<TokenRefresh> mTokenRefreshProvider) {
      this.mTokenRefreshProvider = mTokenRefreshProvider;
   }

   @Override
   public SingleRetryFunction get() {
      return provideInstance(this.mTokenRefreshProvider);
   }

   /**
    * Each call yields a new object with its own retryCount at zero, so instances built here do not
    * share a retry budget.
    */
   public static SingleRetryFunction provideInstance(Provider<TokenRefresh> tokenRefreshProvider) {
      SingleRetryFunction function = new SingleRetryFunction();
      RetryFunction_MembersInjector.injectMTokenRefresh(function, tokenRefreshProvider.get());
      return function;
   }

   public static SingleRetryFunction_Factory create(Provider<TokenRefresh> tokenRefreshProvider) {
      return new SingleRetryFunction_Factory(tokenRefreshProvider);
   }

   public static SingleRetryFunction newSingleRetryFunction() {
      return new SingleRetryFunction();
   }
}
