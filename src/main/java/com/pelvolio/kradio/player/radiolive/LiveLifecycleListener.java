/*
 * The base class for live-state callbacks, subscribed through
 * LiveStateManager.addLifecycleListener under a radio id and told of changes through
 * onLiveChanged. It also carries an optional Bundle of extra data, which toString reports along
 * with its priority.
 */
package com.pelvolio.kradio.player.radiolive;

import android.os.Bundle;

/**
 * 主要用于监听直播状态的变化
 */
public abstract class LiveLifecycleListener {

    private int priority = 0;

    private boolean active = false;


    private Bundle extend;

    public Bundle getExtend() {
        return extend;
    }

    public void setExtend(Bundle extend) {
        this.extend = extend;
    }

    @Override
    public String toString() {
        return "LiveLifecycleListener{" +
                "priority=" + priority +
                ", extend=" + extend +
                '}';
    }

    /**
     * 直播状态变化时回调
     *
     * @param changeType 变化类型
     * @param live       RadioLive
     */
    public abstract void onLiveChanged(int changeType, RadioLiveInfo live);
}
