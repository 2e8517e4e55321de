package com.pelvolio.opensdk;

import android.app.Application;

import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.base.utils.EncryptManager;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * openSDK
 * 提供初始化、激活、配置、release等功能
 *
 */
public final class OpenSDK {


    /**
     * opensdk引擎
     */
    private Engine mEngine;


    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private static volatile OpenSDK mInstance;

    private OpenSDK() {
        // The engine is always an OpenSDKEngine, so the instanceof checks in setLongitude and
        // setLatitude always pass.
        mEngine = new OpenSDKEngine();
    }

    /**
     * 获取OpenSDK
     *
     * @return OpenSDK实例
     */
    public static OpenSDK getInstance() {
        if (mInstance == null) {
            synchronized (OpenSDK.class) {
                if (mInstance == null) {
                    mInstance = new OpenSDK();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取上下文
     *
     * @return Application
     */
    public Application getContext() {
        // Returns the Application that ComponentKit is given during injection in internalInit.
        return ComponentKit.getInstance().getApplication();
    }


    /**
     * 初始化sdk
     *
     * @param app application
     */
    public void initSDK(Application app) {
        initSDK(app, null);
    }

    /**
     * 初始化sdk
     *
     * @param app      application
     * @param callback 回调接口
     */
    public void initSDK(Application app, HttpCallback<Boolean> callback) {
        // Without explicit options, AdvertOptions.DEFAULT is used.
        initSDK(app, AdvertOptions.DEFAULT, callback);
    }

    /**
     * 初始化sdk
     *
     * @param app      application
     * @param options  配置项
     * @param callback 回调接口
     */
    public void initSDK(Application app, Options options, HttpCallback<Boolean> callback) {
        // This runs on every call, even when the engine skips a repeated init.
        EncryptManager.getInstance().init(app);
        mEngine.init(app, options, callback);
    }


    /**
     * 配置sdk,异步操作
     * 配置过程中会初始化sdk并激活
     *
     * @param app      application
     * @param options  配置项
     * @param callback 回调接口
     */
    public void config(Application app, Options options, HttpCallback<Boolean> callback) {
        mEngine.config(app, options, callback);
    }

    /**
     * 激活sdk(激活操作，联网)
     *
     * @param httpCallback HttpCallback
     */
    public void activate(HttpCallback<Boolean> httpCallback) {
        mEngine.activate(httpCallback);
    }

    /**
     * 判断sdk是否已经激活
     *
     * @return 是否激活
     */
    public boolean isActivate() {
       return mEngine.isActivated();
    }


    /**
     * 初始化并激活sdk
     *
     * @param app      application
     * @param callback 回调接口
     */
    public void initAndActivate(Application app, HttpCallback<Boolean> callback) {
        // Unlike initSDK(app, callback), this passes null options. Init also gets no callback, so
        // only activate answers the caller.
        initSDK(app, null);
        activate(callback);
    }

    /**
     * 设置用户经度
     *
     * @param longitude 经度
     */
    @Deprecated
    public void setLongitude(String longitude) {
        if(mEngine instanceof BaseEngine) {
            ((BaseEngine) mEngine).setLongitude(longitude);
        }
    }

    /**
     * 设置用户纬度
     *
     * @param latitude 纬度
     */
    @Deprecated
    public void setLatitude(String latitude) {
        if(mEngine instanceof BaseEngine) {
            ((BaseEngine) mEngine).setLatitude(latitude);
        }
    }

    /**
     * 设置地理位置信息
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void setLocation(String longitude, String latitude) {
        mEngine.setLocation(longitude, latitude);
    }


    /**
     * 释放资源
     */
    public void release() {
         mEngine.release();
    }

}
