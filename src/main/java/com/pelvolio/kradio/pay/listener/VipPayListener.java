/*
 * Callback for VIP purchases; PayManager passes a null item and the VIP time.
 */
package com.pelvolio.kradio.pay.listener;

import com.pelvolio.kradio.pay.model.PayResult;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public interface VipPayListener extends PayListener {
    void onVipPaid(PayResult payResult, PlayItem playItem, Long vipDuration);
}
