/*
 * Loads the user's wealth for display and buys selected audios with it, reporting each outcome to
 * the attached view. Both actions stop with a network message when offline and then never reach
 * the model. Callbacks check view for null because detach clears it while requests may still be
 * running.
 */
package com.pelvolio.kradio.pay.audios.multis;

import android.util.Log;

import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.opensdk.api.login.model.UserWealth;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

/**
 * 余额支付节目
 */
public class MultisAudiosYBPresenter extends BasePresenter<MultisAudiosYBModel, MultisAudiosYBView> implements NetworkStatusMonitor.NetworkStatusListener {

    private boolean firstLoad = true;

    public MultisAudiosYBPresenter(MultisAudiosYBView view) {
        super(view);
    }

    @Override
    protected MultisAudiosYBModel createModel() {
        return new MultisAudiosYBModel();
    }


    public void loadUserWealth() {
        if(view != null) {
            // Hide is called before show, so the view ends in the loading state whatever it showed
            // before.
            view.hideWealthLoading();
            view.showWealthLoading();
        }
        if(NetworkMonitor2.getInstance().isOffline()) {
            if(view != null){
                view.onWealthError("当前网络异常", true);
            }
            return;
        }


        // A null success result leaves the loading state up; errors go to onWealthError as in-page
        // errors.
        model.queryUserWealth(new HttpCallback<UserWealth>() {


            @Override
            public void onSuccess(UserWealth result) {
                if(view != null && result != null){
                    view.showWealth(result);
                }
            }

            @Override
            public void onError(ApiException e) {
                if(view != null){
                    view.onWealthError(e.getMessage(), true);
                }
            }
        });
    }

    /**
     * No loading state is set here. Results go to onPurchaseSuccess, and both offline and server
     * errors go to onPurchaseError.
     */
    public void buyAudiosByCoin(String audioIds,Long albumId,Long albumAlias) {
        if(NetworkMonitor2.getInstance().isOffline()) {
            if(view != null){
                view.onPurchaseError("当前网络异常");
            }
            return;
        }


        model.buyAudiosByCoin(audioIds,albumId,albumAlias, new HttpCallback<PurchaseSucess>() {


            @Override
            public void onSuccess(PurchaseSucess result) {
                if(view != null && result != null){
                    view.onPurchaseSuccess(result);
                }
            }

            @Override
            public void onError(ApiException e) {
                if(view != null){
                    view.onPurchaseError(e.getMessage());
                }
            }
        });
    }


    @Override
    public void detach() {
        // Clears the view so late callbacks do nothing.
        view = null;
    }


    /**
     * Re-attaches when currentNetworkType is 1 or 2. networkTypeBeforeChanged is not used.
     */
    @Override
    public void onStatusChanged(int currentNetworkType, int networkTypeBeforeChanged) {
        Log.i("MultisAudiosPresenter", "onStatusChanged: : " + currentNetworkType);
        if (currentNetworkType == 2) {
            attach();
        }
        if (currentNetworkType == 1) {
            attach();
        }
    }

}
