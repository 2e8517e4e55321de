/*
 * Dagger factory for HttpHandler. It holds a Provider for the HttpBeforeHandler set and asks it
 * for the set on each get, so every get builds a new HttpHandler. newHttpHandler takes the set
 * directly.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class HttpHandler_Factory implements Factory<HttpHandler> {
    private final Provider<Set<HttpBeforeHandler>> beforeHandlersProvider;

    public HttpHandler_Factory(Provider<Set<HttpBeforeHandler>> beforeHandlersProvider) {
        this.beforeHandlersProvider = beforeHandlersProvider;
    }

    @Override
    public HttpHandler get() {
        return provideInstance(beforeHandlersProvider);
    }

    public static HttpHandler provideInstance(Provider<Set<HttpBeforeHandler>> beforeHandlersProvider) {
        // The set is fetched at construction time; HttpHandler copies it into its own sorted list.
        return new HttpHandler(beforeHandlersProvider.get());
    }

    public static HttpHandler_Factory create(Provider<Set<HttpBeforeHandler>> beforeHandlersProvider) {
        return new HttpHandler_Factory(beforeHandlersProvider);
    }

    public static HttpHandler newHttpHandler(Set<HttpBeforeHandler> beforeHandlers) {
        return new HttpHandler(beforeHandlers);
    }
}
