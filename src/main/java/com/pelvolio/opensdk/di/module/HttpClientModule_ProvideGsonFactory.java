/*
 * Provides the Gson instance by taking the set of TypeAdapterFactory objects from its provider and
 * passing it to provideGson on the held HttpClientModule. get runs that chain each time it is
 * called, so any sharing of one Gson depends on scoping applied by whoever wraps this factory.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class HttpClientModule_ProvideGsonFactory implements Factory<Gson> {
    private final HttpClientModule module;
    private final Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider;

    public HttpClientModule_ProvideGsonFactory(HttpClientModule module, Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider) {
        this.module = module;
        this.typeAdapterFactorySetProvider = typeAdapterFactorySetProvider;
    }

    @Override
    public Gson get() {
        return provideInstance(module, typeAdapterFactorySetProvider);
    }

    public static Gson provideInstance(HttpClientModule module, Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider) {
        // The set is fetched before provideGson runs, so an empty set yields a Gson with no extra
        // adapter factories.
        return proxyProvideGson(module, typeAdapterFactorySetProvider.get());
    }

    public static HttpClientModule_ProvideGsonFactory create(HttpClientModule module, Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider) {
        return new HttpClientModule_ProvideGsonFactory(module, typeAdapterFactorySetProvider);
    }

    public static Gson proxyProvideGson(HttpClientModule instance, Set<TypeAdapterFactory> typeAdapterFactories) {
        // Null from provideGson is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideGson(typeAdapterFactories), "Cannot return null from a non-@Nullable @Provides method");
    }
}
