/*
 * Callback pair for fetching a play list: success passes the current item together with the whole
 * item list, and failure passes an integer error code.
 */
package com.pelvolio.opensdk.player.logic.listener;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

public interface IPlayListGetListener {

    /**
     * è·å–æ•°æ®çš„å›è°ƒ
     *
     * @param curPlayItem
     * @param items
     */
    void onDataGet(PlayItem curPlayItem, List<PlayItem> items);


    /**
     * æ•°æ®è·å–å¤±è´¥å›è°ƒ
     *
     * @param errorCode
     */
    void onDataGetError(int errorCode);
}
