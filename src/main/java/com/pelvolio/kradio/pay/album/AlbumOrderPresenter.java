/*
 * Presenter that loads album details for the order dialog and pushes either the details or an
 * error message into the view. The offline state is checked first; otherwise the view is told to
 * load the balance and show loading before the request goes out. Callbacks check the view for null
 * because detach clears it.
 */
package com.pelvolio.kradio.pay.album;

import android.util.Log;

import com.pelvolio.base.utils.NetworkMonitor.NetworkStatusListener;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

public class AlbumOrderPresenter extends BasePresenter<AlbumOrderModel, AlbumDetailsView> implements NetworkStatusListener {

    private boolean loaded = true;

    public AlbumOrderPresenter(AlbumDetailsView view) {
        super(view);
    }

    @Override
    protected AlbumOrderModel createModel() {
        return new AlbumOrderModel();
    }

    public void loadAlbumDetails(long albumId) {
        //  监测网络异常
        if (NetworkMonitor2.getInstance().isOffline()) {
            if (null != view) {
                view.setLoading("当前网络异常", true);
            }
            // Returning here skips loadBalance and showLoading, so an offline view shows only the
            // error.
            return;
        }

        if (null != view) {
            view.loadBalance();
            view.showLoading();
        }

        model.loadAlbumDetails(albumId, new HttpCallback<AlbumDetails>() {
            @Override
            public void onSuccess(AlbumDetails data) {
                onDetailsLoaded(data);
            }

            @Override
            public void onError(ApiException exception) {
                if (null != view) {
                    view.setLoading(exception.getMessage(), true);
                }
            }
        });

    }

    public void onDetailsLoaded(AlbumDetails details) {
        // A null details object is ignored, so the view keeps its loading state.
        if (view != null && details != null) {
            view.showAlbumDetails(details);

        }
    }

    @Override
    public void onStatusChanged(int currentNetworkType, int networkTypeBeforeChanged) {
        Log.i("AlbumOrderPresenter", "onStatusChanged: : " + currentNetworkType);
        // Network types 1 and 2 trigger attach; other types are ignored.
        if (currentNetworkType == 2 || currentNetworkType == 1) {
            attach();
        }
    }

    @Override
    public void detach() {
        view = null;
    }
}
