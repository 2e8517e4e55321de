/*
 * Builds RequestInterceptor instances for Dagger: each get call constructs one with the
 * no-argument constructor, then writes mPrinter and mLogLevel through
 * RequestInterceptor_MembersInjector's static setters, using values pulled from the two providers.
 * create wraps the providers in a factory, and newRequestInterceptor returns a bare instance with
 * neither field set.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.log.LogLevel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
   private final Provider<FormatPrinter> mPrinterProvider;
   private final Provider<LogLevel.RequestLevel> mLogLevelProvider;

   public RequestInterceptor_Factory(Provider<FormatPrinter> mPrinterProvider, Provider<LogLevel.RequestLevel> mLogLevelProvider) {
      this.mPrinterProvider = mPrinterProvider;
      this.mLogLevelProvider = mLogLevelProvider;
   }

   @Override
   public RequestInterceptor get() {
      return provideInstance(this.mPrinterProvider, this.mLogLevelProvider);
   }

   /**
    * Pulls from both providers on every call, so an unscoped provider gives each interceptor its
    * own printer and level objects.
    */
   public static RequestInterceptor provideInstance(Provider<FormatPrinter> printerProvider, Provider<LogLevel.RequestLevel> logLevelProvider) {
      RequestInterceptor interceptor = new RequestInterceptor();
      RequestInterceptor_MembersInjector.injectMPrinter(interceptor, printerProvider.get());
      RequestInterceptor_MembersInjector.injectMLogLevel(interceptor, logLevelProvider.get());
      return interceptor;
   }

   public static RequestInterceptor_Factory create(Provider<FormatPrinter> printerProvider, Provider<LogLevel.RequestLevel> logLevelProvider) {
      return new RequestInterceptor_Factory(printerProvider, logLevelProvider);
   }

   public static RequestInterceptor newRequestInterceptor() {
      return new RequestInterceptor();
   }
}
