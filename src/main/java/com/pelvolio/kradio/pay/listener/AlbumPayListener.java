/*
 * Callback for album purchases, which PayManager calls with the result and its PlayItem.
 */
package com.pelvolio.kradio.pay.listener;

import com.pelvolio.kradio.pay.model.PayResult;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public interface AlbumPayListener extends PayListener {
    void onAlbumPaid(PayResult payResult, PlayItem playItem);
}
