/*
 * App-scoped Dagger component built from plain Options. It exposes SessionComponent as its
 * subcomponent and injects a KradioSDK.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.KradioSDK;
import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.Component;

@AppScope
@Component
public interface KradioComponent extends
        CoreComponent<SessionComponent>,
        Injector<KradioSDK> {

    @Component.Builder
    interface Builder extends CoreComponent.Builder<KradioComponent, Options> {
    }
}
