/*
 * Yields the search host string by handing the Options from its provider to provideSearchHost on
 * the module, so the host is computed from the options supplied at each call.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.Options;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonParamModule_ProvideSearchHostFactory implements Factory<String> {
    private final CommonParamModule module;
    private final Provider<Options> optionsProvider;

    public CommonParamModule_ProvideSearchHostFactory(CommonParamModule module, Provider<Options> optionsProvider) {
        this.module = module;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public String get() {
        return provideInstance(module, optionsProvider);
    }

    public static String provideInstance(CommonParamModule module, Provider<Options> optionsProvider) {
        // Options are read on every call; this factory keeps no value between calls.
        return proxyProvideSearchHost(module, optionsProvider.get());
    }

    public static CommonParamModule_ProvideSearchHostFactory create(CommonParamModule module, Provider<Options> optionsProvider) {
        return new CommonParamModule_ProvideSearchHostFactory(module, optionsProvider);
    }

    public static String proxyProvideSearchHost(CommonParamModule instance, Options options) {
        // A null host fails fast with a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(instance.provideSearchHost(options), "Cannot return null from a non-@Nullable @Provides method");
    }
}
