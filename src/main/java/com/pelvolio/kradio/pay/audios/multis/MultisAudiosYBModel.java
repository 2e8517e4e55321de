/*
 * Serves payment of audios from the user's balance. queryUserWealth fetches the balance through
 * the request object inherited from YBModel. buyAudiosByCoin sends a comma-joined id list with the
 * album id and alias to the purchase service. Neither keeps any state between calls.
 */
package com.pelvolio.kradio.pay.audios.multis;

import com.pelvolio.kradio.pay.base.YBModel;
import com.pelvolio.opensdk.api.login.model.UserWealth;
import com.pelvolio.opensdk.api.media.AlbumRequest;
import com.pelvolio.opensdk.api.purchase.PurchaseRequest;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class MultisAudiosYBModel extends YBModel {

    private AlbumRequest albumRequest = (AlbumRequest) new AlbumRequest().setTag(toString());
    private PurchaseRequest purchaseRequest = (PurchaseRequest) new PurchaseRequest().setTag(toString());

    @Override
    public void queryUserWealth(HttpCallback<UserWealth> cb) {
        request.getUserWealth(cb);
    }


    public void buyAudiosByCoin(String audioIds, Long albumId, Long albumAlias, HttpCallback<PurchaseSucess> cb) {
        purchaseRequest.buyAudiosByCoin(audioIds, albumId, albumAlias, cb);
    }
    
    @Override
    public void release() {
    }

}
