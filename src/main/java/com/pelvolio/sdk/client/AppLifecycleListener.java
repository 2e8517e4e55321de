package com.pelvolio.sdk.client;

/**
 * app生命周期变化监听器
 */
public interface AppLifecycleListener {
    /**
     * app启动中
     */
    void onAppLaunch();

    /**
     * app正在退出
     */
    void onAppExit();

    /**
     * reserved
     */
    void onPause();

    /**
     * reserved
     */
    void onResume();
}
