/*
 * Derives a second parameter map from an existing one: get asks paramsProvider for the base map,
 * then passes it to provideOpenKaolaParams on the module and returns the non-null result.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonParamModule_ProvideOpenKaolaParamsFactory implements Factory<Map<String, String>> {
    private final CommonParamModule module;
    /**
     * Supplies the input map; which map binding it points to is decided by whoever calls create,
     * since the type alone is a plain Map of strings.
     */
    private final Provider<Map<String, String>> paramsProvider;

    public CommonParamModule_ProvideOpenKaolaParamsFactory(CommonParamModule module, Provider<Map<String, String>> paramsProvider) {
        this.module = module;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public Map<String, String> get() {
        return provideInstance(module, paramsProvider);
    }

    public static Map<String, String> provideInstance(CommonParamModule module, Provider<Map<String, String>> paramsProvider) {
        return proxyProvideOpenKaolaParams(module, paramsProvider.get());
    }

    public static CommonParamModule_ProvideOpenKaolaParamsFactory create(CommonParamModule module, Provider<Map<String, String>> paramsProvider) {
        return new CommonParamModule_ProvideOpenKaolaParamsFactory(module, paramsProvider);
    }

    public static Map<String, String> proxyProvideOpenKaolaParams(CommonParamModule instance, Map<String, String> kaolaParams) {
        // Whether the returned map is the input changed in place or a new map depends on
        // provideOpenKaolaParams; only a null result is checked here and turned into a
        // NullPointerException.
        return Preconditions.checkNotNull(instance.provideOpenKaolaParams(kaolaParams), "Cannot return null from a non-@Nullable @Provides method");
    }
}
