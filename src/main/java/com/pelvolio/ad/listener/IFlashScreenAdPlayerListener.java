/*
 * Callback interface told when a flash-screen ad finishes playing.
 */
package com.pelvolio.ad.listener;

public interface IFlashScreenAdPlayerListener {
    /**
     * 播放结束
     */
    void onPlayEnd();
}
