package com.pelvolio.opensdk.player.core.listener;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * 播放结束回调，在play结束前拦截一次
 *
 */
public interface OnPlayEnd {

    /**
     * 播放结束之前拦截一次
     * @param playItem
     * @param playIntercept
     */
    void interceptPlayEnd(PlayItem playItem, IPlayIntercept playIntercept);

}
