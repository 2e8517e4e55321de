/*
 * Loads one page of an album's audio list, optionally scoped to a parent album, and reports
 * loading, results or errors to the attached view. Each load first shows loading and clears
 * errors. When offline, it stops with an in-page network message and never calls the model.
 * Callbacks check view for null because detach clears it while a request may still be pending, and
 * a null result is dropped silently.
 */
package com.pelvolio.kradio.pay.audios.multis;

import android.util.Log;

import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

/**
 * 节目列表页
 */
public class MultisAudiosOrderPresenter extends BasePresenter<MultisAudiosModel, MultisAudiosOrderView> implements NetworkStatusMonitor.NetworkStatusListener {

    private boolean firstLoad = true;


    public MultisAudiosOrderPresenter(MultisAudiosOrderView view) {
        super(view);
    }

    @Override
    protected MultisAudiosModel createModel() {
        return new MultisAudiosModel();
    }

    public void loadOrderAudios(long id, final int pageNum, int pageSize) {
        if(view != null) {
            view.showLoading();
            view.clearError();
        }

        if(NetworkMonitor2.getInstance().isOffline()) {
            if(view != null){
                view.showError("当前网络异常", true);
            }
            return;
        }


        // The sort value is fixed at 1, so callers of this method can't change the list order.
        model.loadPlaylist(id, 1, pageNum, pageSize, new HttpCallback<BasePageResult<List<AudioDetails>>>() {


            @Override
            public void onSuccess(BasePageResult<List<AudioDetails>> result) {
                // A null result leaves the view in whatever loading state it was set to, and no
                // error is shown.
                if(view != null && result != null){
                    view.showAudios(result);
                }
            }

            @Override
            public void onError(ApiException e) {
                if(view != null){
                    // The ApiException message goes to the view as an in-page error.
                    view.showError(e.getMessage(), true);
                }
            }
        });
    }



    /**
     * Same flow as loadOrderAudios, but it also passes parentId to the model.
     */
    public void loadOrderAudiosByParent(long id, long parentId, final int pageNum, int pageSize) {
        if(view != null) {
            view.showLoading();
            view.clearError();
        }

        if(NetworkMonitor2.getInstance().isOffline()) {
            if(view != null){
                view.showError("当前网络异常", true);
            }
            return;
        }


        model.loadPlaylistByParent(id, parentId, 1, pageNum, pageSize, new HttpCallback<BasePageResult<List<AudioDetails>>>() {


            @Override
            public void onSuccess(BasePageResult<List<AudioDetails>> result) {
                if(view != null && result != null){
                    view.showAudios(result);
                }
            }

            @Override
            public void onError(ApiException e) {
                if(view != null){
                    view.showError(e.getMessage(), true);
                }
            }
        });
    }


    @Override
    public void detach() {
        // After this, pending callbacks find view null and do nothing.
        view = null;
    }


    /**
     * Re-attaches when currentNetworkType is 1 or 2. networkTypeBeforeChanged is not used.
     */
    @Override
    public void onStatusChanged(int currentNetworkType, int networkTypeBeforeChanged) {
        Log.i("MultisAudiosPresenter","onStatusChanged: : " +currentNetworkType);
        if(currentNetworkType == 2) {
            attach();
        }
        if(currentNetworkType == 1) {
            attach();
        }
    }

}
