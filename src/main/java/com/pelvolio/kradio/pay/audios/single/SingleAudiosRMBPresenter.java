/*
 * Drives the QR-code payment page in three steps. loadAudioDetails fetches details, loadQrCode
 * requests a purchase code and maps its status to a view call, and checkPurchase queries the
 * code's status through the model. Each step checks connectivity first, and each callback touches
 * the view only while it is attached, since detach clears it. A network status change to 1 or 2
 * re-runs attach().
 */
package com.pelvolio.kradio.pay.audios.single;

import android.util.Log;

import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkManager;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

/**
 * 单曲付费的订单页面
 */
public class SingleAudiosRMBPresenter extends BasePresenter<SingleAudiosRMBModel, SingleAudiosRMBView>
        implements NetworkStatusMonitor.NetworkStatusListener
{
    /**
     * 是否为首次加载
     */
    private boolean firstLoad = true;
    /**
     * 当前状态
     */
    private int currentState = 0;

    public SingleAudiosRMBPresenter(SingleAudiosRMBView view)
    {
        super(view);
    }

    @Override protected SingleAudiosRMBModel createModel()
    {
        return new SingleAudiosRMBModel();
    }

    public void loadAudioDetails(long audioId)
    {
        // Loading is shown before the offline check, so the offline path calls showError after
        // showDetailsLoading with no hide in between.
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

    public void loadQrCode(String app, Long audioId, Long albumId)
    {
        if (view != null)
        {
            // Resets the view's QR state before any outcome, including the offline one.
            view.hideQrCodeLoading();
            view.onQrCodeExpired();
        }

        if (NetworkManager.getInstance().isOffline())
        {
            if (view != null)
            {
                view.onQrCodeStatus("当前网络异常", true);
            }
            return;
        }
        model.requestQrCode(app, audioId, albumId, new HttpCallback<QRCodeInfo>()
        {
            @Override public void onSuccess(QRCodeInfo qrCodeInfo)
            {
                onQrInfoLoaded(qrCodeInfo);
            }

            public void onQrInfoLoaded(QRCodeInfo qrCodeInfo)
            {
                if (view != null)
                {
                    // A null body makes no view call at all.
                    if (qrCodeInfo != null)
                    {
                        // Status 1 is the only case that shows a code; every other value is
                        // reported as a status message.
                        if (qrCodeInfo.getStatus() == 1)
                        {
                            view.showQrCode(qrCodeInfo);
                        }
                        else
                        {
                            // Example: status 3 maps to "您已经支付过啦". A status outside 0, 2 and 3
                            // leaves the empty string, which is still passed to onQrCodeStatus.
                            String status = "";
                            switch (qrCodeInfo.getStatus())
                            {
                                case 2:
                                    status = "支付金额发生了变化";
                                    break;
                                case 3:
                                    status = "您已经支付过啦";
                                    break;
                                case 0:
                                    status = "生成二维码失败";
                                    break;
                            }
                            view.onQrCodeStatus(status, true);
                        }
                    }
                }
            }

            @Override public void onError(ApiException e)
            {
                if (view != null)
                {
                    view.onQrCodeStatus(e.getMessage(), true);
                }
            }
        });
    }

    public void checkPurchase(String app)
    {
        // Offline is reported through onQrCodeStatus, whereas a failed request goes to
        // onPurchaseError.
        if (NetworkManager.getInstance().isOffline())
        {
            if (view != null)
            {
                view.onQrCodeStatus("当前网络异常", true);
            }
            return;
        }
        model.queryQrCodeStatus(app, new HttpCallback<PurchaseSucess>()
        {
            @Override public void onSuccess(PurchaseSucess purchaseSucess)
            {
                onPurchaseLoaded(purchaseSucess);
            }

            public void onPurchaseLoaded(PurchaseSucess purchaseSucess)
            {
                if (view != null)
                {
                    // A null body is ignored, so neither success nor error reaches the view.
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
        // After this, callbacks still in flight make no view calls.
        view = null;
    }

    /**
     * 网络发生变化时的处理方法
     *
     * @param newStatus 新的网络状态
     */
    @Override public void onStatusChanged(int newStatus, int networkTypeBeforeChanged)
    {
        Log.i("SingleAudiosRMBPresenter", "onStatusChanged: : " + newStatus);
        // Only statuses 1 and 2 trigger attach(); other values are only logged.
        if (newStatus == 2 || newStatus == 1)
        {
            attach();
        }
    }
}
