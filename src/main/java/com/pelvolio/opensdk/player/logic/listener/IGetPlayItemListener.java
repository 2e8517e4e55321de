/*
 * Reduces the play-list result to a single item. onDataGet passes only the current item to
 * getPlayItem, and errors are ignored.
 */
package com.pelvolio.opensdk.player.logic.listener;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

/**
 * 获取到要播放的节目时回调（上一首/下一首），获取失败时不回调
 */
public interface IGetPlayItemListener extends IPlayListGetListener {
    void getPlayItem(PlayItem playItem);

    @Override
    default void onDataGet(PlayItem curPlayItem, List<PlayItem> items) {
        getPlayItem(curPlayItem);
    }

    @Override
    default void onDataGetError(int errorCode) {
    }
}
