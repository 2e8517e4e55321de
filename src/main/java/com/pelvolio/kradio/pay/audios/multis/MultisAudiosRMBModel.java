/*
 * Requests a payment QR code from the purchase service for a comma-joined set of audio ids in one
 * album. queryQrCodeStatus, which the presenter calls, comes through the superclass QrCodeModel.
 */
package com.pelvolio.kradio.pay.audios.multis;

import com.pelvolio.kradio.pay.base.QrCodeModel;
import com.pelvolio.opensdk.api.purchase.PurchaseRequest;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class MultisAudiosRMBModel extends QrCodeModel {


    private PurchaseRequest purchaseRequest = (PurchaseRequest) new PurchaseRequest().setTag(toString());


    public void requestQrCode(String audioIds,Long albumId,Long albumAlias,
                              HttpCallback<QRCodeInfo> cb) {
        purchaseRequest.getAudioQRCode(audioIds, albumId, albumAlias, cb);
    }


}
