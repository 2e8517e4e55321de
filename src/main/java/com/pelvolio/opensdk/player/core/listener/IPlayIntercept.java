package com.pelvolio.opensdk.player.core.listener;

/**
 * 播放拦截通知，拦截任务完成后调用interceptDone（），内核才会开始准备播放内容
 *
 */

public interface IPlayIntercept {

    /**
     * 当任务完成后调用该方法，通知开始播放内容
     */
    void interceptDone();
}
