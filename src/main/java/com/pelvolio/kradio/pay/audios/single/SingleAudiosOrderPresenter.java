/*
 * Loads one audio's details for the order page and moves the view through loading, result and
 * error states. loadAudioDetails checks connectivity, then asks the model, and the anonymous
 * callback reports back to the view. Every view call is guarded because detach clears the view, so
 * a late response must then do nothing. A network status change to 1 or 2 re-runs attach().
 */
package com.pelvolio.kradio.pay.audios.single;

import android.util.Log;

import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkManager;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

/**
 * 单曲付费的订单页面
 */
public class SingleAudiosOrderPresenter extends BasePresenter<SingleAudiosOrderModel, SingleAudiosOrderView>
        implements NetworkStatusMonitor.NetworkStatusListener
{
    /**
     * 是否为首次加载
     */
    private boolean firstLoad = true;

    public SingleAudiosOrderPresenter(SingleAudiosOrderView view)
    {
        super(view);
    }

    @Override protected SingleAudiosOrderModel createModel()
    {
        return new SingleAudiosOrderModel();
    }

    public void loadAudioDetails(long audioId)
    {
        // Offline returns before the loading indicator is shown, so the view only gets the error.
        if (NetworkManager.getInstance().isOffline())
        {
            if (view != null)
            {
                view.showError("当前网络异常", true);
            }
            return;
        }
        if (view != null)
        {
            // Hides before showing, so a repeated call starts from a hidden indicator.
            view.hideDetailsLoading();
            view.showDetailsLoading();
        }

        model.loadAudioDetails(audioId, new HttpCallback<AudioDetails>()
        {
            @Override public void onSuccess(AudioDetails audioDetails)
            {
                onDetailsLoaded(audioDetails);
            }

            public void onDetailsLoaded(AudioDetails audioDetails)
            {
                if (view != null)
                {
                    view.hideDetailsLoading();
                    // A null body only ends the loading state; no details are shown.
                    if (audioDetails != null)
                    {
                        view.showDetails(audioDetails);
                    }
                }
            }

            @Override public void onError(ApiException e)
            {
                if (view != null)
                {
                    view.hideDetailsLoading();
                    view.showError(e.getMessage(), true);
                }
            }
        });
    }

    @Override public void detach()
    {
        // Clearing the view turns any callback that arrives afterwards into a no-op.
        view = null;
    }

    /**
     * 网络发生变化时的处理方法
     *
     * @param newStatus 新的网络状态
     */
    @Override public void onStatusChanged(int newStatus, int networkTypeBeforeChanged)
    {
        Log.i("SingleAudiosOrderPresenter", "onStatusChanged: : " + newStatus);
        if (newStatus == 2 || newStatus == 1)
        {
            attach();
        }
    }
}
