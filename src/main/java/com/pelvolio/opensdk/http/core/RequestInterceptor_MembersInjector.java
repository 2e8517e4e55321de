/*
 * Fills the two injectable fields of an existing RequestInterceptor. injectMembers pulls one value
 * from each stored provider, printer first, and hands it to the static setters, which assign the
 * fields directly; RequestInterceptor_Factory calls the same setters right after construction.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.log.LogLevel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestInterceptor_MembersInjector implements MembersInjector<RequestInterceptor> {
   private final Provider<FormatPrinter> mPrinterProvider;
   private final Provider<LogLevel.RequestLevel> mLogLevelProvider;

   public RequestInterceptor_MembersInjector(Provider<FormatPrinter> mPrinterProvider, Provider<LogLevel.RequestLevel> mLogLevelProvider) {
      this.mPrinterProvider = mPrinterProvider;
      this.mLogLevelProvider = mLogLevelProvider;
   }

   public static MembersInjector<RequestInterceptor> create(Provider<FormatPrinter> printerProvider, Provider<LogLevel.RequestLevel> logLevelProvider) {
      return new RequestInterceptor_MembersInjector(printerProvider, logLevelProvider);
   }

   public void injectMembers(RequestInterceptor interceptor) {
      injectMPrinter(interceptor, this.mPrinterProvider.get());
      injectMLogLevel(interceptor, this.mLogLevelProvider.get());
   }

   /**
    * Plain field assignment with no null check, so a null from the provider is stored as is; it
    * compiles only because the field is visible within this package.
    */
   public static void injectMPrinter(RequestInterceptor interceptor, FormatPrinter mPrinter) {
      interceptor.mPrinter = mPrinter;
   }

   public static void injectMLogLevel(RequestInterceptor interceptor, LogLevel.RequestLevel mLogLevel) {
      interceptor.mLogLevel = mLogLevel;
   }
}
