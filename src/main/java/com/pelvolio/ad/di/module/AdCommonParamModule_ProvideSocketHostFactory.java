/*
 * Supplies the socket host string to Dagger. Each get() reads the current useHttps flag from its
 * provider, hands it to the module's provideSocketHost, and rejects a null result.
 */
package com.pelvolio.ad.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdCommonParamModule_ProvideSocketHostFactory implements Factory<String> {
    private final AdCommonParamModule module;
    private final Provider<Boolean> useHttpsProvider;

    public AdCommonParamModule_ProvideSocketHostFactory(AdCommonParamModule module, Provider<Boolean> useHttpsProvider) {
        this.module = module;
        this.useHttpsProvider = useHttpsProvider;
    }

    @Override
    public String get() {
        return provideInstance(module, useHttpsProvider);
    }

    public static String provideInstance(AdCommonParamModule module, Provider<Boolean> useHttpsProvider) {
        // The Boolean from the provider is unboxed here, so a null flag would throw
        // NullPointerException before the module is called.
        return proxyProvideSocketHost(module, useHttpsProvider.get());
    }

    public static AdCommonParamModule_ProvideSocketHostFactory create(AdCommonParamModule module, Provider<Boolean> useHttpsProvider) {
        return new AdCommonParamModule_ProvideSocketHostFactory(module, useHttpsProvider);
    }

    public static String proxyProvideSocketHost(AdCommonParamModule instance, boolean useHttps) {
        // checkNotNull throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideSocketHost(useHttps), "Cannot return null from a non-@Nullable @Provides method");
    }
}
