/*
 * Holds the data for one row of the player screen's list. viewType picks among the music, PGC,
 * album and footer row kinds, and the other public fields carry the item, radio name,
 * current-selection flag and a hasLine flag that starts true.
 */
package com.pelvolio.kradio.player.bean;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * 播放界面列表的条目数据，viewType 区分条目的视图类型
 */

public class PlayerListItemData {

    /**
     * 播放声音
     */
    public static final int PLAYER_LIST_MUSIC_TYPE = 1;
    public static final int PLAYER_LIST_PGC_TYPE = 2;
    /**
     * 播放节目集
     */
    public static final int PLAYER_LIST_ALBUM_TYPE = 3;
    /**
     * 播放节目list的footer
     */
    public static final int PLAYER_LIST_FOOTER_TYPE = 1001;


    /**
     * 播放界面列表的item类型
     */
    public int viewType;
    public PlayItem playItem;
    public String radioName;
    //是否是当前播放
    public boolean isSelected;
    public boolean hasLine = true;


}
