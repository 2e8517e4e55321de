/*
 * Model for buying an album with coins: it fetches album details, reads the user's wealth and
 * places a coin purchase. Each request object is tagged with this model's string form, and
 * queryUserWealth overrides the YBModel base method using the login request.
 */
package com.pelvolio.kradio.pay.album;

import com.pelvolio.kradio.pay.base.YBModel;
import com.pelvolio.opensdk.api.login.LoginRequest;
import com.pelvolio.opensdk.api.login.model.UserWealth;
import com.pelvolio.opensdk.api.media.AlbumRequest;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.purchase.PurchaseRequest;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class AlbumYBModel extends YBModel {

    private AlbumRequest albumRequest;
    private PurchaseRequest purchaseRequest;
    private LoginRequest loginRequest;

    public AlbumYBModel() {
        albumRequest = (AlbumRequest) new AlbumRequest().setTag(toString());
        purchaseRequest = (PurchaseRequest) new PurchaseRequest().setTag(toString());
        loginRequest = (LoginRequest) new LoginRequest().setTag(toString());
    }

    public void loadAlbumDetails(long albumId, HttpCallback<AlbumDetails> details) {
        albumRequest.getAlbumDetails(albumId, details);
    }

    @Override
    public void queryUserWealth(HttpCallback<UserWealth> balance) {
        loginRequest.getUserWealth(balance);
    }

    /**
     * Both ids are boxed Long values passed straight to the purchase request; the callback
     * receives the purchase result.
     */
    public void buyAlbumByCoin(Long albumId, Long orderId, HttpCallback<PurchaseSucess> callback) {
        purchaseRequest.buyAlbumByCoin(albumId, orderId, callback);
    }
}
