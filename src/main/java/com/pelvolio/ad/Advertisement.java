/*
 * Static entry point that owns one engine and the Application it was started with.
 */
package com.pelvolio.ad;

import android.app.Application;

import com.pelvolio.opensdk.Engine;

/**
 * 广告统计 API。
 *
 */
public class Advertisement  {

    private static Engine<AdvertOptions> engine = new AdvertisingEngine();

    private static Application context;


    private Advertisement() {
    }

    /**
     * 初始化
     *
     * @param context 上下文 
     */
    public static void init(Application context) {
        // Stored before the engine starts, so getApplication returns this instance from here on;
        // it stays null until init is called.
        Advertisement.context = context;
        // Uses default options (null brand, device type 0) and no callback, so the caller gets no
        // success or error signal.
        engine.init(context, new AdvertOptions.Builder().build(), null);

    }

    /**
     * 获取 Context
     * @return Application context实例
     */
    public static Application getApplication() {
        return Advertisement.context;
    }

    /**
     * 释放资源
     */
    public static void release() {
        engine.release();
    }
}
