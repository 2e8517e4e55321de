/*
 * Model that asks for a QR-code purchase's status by key, handing the HTTP callback straight to a
 * PurchaseRequest.
 */
package com.pelvolio.kradio.pay.base;

import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.opensdk.api.purchase.PurchaseRequest;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class QrCodeModel extends BaseModel {
    /**
     * The request is tagged with this model instance's toString value when the model is created.
     */
    public PurchaseRequest request = ((PurchaseRequest)(new PurchaseRequest())
            .setTag(this.toString()));

    public QrCodeModel() {
    }

    public void queryQrCodeStatus(String qrCodeKey, HttpCallback<PurchaseSucess> callback) {
        this.request.qrCodeStatus(qrCodeKey, callback);
    }

    @Override
    public void release() {
    }
}
