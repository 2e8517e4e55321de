package com.pelvolio.opensdk.player.logic.playlist.innerinterface;

import java.util.ArrayList;

/**
 * 具有子列表的播放列表
 */
public interface ISonPlayList<T> {
    /**
     * 是否正在播放子列表
     */
    boolean isPlayingSonList();

    /**
     * 获取子列表数据
     *
     * @return 子列表数据
     */
    ArrayList<T> getSongPlayList();

    /**
     * 添加子列表节目
     *
     * @param item 子节目
     */
    void addSongPlayItem(T item);

    /**
     * 移除子列表节目
     *
     * @param item 删除的播放节目
     */
    void removeSongPlayItem(T item);
}
