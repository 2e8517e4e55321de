package com.pelvolio.opensdk;

import android.app.Application;

import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * Lifecycle: init, then activate, or config to do both. isActivated reports activation state, and
 * release frees resources. O is the engine's options type.
 */
public interface Engine<O extends Options> {
    /**
     * 初始化{@link KradioSDK}
     *
     * @param app      app
     * @param callback 回调接口
     */
    void init(Application app, O options, HttpCallback<Boolean> callback);

    /**
     * 激活{@link KradioSDK}
     *
     * @param callback 回调接口
     */
    void activate(HttpCallback<Boolean> callback);

    /**
     * 判断试用是否已经激活
     *
     * @return     是否激活 true->已激活
     */
    boolean isActivated();

    /**
     * 配置{@link KradioSDK}
     *
     * @param app      app
     * @param options 配置项
     * @param callback 回调接口
     */
    void config(Application app, O options, HttpCallback<Boolean> callback);

    /**
     * 设置地理位置信息
     *
     * @param longitude       经度
     * @param latitude        纬度
     */
    void setLocation(String longitude, String latitude);

    /**
     * 释放资源
     *
     */
    void release();
}
