/*
 * Combined engine that runs the Kradio internal engine, an advertising engine and the player
 * together. Initialization injects this object, then runs the inherited initialization, then the
 * advertising engine's initialization, then the player's. Activation wraps the caller's callback
 * twice. The outer wrapper, in activate, fetches a brand after success and gives it to the
 * advertising engine. The inner wrapper, in internalActivate, starts advertising activation
 * without waiting for its result. Location setters and release are applied to both the base engine
 * and the advertising engine. config runs init and then activate.
 */
package com.pelvolio.opensdk;

import android.app.Application;

import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.ad.AdvertisingInternalEngine;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.di.component.DaggerAppComponent;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import dagger.Lazy;

import javax.inject.Inject;

public class OpenSDKEngine extends KradioSDKInternalEngine<AdvertOptions> {

    /**
     * dagger.Lazy creates the advertising engine on the first get() and returns the same instance
     * afterwards. The field itself is filled by the injection in internalInit.
     */
    @AppScope
    @Inject
    Lazy<AdvertisingInternalEngine> mAdvertisingInternalEngineLazy;

    @AppScope
    @Inject
    Lazy<InitRequest> mInitRequestLazy;

    @Override
    protected void internalInit(Application app, AdvertOptions options, HttpCallback<Boolean> callback) {
        // Injection has to happen before the steps below, because they read
        // mAdvertisingInternalEngineLazy.
        ComponentKit.getInstance().inject(DaggerAppComponent.builder(), app, options, this);
        //初始化kaolaSDK
        super.internalInit(app, options, callback);
        //初始化广告SDK
        mAdvertisingInternalEngineLazy.get().internalInit(app, options, callback);
        //初始化播放器SDK
        PlayerManager.getInstance().init(app);
    }

    @Override
    protected void internalActivate(final HttpCallback<Boolean> callback) {
        //先激活KradioSDK
        super.internalActivate(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Advertising is activated only after Kradio activation succeeds. Passing null
                // means its result is not reported, and the caller's callback fires immediately
                // afterwards.
                if (!mAdvertisingInternalEngineLazy.get().isActivated()) {
                    //激活广告，不等待结果
                    mAdvertisingInternalEngineLazy.get().internalActivate(null);
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (callback != null) {
                    // A Kradio activation failure skips advertising activation and is passed to
                    // the caller unchanged.
                    callback.onError(ex);
                }
            }
        });
    }


    @Override
    public void activate(HttpCallback<Boolean> callback) {
        // BaseEngine.activate also reports success when the engine is already activated, so
        // configBrand runs on every successful activate call, not only the first.
        super.activate(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                configBrand();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (callback != null) {
                    callback.onError(ex);
                }
            }
        });

    }

    /**
     * Asynchronous. On error nothing happens, so setBrand is not called and the advertising engine
     * keeps whatever brand it had.
     */
    final void configBrand() {
        //获取brand
        mInitRequestLazy.get().getBrand(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //设置广告的brand
                mAdvertisingInternalEngineLazy.get().setBrand(result);
            }

            @Override
            public void onError(ApiException ex) {
            }
        });
    }


    @Override
    public void config(Application app, AdvertOptions options, HttpCallback<Boolean> callback) {
        // init gets a null callback, so only activate reports to the caller.
        init(app, options, null);
        activate(callback);
    }

    @Override
    public void release() {
        super.release();
        // The null check covers release before injection, while the lazy field is still unset.
        if (mAdvertisingInternalEngineLazy != null) {
            mAdvertisingInternalEngineLazy.get().release();
        }
    }

    @Override
    public void setLatitude(String latitude) {
        super.setLatitude(latitude);
        if (mAdvertisingInternalEngineLazy != null) {
            mAdvertisingInternalEngineLazy.get().setLatitude(latitude);
        }
    }

    @Override
    public void setLongitude(String longitude) {
        super.setLongitude(longitude);
        if (mAdvertisingInternalEngineLazy != null) {
            mAdvertisingInternalEngineLazy.get().setLongitude(longitude);
        }
    }

    @Override
    public void setLocation(String longitude, String latitude) {
        super.setLocation(longitude, latitude);
        if (mAdvertisingInternalEngineLazy != null) {
            mAdvertisingInternalEngineLazy.get().setLocation(longitude, latitude);
        }
    }
}
