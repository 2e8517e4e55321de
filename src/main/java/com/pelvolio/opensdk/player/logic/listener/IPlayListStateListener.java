/*
 * Reports when the play list changes, passing the new item list. If the change fails, it reports
 * an integer error code instead.
 */
package com.pelvolio.opensdk.player.logic.listener;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

public interface IPlayListStateListener {
    /**
     * æ’­æ”¾åˆ—è¡¨æ”¹å˜æ—¶å›è°ƒ
     *
     * @param playItems æ–°çš„æ’­æ”¾åˆ—è¡¨æ•°æ®
     */
    void onPlayListChange(List<PlayItem> playItems);

    /**
     * è·å–åˆ°æ–°çš„æ•°æ®ï¼Œä½†æ˜¯æ•°æ®ä¸ºç©ºæˆ–è€…ä¸è¿ç»­ï¼Œéœ€è¦ä»ç½‘ç»œé‡æ–°åŠ è½½æ‰€æœ‰æ•°æ®
     *
     * @param errorCode
     */
    void onPlayListChangeError(int errorCode);
}
