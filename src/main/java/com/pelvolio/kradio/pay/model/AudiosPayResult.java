/*
 * Carries a purchase success together with the PlayItem, audio id string and album id it concerns,
 * all set in the constructor and each replaceable by a setter.
 */
package com.pelvolio.kradio.pay.model;

import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class AudiosPayResult extends PayResult {

    private PlayItem playItem;
    /**
     * Kept as one String exactly as passed in; nothing here splits or checks it.
     */
    private String audioIds;
    /**
     * Boxed Long, so it may hold null; unboxing a null return of getAlbumId into a long throws
     * NullPointerException.
     */
    private Long albumId;

    public AudiosPayResult(PurchaseSucess purchaseSucess, PlayItem playItem, String audioIds, Long albumId) {
        super(purchaseSucess);
        this.playItem = playItem;
        this.audioIds = audioIds;
        this.albumId = albumId;
    }

    public PlayItem getPlayItem() {
        return playItem;
    }

    public void setPlayItem(PlayItem playItem) {
        this.playItem = playItem;
    }

    public String getAudioIds() {
        return audioIds;
    }

    public void setAudioIds(String audioIds) {
        this.audioIds = audioIds;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

}
