/*
 * Supplies the QR-code payment page's requests: audio details through an AudioRequest and a
 * purchase QR code through a PurchaseRequest, each passed straight to the caller's callback.
 * queryQrCodeStatus, which the presenter also calls, is inherited from QrCodeModel.
 */
package com.pelvolio.kradio.pay.audios.single;

import com.pelvolio.kradio.pay.base.QrCodeModel;
import com.pelvolio.opensdk.api.login.LoginRequest;
import com.pelvolio.opensdk.api.media.AudioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.purchase.PurchaseRequest;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * 单曲付费订单页面的数据请求（二维码支付）
 */
public class SingleAudiosRMBModel extends QrCodeModel
{
    public AudioRequest audioRequest;
    public PurchaseRequest purchaseRequest;
    public LoginRequest loginRequest;

    public SingleAudiosRMBModel()
    {
        audioRequest = new AudioRequest();
        // Each request object is labelled with this model's toString() value.
        audioRequest.setTag(toString());
        purchaseRequest = new PurchaseRequest();
        purchaseRequest.setTag(toString());
        loginRequest = new LoginRequest();
        loginRequest.setTag(toString());
    }

    public void loadAudioDetails(long audioId, HttpCallback<AudioDetails> callback)
    {
        audioRequest.getAudioDetails(audioId, callback);
    }

    public void requestQrCode(String app, Long audioId, Long albumId,
                              HttpCallback<QRCodeInfo> httpCallback)
    {
        // Arguments go through unchanged and in the same order.
        purchaseRequest.getAudioQRCode(app, audioId, albumId, httpCallback);
    }
}
