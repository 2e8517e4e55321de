/*
 * Adapts the play-list result into one list with the current item first and hands it to
 * PlayItemList. An error code is turned into an ApiException and passed to error.
 */
package com.pelvolio.opensdk.player.logic.listener;

import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化播放列表的结果回调，列表的第一项为要播放的节目
 */
public interface ILoadPlayItemListener extends IPlayListGetListener {
    void PlayItemList(List<PlayItem> playItemList);

    void error(ApiException ex);

    @Override
    default void onDataGet(PlayItem curPlayItem, List<PlayItem> items) {
        // With no current item, the list is passed on unchanged, and it may be null.
        if (curPlayItem == null) {
            PlayItemList(items);
            return;
        }
        List<PlayItem> playItemList = new ArrayList<>();
        playItemList.add(curPlayItem);
        if (items != null) {
            for (PlayItem item : items) {
                // The comparison is by identity, so only the same object is skipped and an equal
                // copy stays in the list.
                if (item != curPlayItem) {
                    playItemList.add(item);
                }
            }
        }
        PlayItemList(playItemList);
    }

    @Override
    default void onDataGetError(int errorCode) {
        error(new ApiException(errorCode, "get play list error"));
    }
}
