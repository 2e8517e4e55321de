/*
 * Wraps a purchase success together with the PlayItem it applies to; both are set at construction
 * and can be replaced later through the setters.
 */
package com.pelvolio.kradio.pay.model;

import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class AlbumPayResult extends PayResult {

    private PlayItem playItem;

    public AlbumPayResult(PurchaseSucess purchaseSucess, PlayItem playItem) {
        super(purchaseSucess);
        this.playItem = playItem;
    }

    public PlayItem getPlayItem() {
        return playItem;
    }

    public void setPlayItem(PlayItem playItem) {
        this.playItem = playItem;
    }
}
