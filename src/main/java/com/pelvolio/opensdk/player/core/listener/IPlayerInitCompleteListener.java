package com.pelvolio.opensdk.player.core.listener;

/**
 * 播放器初始化完成回调
 */

public interface IPlayerInitCompleteListener {

    /**
     * @param initComplete
     */
    void onPlayerInitComplete(boolean initComplete);
}
