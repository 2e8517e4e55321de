/*
 * Stateless factory that supplies the HTTP request log level from the static
 * CommonHttpCfgModule.providePrintHttpLogLevel, which takes no inputs.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.log.LogLevel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonHttpCfgModule_ProvidePrintHttpLogLevelFactory implements Factory<LogLevel.RequestLevel> {
  /**
   * The factory holds no state, so create() hands out this single shared instance.
   */
  private static final CommonHttpCfgModule_ProvidePrintHttpLogLevelFactory INSTANCE = new CommonHttpCfgModule_ProvidePrintHttpLogLevelFactory();

  @Override
  public LogLevel.RequestLevel get() {
    return provideInstance();
  }

  public static LogLevel.RequestLevel provideInstance() {
    return proxyProvidePrintHttpLogLevel();
  }

  public static CommonHttpCfgModule_ProvidePrintHttpLogLevelFactory create() {
    return INSTANCE;
  }

  public static LogLevel.RequestLevel proxyProvidePrintHttpLogLevel() {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(CommonHttpCfgModule.providePrintHttpLogLevel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
