/*
 * Supplies the domain map. It takes a Map<String, String> from another provider and passes it
 * through the static CommonHttpCfgModule.provideDomains, so this binding depends on a separately
 * bound map of the same type.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonHttpCfgModule_ProvideDomainsFactory implements Factory<Map<String, String>> {
  /**
   * Source of the input map. It is read again on every get(), so each call sees whatever that
   * provider currently returns.
   */
  private final Provider<Map<String, String>> domainsProvider;

  public CommonHttpCfgModule_ProvideDomainsFactory(Provider<Map<String, String>> domainsProvider) {
    this.domainsProvider = domainsProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(domainsProvider);
  }

  public static Map<String, String> provideInstance(
      Provider<Map<String, String>> domainsProvider) {
    return proxyProvideDomains(domainsProvider.get());
  }

  public static CommonHttpCfgModule_ProvideDomainsFactory create(
      Provider<Map<String, String>> domainsProvider) {
    return new CommonHttpCfgModule_ProvideDomainsFactory(domainsProvider);
  }

  public static Map<String, String> proxyProvideDomains(Map<String, String> domains) {
    // A null map from provideDomains raises NullPointerException here instead of reaching injected
    // code.
    return Preconditions.checkNotNull(CommonHttpCfgModule.provideDomains(domains), "Cannot return null from a non-@Nullable @Provides method");
  }
}
