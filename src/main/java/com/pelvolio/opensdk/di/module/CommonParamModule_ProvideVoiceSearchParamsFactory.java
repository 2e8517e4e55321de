/*
 * Produces the voice search parameter map by taking a base parameter map from paramsProvider and
 * passing it to provideVoiceSearchParams on the module. It follows the same shape as the other map
 * factories: create builds it, get delegates to provideInstance, and the proxy checks for null.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonParamModule_ProvideVoiceSearchParamsFactory implements Factory<Map<String, String>> {
    private final CommonParamModule module;
    /**
     * Provider for the base map handed in as kaolaParams; it is queried once per get.
     */
    private final Provider<Map<String, String>> paramsProvider;

    public CommonParamModule_ProvideVoiceSearchParamsFactory(CommonParamModule module, Provider<Map<String, String>> paramsProvider) {
        this.module = module;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public Map<String, String> get() {
        return provideInstance(module, paramsProvider);
    }

    public static Map<String, String> provideInstance(CommonParamModule module, Provider<Map<String, String>> paramsProvider) {
        return proxyProvideVoiceSearchParams(module, paramsProvider.get());
    }

    public static CommonParamModule_ProvideVoiceSearchParamsFactory create(CommonParamModule module, Provider<Map<String, String>> paramsProvider) {
        return new CommonParamModule_ProvideVoiceSearchParamsFactory(module, paramsProvider);
    }

    public static Map<String, String> proxyProvideVoiceSearchParams(CommonParamModule instance, Map<String, String> kaolaParams) {
        // The non-null check runs before the local is returned, so p is never null when it leaves
        // this method.
        Map<String, String> p = Preconditions.checkNotNull(instance.provideVoiceSearchParams(kaolaParams), "Cannot return null from a non-@Nullable @Provides method");
        return p;
    }
}
