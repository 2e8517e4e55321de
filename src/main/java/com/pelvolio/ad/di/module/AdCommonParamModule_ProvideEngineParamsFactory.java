/*
 * Supplies a String-to-String engine parameter map: get pulls a map from its provider and passes
 * it to AdCommonParamModule.provideEngineParams, whose result is what gets handed out. Both the
 * input fetch and the module call repeat on every get.
 */
package com.pelvolio.ad.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AdCommonParamModule_ProvideEngineParamsFactory implements Factory<Map<String, String>> {
  private final AdCommonParamModule module;

  /**
   * Provider of the input map; whether the module returns this map itself or a new one is decided
   * inside provideEngineParams, not here.
   */
  private final Provider<Map<String, String>> paramsProvider;

  public AdCommonParamModule_ProvideEngineParamsFactory(AdCommonParamModule module,
      Provider<Map<String, String>> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(module, paramsProvider);
  }

  public static Map<String, String> provideInstance(AdCommonParamModule module,
      Provider<Map<String, String>> paramsProvider) {
    return proxyProvideEngineParams(module, paramsProvider.get());
  }

  public static AdCommonParamModule_ProvideEngineParamsFactory create(AdCommonParamModule module,
      Provider<Map<String, String>> paramsProvider) {
    return new AdCommonParamModule_ProvideEngineParamsFactory(module, paramsProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static Map<String, String> proxyProvideEngineParams(AdCommonParamModule instance,
      Map<String, String> params) {
    return Preconditions.checkNotNull(instance.provideEngineParams(params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
