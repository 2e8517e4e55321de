/*
 * Extends TempTaskPlayItem with one integer ad type, which stays zero until setAdType is called.
 */
package com.pelvolio.kradio.player.bean;

import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;

public class AdPlayItem extends TempTaskPlayItem {

    private int adType;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
