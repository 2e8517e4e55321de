package com.pelvolio.opensdk.player.core.listener;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * 播放开始之前逻辑回调（注意{@link #interceptPlay(PlayItem, IPlayIntercept)}是在新线程中）
 *
 */
public interface OnPlayStart {

    /**
     * 用于处理播放code时
     * 播放code拉取网络的逻辑
     *
     * @param playItem      PlayItem
     * @param playIntercept 当任务完成后，需要调用playIntercept.interceptDone()，如果不通知，内核会一直等待就绪状态
     */
    void interceptPlay(PlayItem playItem, IPlayIntercept playIntercept);

}
