/*
 * Base payment result holding the PurchaseSucess; the album, audios and VIP results extend it with
 * extra context and share its getter and setter.
 */
package com.pelvolio.kradio.pay.model;

import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;

/**
 * 支付结果
 */

public class PayResult {

    private PurchaseSucess purchaseSucess;

    public PayResult(PurchaseSucess purchaseSucess) {
        this.purchaseSucess = purchaseSucess;
    }

    public PurchaseSucess getPurchaseSucess() {
        return purchaseSucess;
    }

    public void setPurchaseSucess(PurchaseSucess purchaseSucess) {
        this.purchaseSucess = purchaseSucess;
    }

    /**
     * Prints only purchaseSucess, so subclass fields such as playItem or vipTime are left out,
     * because none of the subclasses override it.
     */
    @Override
    public String toString() {
        return "PayResult{" +
                "purchaseSucess=" + purchaseSucess +
                '}';
    }
}
