/*
 * Engine that builds the Kradio dependency graph and injects this instance before the inherited
 * initialization runs. An overload initializes with no options.
 */
package com.pelvolio.opensdk;

import android.app.Application;

import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.di.component.DaggerKradioComponent;
import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * 考拉fm的sdk(考拉sdk、考拉播放器sdk)对外方法
 */
public class KradioSDK extends KradioSDKInternalEngine<Options> {

    @Override
    protected void internalInit(Application app, Options options, HttpCallback<Boolean> callback) {
        // Injection comes first so the injected managers are already set when super.internalInit
        // runs.
        ComponentKit.getInstance().inject(DaggerKradioComponent.builder(), app, options, this);
        super.internalInit(app, options, callback);
    }

    public void init(Application app, HttpCallback<Boolean> callback) {
        // Null options are passed unchanged through BaseEngine.init to internalInit.
        init(app, null, callback);
    }

    @Override
    public void release() {
        super.release();
    }
}
