/*
 * Produces the initialization parameter map from the module and the Application, which is fetched
 * from its provider on each get. The static create and provideInstance let callers build the
 * factory or compute the value without holding an instance.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonParamModule_ProvideKaoloInitParamsFactory implements Factory<Map<String, String>> {
    private final CommonParamModule module;
    /**
     * Typed as Application, so the module method receives the application object rather than an
     * arbitrary Context.
     */
    private final Provider<Application> contextProvider;

    public CommonParamModule_ProvideKaoloInitParamsFactory(CommonParamModule module, Provider<Application> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Map<String, String> get() {
        return provideInstance(module, contextProvider);
    }

    public static Map<String, String> provideInstance(CommonParamModule module, Provider<Application> contextProvider) {
        return proxyProvideKaoloInitParams(module, contextProvider.get());
    }

    public static CommonParamModule_ProvideKaoloInitParamsFactory create(CommonParamModule module, Provider<Application> contextProvider) {
        return new CommonParamModule_ProvideKaoloInitParamsFactory(module, contextProvider);
    }

    public static Map<String, String> proxyProvideKaoloInitParams(CommonParamModule instance, Application application) {
        // Null from provideKaoloInitParams is reported as a NullPointerException, so get never
        // yields null.
        return Preconditions.checkNotNull(instance.provideKaoloInitParams(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
