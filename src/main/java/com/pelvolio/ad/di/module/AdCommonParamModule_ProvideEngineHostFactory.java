/*
 * Supplies the engine host String by reading the https flag from its Boolean provider and passing
 * it to AdCommonParamModule.provideEngineHost; the host is recomputed on every get.
 */
package com.pelvolio.ad.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdCommonParamModule_ProvideEngineHostFactory implements Factory<String> {
  private final AdCommonParamModule module;

  private final Provider<Boolean> useHttpsProvider;

  public AdCommonParamModule_ProvideEngineHostFactory(AdCommonParamModule module,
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
    // The Boolean is unboxed to boolean for the proxy call, so a null from useHttpsProvider throws
    // NullPointerException here.
    return proxyProvideEngineHost(module, useHttpsProvider.get());
  }

  public static AdCommonParamModule_ProvideEngineHostFactory create(AdCommonParamModule module,
      Provider<Boolean> useHttpsProvider) {
    return new AdCommonParamModule_ProvideEngineHostFactory(module, useHttpsProvider);
  }

  /**
   * A null host from the module is rejected with NullPointerException and the message below.
   */
  public static String proxyProvideEngineHost(AdCommonParamModule instance, boolean isUseHttps) {
    return Preconditions.checkNotNull(instance.provideEngineHost(isUseHttps), "Cannot return null from a non-@Nullable @Provides method");
  }
}
