/*
 * Supplies the configured OkHttpClient.Builder by collecting four dependencies from providers, a
 * network interceptor, a handler interceptor, a set of extra interceptors and the Options, and
 * passing them to provideOkHttpClientBuilder on the module. get delegates to provideInstance,
 * which calls each provider once per call in declaration order; the proxy then rejects a null
 * builder. This builder feeds the OkHttpClient factory, so what these providers return decides the
 * client's timeouts and interceptor chain.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.Options;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final HttpClientModule module;
    /**
     * Unqualified interceptor, passed on as the network interceptor.
     */
    private final Provider<Interceptor> interceptorProvider;
    /**
     * Same Interceptor type as the field above; the two are told apart only by which provider the
     * caller passes to create, so swapping them swaps network and application placement.
     */
    private final Provider<Interceptor> handlerInterceptorProvider;
    /**
     * Set of extra application interceptors; the module skips a null set and null members.
     */
    private final Provider<Set<Interceptor>> interceptorSetProvider;
    /**
     * Source of the timeout and the optional extra interceptor read by the module.
     */
    private final Provider<Options> optionsProvider;

    public HttpClientModule_ProvideOkHttpClientBuilderFactory(HttpClientModule module, Provider<Interceptor> interceptorProvider,
                                                              Provider<Interceptor> handlerInterceptorProvider,
                                                              Provider<Set<Interceptor>> interceptorSetProvider,
                                                              Provider<Options> optionsProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.handlerInterceptorProvider = handlerInterceptorProvider;
        this.interceptorSetProvider = interceptorSetProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        return provideInstance(module, interceptorProvider, handlerInterceptorProvider, interceptorSetProvider, optionsProvider);
    }

    public static OkHttpClient.Builder provideInstance(HttpClientModule module, Provider<Interceptor> interceptorProvider,
                                                       Provider<Interceptor> handlerInterceptorProvider,
                                                       Provider<Set<Interceptor>> interceptorSetProvider,
                                                       Provider<Options> optionsProvider) {
        // Providers are called left to right: network interceptor, handler interceptor,
        // interceptor set, then options.
        return proxyProvideOkHttpClientBuilder(module, interceptorProvider.get(), handlerInterceptorProvider.get(), interceptorSetProvider.get(), optionsProvider.get());
    }

    public static HttpClientModule_ProvideOkHttpClientBuilderFactory create(HttpClientModule module, Provider<Interceptor> interceptorProvider,
                                                                           Provider<Interceptor> handlerInterceptorProvider,
                                                                           Provider<Set<Interceptor>> interceptorSetProvider,
                                                                           Provider<Options> optionsProvider) {
        return new HttpClientModule_ProvideOkHttpClientBuilderFactory(module, interceptorProvider, handlerInterceptorProvider,
                interceptorSetProvider, optionsProvider);
    }

    public static OkHttpClient.Builder proxyProvideOkHttpClientBuilder(HttpClientModule instance,
                                                                       Interceptor networkInterceptor,
                                                                       Interceptor handlerInterceptor,
                                                                       Set<Interceptor> interceptors,
                                                                       Options options) {
        // Argument order must match the module method, network interceptor first and handler
        // second; a null builder raises a NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(networkInterceptor, handlerInterceptor, interceptors, options), "Cannot return null from a non-@Nullable @Provides method");
    }
}
