package com.pelvolio.ad.di.component;

import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.ad.AdvertisingEngine;
import com.pelvolio.opensdk.di.component.CoreComponent;
import com.pelvolio.opensdk.di.component.Injector;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.Component;

/**
 * 广告SDK Component
 */
@AppScope
@Component
public interface AdvertisingComponent extends CoreComponent<AdvertSubcomponent>,
        Injector<AdvertisingEngine> {

    /**
     * 广告SDK Component.Builder
     */
    @Component.Builder
    interface Builder extends CoreComponent.Builder<AdvertisingComponent,
            AdvertOptions> {

    }
}
