/*
 * Turns a builder from builderProvider into an OkHttpClient by calling provideOkHttpClient on the
 * module, which builds it; a null result is rejected.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final HttpClientModule module;
    /**
     * Source of the configured builder; its timeouts and interceptors become fixed in the client
     * once built.
     */
    private final Provider<OkHttpClient.Builder> builderProvider;

    public HttpClientModule_ProvideOkHttpClientFactory(HttpClientModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, builderProvider);
    }

    public static OkHttpClient provideInstance(HttpClientModule module, Provider<OkHttpClient.Builder> builderProvider) {
        // Each call fetches a builder and builds a new client from it.
        return proxyProvideOkHttpClient(module, builderProvider.get());
    }

    public static HttpClientModule_ProvideOkHttpClientFactory create(HttpClientModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new HttpClientModule_ProvideOkHttpClientFactory(module, builderProvider);
    }

    public static OkHttpClient proxyProvideOkHttpClient(HttpClientModule instance, OkHttpClient.Builder builder) {
        // The null check makes a null client end in a NullPointerException rather than reaching
        // Retrofit.
        return Preconditions.checkNotNull(instance.provideOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
