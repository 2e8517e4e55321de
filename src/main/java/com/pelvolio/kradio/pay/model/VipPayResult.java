/*
 * Adds a vipTime value to the base payment result; it is a primitive long, so it always has a
 * value and is never null.
 */
package com.pelvolio.kradio.pay.model;

import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;

public class VipPayResult extends PayResult{

    private long vipTime;

    public VipPayResult(PurchaseSucess purchaseSucess,long vipTime) {
        super(purchaseSucess);
        this.vipTime = vipTime;
    }

    public long getVipTime() {
        return vipTime;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }
}
