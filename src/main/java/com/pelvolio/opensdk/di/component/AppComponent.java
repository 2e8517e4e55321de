/*
 * Declares the app-scoped Dagger component. Its builder takes an Application and AdvertOptions;
 * the component exposes an AppSubcomponent and injects an OpenSDKEngine.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.opensdk.OpenSDKEngine;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.Component;

@AppScope
@Component
public interface AppComponent extends
        CoreComponent<AppSubcomponent>,
        Injector<OpenSDKEngine> {

    @Component.Builder
    interface Builder extends CoreComponent.Builder<AppComponent, AdvertOptions> {
    }
}
