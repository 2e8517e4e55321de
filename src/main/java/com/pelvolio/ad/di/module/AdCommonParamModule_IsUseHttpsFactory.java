/*
 * Supplies a Boolean https flag by resolving Options from its provider and handing it to
 * AdCommonParamModule.isUseHttps; get, provideInstance and proxyIsUseHttps form a chain that each
 * call walks anew, so nothing is cached here.
 */
package com.pelvolio.ad.di.module;

import com.pelvolio.opensdk.Options;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdCommonParamModule_IsUseHttpsFactory implements Factory<Boolean> {
  private final AdCommonParamModule module;

  private final Provider<Options> optionsProvider;

  public AdCommonParamModule_IsUseHttpsFactory(AdCommonParamModule module,
      Provider<Options> optionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public Boolean get() {
    return provideInstance(module, optionsProvider);
  }

  public static Boolean provideInstance(AdCommonParamModule module,
      Provider<Options> optionsProvider) {
    return proxyIsUseHttps(module, optionsProvider.get());
  }

  public static AdCommonParamModule_IsUseHttpsFactory create(AdCommonParamModule module,
      Provider<Options> optionsProvider) {
    return new AdCommonParamModule_IsUseHttpsFactory(module, optionsProvider);
  }

  /**
   * Returns a primitive boolean; provideInstance's Boolean result comes from autoboxing it, so the
   * factory never yields null.
   */
  public static boolean proxyIsUseHttps(AdCommonParamModule instance, Options options) {
    return instance.isUseHttps(options);
  }
}
