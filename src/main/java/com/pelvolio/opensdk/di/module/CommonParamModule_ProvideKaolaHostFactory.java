/*
 * Supplies the host string by calling provideKaolaHost on the held module instance each time get
 * runs; the module is the only dependency, so no provider is consulted.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonParamModule_ProvideKaolaHostFactory implements Factory<String> {
    private final CommonParamModule module;

    public CommonParamModule_ProvideKaolaHostFactory(CommonParamModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(module);
    }

    public static String provideInstance(CommonParamModule module) {
        return proxyProvideKaolaHost(module);
    }

    public static CommonParamModule_ProvideKaolaHostFactory create(CommonParamModule module) {
        return new CommonParamModule_ProvideKaolaHostFactory(module);
    }

    /**
     * Rejects a null host with a NullPointerException, since the binding is not marked nullable.
     */
    public static String proxyProvideKaolaHost(CommonParamModule instance) {
        return Preconditions.checkNotNull(instance.provideKaolaHost(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
