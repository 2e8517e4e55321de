/*
 * Each public request first updates the view's loading state where it has one, then checks
 * NetworkMonitor2. When offline, it reports the fixed message 当前网络异常 (network error) without
 * calling the model. Otherwise it calls AlbumYBModel with an HttpCallback whose success and error
 * paths only forward the result to the view. The presenter is also a network status listener and
 * calls attach() on some status changes.
 */
package com.pelvolio.kradio.pay.album;

import android.util.Log;

import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.opensdk.api.login.model.UserWealth;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

/**
 * Presenter for paying for an album with coins: it loads the user's wealth and the album details,
 * and places the purchase. Every view call is guarded because detach() clears view while request
 * callbacks may still arrive afterwards.
 */
public class AlbumYBPresenter extends BasePresenter<AlbumYBModel, AlbumYBView> implements
        NetworkStatusMonitor.NetworkStatusListener {

    private boolean loadEnabled;

    @Override
    protected AlbumYBModel createModel() {
        return new AlbumYBModel();
    }

    public AlbumYBPresenter(AlbumYBView albumOrderView) {
        super(albumOrderView);
        loadEnabled = true;
    }

    /**
     * 加载用户财富
     */
    public void loadUserWealth() {
        if (view != null) {
            // Hiding and then showing resets the wealth loading state before a new request.
            view.hideWealthLoading();
            view.showWealthLoading();
        }
        if (NetworkMonitor2.getInstance().isOffline()) {
            if (view != null) {
                view.onWealthError("当前网络异常", true);
            }
            return;
        }
        model.queryUserWealth(new HttpCallback<UserWealth>() {
            @Override
            public void onSuccess(UserWealth userWealth) {
                handleWealth(userWealth);
            }

            public void handleWealth(UserWealth wealth) {
                if (view != null) {
                    view.showWealth(wealth);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (view != null) {
                    view.onWealthError(e.getMessage(), true);
                }
            }
        });
    }

    public void loadAlbumDetails(long albumId) {
        if (view != null) {
            // Both calls come before the offline check, so the view enters its loading state even
            // when the request is then refused.
            view.loadBalance();
            view.showLoading();
        }
        if (NetworkMonitor2.getInstance().isOffline()) {
            if (view != null) {
                view.showLoadError("当前网络异常", true);
            }
            return;
        }
        model.loadAlbumDetails(albumId, new HttpCallback<AlbumDetails>() {
            @Override
            public void onSuccess(AlbumDetails albumDetails) {
                handleDetails(albumDetails);
            }

            public void handleDetails(AlbumDetails albumDetails) {
                // A null body is ignored: the view gets neither details nor an error.
                if (view != null && albumDetails != null) {
                    view.showAlbumDetails(albumDetails);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (view != null) {
                    view.showLoadError(e.getMessage(), true);
                }
            }
        });
    }

    /**
     * Unlike the loads, a purchase sets no loading state; both the offline case and a failed
     * request end in onPurchaseError with a message.
     */
    public void buyAlbum(Long albumId, Long price) {
        if (NetworkMonitor2.getInstance().isOffline()) {
            if (view != null) {
                view.onPurchaseError("当前网络异常");
            }
            return;
        }
        model.buyAlbumByCoin(albumId, price, new HttpCallback<PurchaseSucess>() {
            @Override
            public void onSuccess(PurchaseSucess purchaseSucess) {
                handlePurchase(purchaseSucess);
            }

            public void handlePurchase(PurchaseSucess sucess) {
                if (view != null) {
                    view.onPurchaseSuccess(sucess);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (view != null) {
                    view.onPurchaseError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void onStatusChanged(int status, int oldStatus) {
        // Logs under the tag AlbumOrderPresenter, so filter on that tag to find these lines.
        // Status values 1 and 2 call attach(), and any other status is only logged.
        Log.i("AlbumOrderPresenter", "onStatusChanged: : " + status);
        if (status == 2 || status == 1) {
            attach();
        }

    }
}
