/*
 * Settings for ad audio downloads: adds a default audio resource id to BaseOption's timeout, retry
 * interval and preload flag.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.option;

/**
 * 下载广告声音使用设置
 */

public class AudioOption extends BaseOption {

    /**
     * 设置下载声音接口默认行为
     */
    private int defaultAudioResId;

    public int getDefaultAudioResId() {
        return defaultAudioResId;
    }

    public void setDefaultAudioResId(int defaultAudioResId) {
        this.defaultAudioResId = defaultAudioResId;
    }
}
