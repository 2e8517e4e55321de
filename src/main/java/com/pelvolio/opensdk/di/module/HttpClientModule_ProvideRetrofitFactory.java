/*
 * Assembles the Retrofit instance from three provided parts, the OkHttpClient, the base HttpUrl
 * and the Gson, by passing them to provideRetrofit on the module. get goes through
 * provideInstance, which asks each provider once per call, and the proxy turns a null result into
 * a NullPointerException.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpClientModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final HttpClientModule module;
    /**
     * Client whose timeouts and interceptors apply to every Retrofit call.
     */
    private final Provider<OkHttpClient> httpClientProvider;
    /**
     * Base URL source; Retrofit resolves service paths against it.
     */
    private final Provider<HttpUrl> httpUrlProvider;
    /**
     * Gson handed to the converter that reads and writes request and response bodies.
     */
    private final Provider<Gson> gsonProvider;

    public HttpClientModule_ProvideRetrofitFactory(HttpClientModule module, Provider<OkHttpClient> httpClientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.httpUrlProvider = httpUrlProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        return provideInstance(module, httpClientProvider, httpUrlProvider, gsonProvider);
    }

    public static Retrofit provideInstance(HttpClientModule module, Provider<OkHttpClient> httpClientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
        // Providers are read in the order client, URL, Gson; if an earlier one throws, the later
        // ones are not called.
        return proxyProvideRetrofit(module, httpClientProvider.get(), httpUrlProvider.get(), gsonProvider.get());
    }

    public static HttpClientModule_ProvideRetrofitFactory create(HttpClientModule module, Provider<OkHttpClient> httpClientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
        return new HttpClientModule_ProvideRetrofitFactory(module, httpClientProvider, httpUrlProvider, gsonProvider);
    }

    public static Retrofit proxyProvideRetrofit(HttpClientModule instance, OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        // Argument order matches provideRetrofit's parameters: client, URL, Gson.
        return Preconditions.checkNotNull(instance.provideRetrofit(client, httpUrl, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
