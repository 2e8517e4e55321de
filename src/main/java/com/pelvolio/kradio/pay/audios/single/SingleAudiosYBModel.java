/*
 * Supplies the coin payment page's requests: audio details via AudioRequest, the user's wealth via
 * LoginRequest, and a coin purchase via PurchaseRequest. Each method forwards its arguments
 * unchanged and hands the result to the caller's callback.
 */
package com.pelvolio.kradio.pay.audios.single;

import com.pelvolio.kradio.pay.base.YBModel;
import com.pelvolio.opensdk.api.login.LoginRequest;
import com.pelvolio.opensdk.api.login.model.UserWealth;
import com.pelvolio.opensdk.api.media.AudioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.purchase.PurchaseRequest;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * 单曲付费订单页面的数据请求（YB 支付）
 */
public class SingleAudiosYBModel extends YBModel
{
    public AudioRequest audioRequest;
    public PurchaseRequest purchaseRequest;
    public LoginRequest loginRequest;

    public SingleAudiosYBModel()
    {
        audioRequest = new AudioRequest();
        audioRequest.setTag(toString());
        purchaseRequest = new PurchaseRequest();
        purchaseRequest.setTag(toString());
        loginRequest = new LoginRequest();
        // Each request object is labelled with this model's toString() value.
        loginRequest.setTag(toString());
    }

    public void loadAudioDetails(long audioId, HttpCallback<AudioDetails> callback)
    {
        audioRequest.getAudioDetails(audioId, callback);
    }

    /**
     * Overrides the inherited wealth query so that it runs through this model's loginRequest.
     */
    @Override public void queryUserWealth(HttpCallback<UserWealth> callback)
    {
        loginRequest.getUserWealth(callback);
    }

    public void buyAudioByCoin(String transactionId, Long audioId, Long albumId,
                               HttpCallback<PurchaseSucess> httpCallback)
    {
        // transactionId goes through as the first argument; the presenter passes its app string
        // here.
        purchaseRequest.buyAudiosByCoin(transactionId, audioId, albumId, httpCallback);
    }
}
