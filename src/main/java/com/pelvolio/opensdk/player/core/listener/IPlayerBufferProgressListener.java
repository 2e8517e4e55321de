package com.pelvolio.opensdk.player.core.listener;

/**
 * 播放器缓冲进度监听
 *
 */

public interface IPlayerBufferProgressListener {

    /**
     * 缓冲回调
     *
     * @param currentBufferDuration 当前的缓冲时长
     * @param totalBufferDuration   缓冲总时长
     */
    void onBufferProgress(long currentBufferDuration, long totalBufferDuration);
}
