/*
 * Contract shared by the top-level components. Each one binds an Application and Options through
 * its builder and exposes them, along with a request-scoped RequestComponent, a typed subcomponent
 * and token-manager injection.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;

import dagger.BindsInstance;

public interface CoreComponent<S extends BaseSubcomponent> {

    Application application();

    Options options();

    RequestComponent requestComponent();

    S subComponent();

    void inject(RealAccessTokenManager tokenManager);

    interface Builder<C extends CoreComponent, O extends Options> {

        @BindsInstance
        Builder application(Application app);

        @BindsInstance
        Builder options(O opts);

        C build();
    }
}
