/*
 * Engine that injects its dependencies before running the shared init.
 */
package com.pelvolio.ad;

import android.app.Application;

import com.pelvolio.ad.di.component.DaggerAdvertisingComponent;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * 广告统计引擎
 */
public class AdvertisingEngine extends AdvertisingInternalEngine {

    @Override
    public void internalInit(Application application, AdvertOptions options, HttpCallback<Boolean> callback) {
        // Injection must come first, because super.internalInit calls mProfileManager.loadProfile
        // and reads the injected fields.
        ComponentKit.getInstance().inject(
                DaggerAdvertisingComponent.builder(),
                application,
                options,
                this);

        super.internalInit(application, options, callback);
    }
}
