/*
 * Supplies the report host String in the same way as the engine host, reading the https flag from
 * a Boolean provider and calling AdCommonParamModule.provideReportHost; nothing is cached, so each
 * get recomputes it.
 */
package com.pelvolio.ad.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdCommonParamModule_ProvideReportHostFactory implements Factory<String> {
  private final AdCommonParamModule module;

  private final Provider<Boolean> useHttpsProvider;

  public AdCommonParamModule_ProvideReportHostFactory(AdCommonParamModule module,
      Provider<Boolean> useHttpsProvider) {
    this.module = module;
    this.useHttpsProvider = useHttpsProvider;
  }

  @Override
  public String get() {
    return provideInstance(module, useHttpsProvider);
  }

  public static String provideInstance(AdCommonParamModule module,
      Provider<Boolean> useHttpsProvider) {
    // Auto-unboxing the Boolean means a null flag from the provider ends in NullPointerException
    // before the module is called.
    return proxyProvideReportHost(module, useHttpsProvider.get());
  }

  public static AdCommonParamModule_ProvideReportHostFactory create(AdCommonParamModule module,
      Provider<Boolean> useHttpsProvider) {
    return new AdCommonParamModule_ProvideReportHostFactory(module, useHttpsProvider);
  }

  /**
   * A null host from the module is turned into NullPointerException with the message below.
   */
  public static String proxyProvideReportHost(AdCommonParamModule instance, boolean isUseHttps) {
    return Preconditions.checkNotNull(instance.provideReportHost(isUseHttps), "Cannot return null from a non-@Nullable @Provides method");
  }
}
