/*
 * Callback for single-audio purchases; audioids carries the purchased ids as one string.
 */
package com.pelvolio.kradio.pay.listener;

import com.pelvolio.kradio.pay.model.PayResult;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public interface AudioPayListener extends PayListener {
    void onAudioPaid(PayResult payResult, PlayItem playItem, String audioids);
}
