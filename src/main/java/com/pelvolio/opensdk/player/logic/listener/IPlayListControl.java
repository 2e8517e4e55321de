/*
 * Contract for the playlist controllers that PlayListControlFactory registers and returns. Paging
 * and next/previous item lookups report their results through an IPlayListGetListener instead of a
 * return value. The has-checks, the current item and position, the list itself and its
 * PlaylistInfo are returned directly.
 */
package com.pelvolio.opensdk.player.logic.listener;

import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.PlaylistInfo;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

public interface IPlayListControl {

    void initPlayList(PlayerBuilder playerBuilder, IPlayListGetListener listener);

    void loadPageData(int type, long id, int page, IPlayListGetListener listener);

    void loadNextPage(IPlayListGetListener listener);

    void loadPrePage(IPlayListGetListener listener);

    void clearPlayList();

    boolean hasNextPage();

    boolean hasPrePage();

    boolean hasNext();

    boolean hasPre();

    void getNextPlayItem(IPlayListGetListener listener);

    void getPrePlayItem(IPlayListGetListener listener);

    PlayItem getPlayItem(PlayerBuilder playerBuilder);

    PlayItem getCurPlayItem();

    /**
     * Overloaded with setCurPosition(int): this one takes the item itself, the other takes an
     * index.
     */
    void setCurPosition(PlayItem playItem);

    int getCurPosition();

    void setCurPosition(int curPosition);

    List<PlayItem> getPlayList();

    void setCallback(IPlayListStateListener listener);

    PlaylistInfo getPlayListInfo();

    void release();

    boolean isExistPlayItem(long audioId);
}
