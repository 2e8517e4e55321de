package com.pelvolio.sdk.core.mediaplayer;

/**
 * 播放列表改变的回调
 */
public interface OnBroadcastRadioListChangedListener {
    /**
     * 直播运行中 更新UI的监听
     */
    void onProgramUpdated(int index);

    /**
     * 节目信息成功初始化,UI准备
     */
    void onBroadcastRadioListInitiated(int preLoad);

    /**
     * 节目列表更新
     */
    void onBroadcastRadioListUpdated(int count);

    /**
     * 直播运行中 更新倒计时的监听
     */
    void onLivingCountDown(String counterDownTime);
}
