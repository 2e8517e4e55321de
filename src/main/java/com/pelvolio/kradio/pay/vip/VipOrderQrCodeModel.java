/*
 * Sends the VIP purchase calls through a single PurchaseRequest. Every request carries this
 * instance's own tag, so cancelRequests cancels only what this model started.
 */
package com.pelvolio.kradio.pay.vip;

import com.pelvolio.kradio.pay.base.QrCodeModel;
import com.pelvolio.opensdk.api.purchase.PurchaseRequest;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.api.purchase.model.VipMeals;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.log.Logging;

import java.util.List;

public class VipOrderQrCodeModel extends QrCodeModel {

    //网络request
    private PurchaseRequest purchaseRequest;
    /**
     * Field initializers run before the constructor body, so the tag is already set when setTag is
     * called; the default toString includes the identity hash, so separate models get different
     * tags.
     */
    private String tag = this.toString();

    public VipOrderQrCodeModel() {
        purchaseRequest = new PurchaseRequest();
        purchaseRequest.setTag(tag);
    }

    public void requestMeals(HttpCallback<List<VipMeals>> callback) {
        purchaseRequest.getVipMeats(callback);
    }

    public void requestQrCode(Long mealId, Long albumId, HttpCallback<QRCodeInfo> httpCallback) {
        purchaseRequest.getVipQRCode(mealId, albumId, httpCallback);
    }

    public void cancelRequests() {
        // purchaseRequest is assigned in the constructor, so this check matters only if a subclass
        // clears it.
        if (purchaseRequest != null) {
            Logging.d("取消请求");
            purchaseRequest.cancel(tag);
        }
    }
}
