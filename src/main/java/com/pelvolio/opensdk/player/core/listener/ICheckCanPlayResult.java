package com.pelvolio.opensdk.player.core.listener;

/**
 * 检测内容播放与否的结果回调
 *
 */

public interface ICheckCanPlayResult {


    /**
     * canPlay
     *
     * @param canPlay
     */
    void onResult(boolean canPlay);
}
