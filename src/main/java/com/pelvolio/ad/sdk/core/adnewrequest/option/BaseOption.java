/*
 * Shared request settings: a timeout of at least 3000 ms, a retry interval, and a preload flag.
 * With preload set, AdAudioDownload starts no timeout timer, and AdImageShow passes the data on
 * through onGetAdData.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.option;

public abstract class BaseOption {
    /**
     * 默认 3s
     */
    private static final int DEFAULT_TIME_OUT = 3000;

    /**
     * 请求超时时间
     */
    private int timeOut = DEFAULT_TIME_OUT;

    private static final int DEFAULT_TIME_RETRY = 3000;

    /**
     * 下载广告失败重新下载时间间隔
     */
    private int retryTime = DEFAULT_TIME_RETRY;


    /**
     * 预加载（加载时间已超过timeout时，回调得到广告数据 onGetAdData(AdRequest, AdResponse)）
     */
    private boolean isPreload;

    public boolean isPreload() {
        return isPreload;
    }

    /**
     * 设置广告预加载功能
     *
     * @param preload
     */
    public void setPreload(boolean preload) {
        isPreload = preload;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        // The timeout is clamped up to 3000 ms: setTimeOut(1000) stores 3000, while
        // setTimeOut(5000) stores 5000.
        if (timeOut < DEFAULT_TIME_OUT) {
            this.timeOut = DEFAULT_TIME_OUT;
        } else {
            this.timeOut = timeOut;
        }
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        // Unlike the timeout, this value is stored as given; AdRequestConsumer compares it in
        // milliseconds against the time since the last failure.
        this.retryTime = retryTime;
    }
}
