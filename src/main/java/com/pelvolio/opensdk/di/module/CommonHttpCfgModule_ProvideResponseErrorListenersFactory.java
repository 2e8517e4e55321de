/*
 * Supplies the list of response error listeners by reading a set from its provider and passing it
 * to the static method CommonHttpCfgModule.provideResponseErrorListeners. get delegates to
 * provideInstance, which asks the provider for the set on every call and hands it to the proxy
 * method, so this factory keeps nothing between calls.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class CommonHttpCfgModule_ProvideResponseErrorListenersFactory implements Factory<List<ResponseErrorListener>> {
    /**
     * Source of the listener set; it is read once per get and never stored here.
     */
    private final Provider<Set<ResponseErrorListener>> listenerSetProvider;

    public CommonHttpCfgModule_ProvideResponseErrorListenersFactory(Provider<Set<ResponseErrorListener>> listenerSetProvider) {
        this.listenerSetProvider = listenerSetProvider;
    }

    @Override
    public List<ResponseErrorListener> get() {
        return provideInstance(listenerSetProvider);
    }

    public static List<ResponseErrorListener> provideInstance(Provider<Set<ResponseErrorListener>> listenerSetProvider) {
        return proxyProvideResponseErrorListeners(listenerSetProvider.get());
    }

    public static CommonHttpCfgModule_ProvideResponseErrorListenersFactory create(Provider<Set<ResponseErrorListener>> listenerSetProvider) {
        return new CommonHttpCfgModule_ProvideResponseErrorListenersFactory(listenerSetProvider);
    }

    public static List<ResponseErrorListener> proxyProvideResponseErrorListeners(Set<ResponseErrorListener> listeners) {
        // A null result from the module method becomes a NullPointerException carrying this
        // message, so callers of get never receive null.
        return Preconditions.checkNotNull(CommonHttpCfgModule.provideResponseErrorListeners(listeners), "Cannot return null from a non-@Nullable @Provides method");
    }
}
