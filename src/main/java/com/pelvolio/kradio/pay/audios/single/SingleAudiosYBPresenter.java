/*
 * Drives the coin payment page. loadAudioDetails fetches the audio's details, loadUserWealth
 * fetches the user's balance for showWealth, and buyAudioByCoin submits the purchase and reports
 * success or failure. Each method checks connectivity before calling the model, and every callback
 * reaches the view only while it is attached, because detach clears it. A network status change to
 * 1 or 2 re-runs attach().
 */
package com.pelvolio.kradio.pay.audios.single;

import android.util.Log;

import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkManager;
import com.pelvolio.opensdk.api.login.model.UserWealth;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

/**
 * 单曲付费的订单页面
 */
public class SingleAudiosYBPresenter extends BasePresenter<SingleAudiosYBModel, SingleAudiosYBView>
        implements NetworkStatusMonitor.NetworkStatusListener
{
    /**
     * 是否为首次加载
     */
    private boolean firstLoad = true;

    public SingleAudiosYBPresenter(SingleAudiosYBView view)
    {
        super(view);
    }

    @Override protected SingleAudiosYBModel createModel()
    {
        return new SingleAudiosYBModel();
    }

    public void loadAudioDetails(long audioId)
    {
        // Loading is shown before the offline check, so the offline path calls showError without
        // hiding it.
        if (view != null)
        {
            view.hideDetailsLoading();
            view.showDetailsLoading();
        }

        if (NetworkManager.getInstance().isOffline())
        {
            if (view != null)
            {
                view.showError("当前网络异常", true);
            }
            return;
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
                    // A null body only ends the loading state.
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

    public void loadUserWealth()
    {
        if (view != null)
        {
            // Hides before showing, so a repeated call starts from a hidden indicator.
            view.hideWealthLoading();
            view.showWealthLoading();
        }

        if (NetworkManager.getInstance().isOffline())
        {
            if (view != null)
            {
                view.onWealthError("当前网络异常", true);
            }
            return;
        }
        model.queryUserWealth(new HttpCallback<UserWealth>()
        {
            @Override public void onSuccess(UserWealth userWealth)
            {
                onWealthLoaded(userWealth);
            }

            public void onWealthLoaded(UserWealth userWealth)
            {
                // Unlike the details and purchase paths, there is no null check, so showWealth
                // gets whatever arrived; the wealth loading indicator is not hidden here.
                if (view != null)
                {
                    view.showWealth(userWealth);
                }
            }

            @Override public void onError(ApiException e)
            {
                if (view != null)
                {
                    // Errors go to onWealthError with the exception message and true.
                    view.onWealthError(e.getMessage(), true);
                }
            }
        });
    }

    public void buyAudioByCoin(String app, Long audioId, Long albumId)
    {
        // No loading state is shown for a purchase; offline goes straight to onPurchaseError.
        if (NetworkManager.getInstance().isOffline())
        {
            if (view != null)
            {
                view.onPurchaseError("当前网络异常");
            }
            return;
        }
        // The app string fills the model's transactionId parameter.
        model.buyAudioByCoin(app, audioId, albumId, new HttpCallback<PurchaseSucess>()
        {
            @Override public void onSuccess(PurchaseSucess purchaseSucess)
            {
                onPurchaseLoaded(purchaseSucess);
            }

            public void onPurchaseLoaded(PurchaseSucess purchaseSucess)
            {
                if (view != null)
                {
                    // A null body is ignored, so the view hears neither success nor error.
                    if (purchaseSucess != null)
                    {
                        view.onPurchaseSuccess(purchaseSucess);
                    }
                }
            }

            @Override public void onError(ApiException e)
            {
                if (view != null)
                {
                    view.onPurchaseError(e.getMessage());
                }
            }
        });
    }

    @Override public void detach()
    {
        // Callbacks that arrive after this make no view calls.
        view = null;
    }

    @Override public void onStatusChanged(int newStatus, int networkTypeBeforeChanged)
    {
        Log.i("SingleAudiosYBPresenter", "onStatusChanged: : " + newStatus);
        // Only statuses 1 and 2 trigger attach(); others are only logged.
        if (newStatus == 2 || newStatus == 1)
        {
            attach();
        }
    }
}
