/*
 * Holds one process-wide component and routes later injection calls to it. The generic inject must
 * run first: it binds the Application and options, builds the graph, injects the target if the
 * component is an Injector, and stores it. Until then, the other inject overloads do nothing and
 * getApplication and getSubcomponent return null.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.socket.SocketManager;

public class ComponentKit {

    /**
     * Last component built by the generic inject; a later call replaces it.
     */
    private CoreComponent mComponent;

    /**
     * Marked volatile so the double-checked lock in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile ComponentKit mInstance;

    private ComponentKit() {}

    public static ComponentKit getInstance() {
        if (mInstance == null) {
            synchronized (ComponentKit.class) {
                if (mInstance == null) {
                    mInstance = new ComponentKit();
                }
            }
        }

        return mInstance;
    }

    public <C extends CoreComponent, O extends Options,
            B extends CoreComponent.Builder<C, O>, T> C inject(B builder, Application application, O options, T target) {
        // A null options argument falls back to Options.DEFAULT before binding.
        CoreComponent component = builder.application(application)
                .options(options != null ? options : Options.DEFAULT)
                .build();
        if (component instanceof Injector) {
            ((Injector) component).inject(target);
        }

        mComponent = component;
        // Unchecked cast, so C must match the type the given builder actually builds.
        return (C) component;
    }

    public void inject(BaseRequest request) {
        if (mComponent != null) {
            mComponent.requestComponent().inject(request);
        }
    }

    public void inject(SocketManager socketManager) {
        if (mComponent != null) {
            mComponent.requestComponent().inject(socketManager);
        }
    }

    public void inject(RealAccessTokenManager accessTokenManager) {
        if (mComponent != null) {
            mComponent.inject(accessTokenManager);
        }
    }

    public Application getApplication() {
        return mComponent != null ? mComponent.application() : null;
    }

    public <S extends BaseSubcomponent> S getSubcomponent() {
        return mComponent != null
                ? (S) mComponent.subComponent()
                : null;
    }

    public <C extends CoreComponent> C getComponent() {
        return (C) mComponent;
    }
}
