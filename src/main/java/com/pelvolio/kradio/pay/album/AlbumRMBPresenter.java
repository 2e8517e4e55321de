/*
 * Presenter for the album QR code payment view, with three flows: load album details, fetch a QR
 * code, and check an order's purchase status. Each flow checks the offline state and reports
 * failures through the view, and every callback checks the view for null since detach clears it.
 * QR code info and purchase results go through public handlers that can also be called directly.
 */
package com.pelvolio.kradio.pay.album;

import android.util.Log;

import com.pelvolio.base.utils.NetworkMonitor.NetworkStatusListener;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

public class AlbumRMBPresenter extends BasePresenter<AlbumRMBModel, AlbumPayView> implements NetworkStatusListener {

    private boolean loaded = true;

    public AlbumRMBPresenter(AlbumPayView view) {
        super(view);
    }

    @Override
    protected AlbumRMBModel createModel() {
        return new AlbumRMBModel();
    }

    public void loadAlbumDetails(long albumId) {

        // Unlike the order presenter, this one tells the view to load the balance and show loading
        // before the offline check, so an offline view shows the loading state and then the error.
        if (null != view) {
            view.loadBalance();
            view.showDetailsLoading();
        }

        //  监测网络异常
        if (NetworkMonitor2.getInstance().isOffline()) {
            if (null != view) {
                view.showLoadError("当前网络异常", true);
            }
            return;
        }

        model.loadAlbumDetails(albumId, new HttpCallback<AlbumDetails>() {
            @Override
            public void onSuccess(AlbumDetails data) {
                onDetailsLoaded(data);
            }

            @Override
            public void onError(ApiException exception) {
                if (null != view) {
                    view.showLoadError(exception.getMessage(), true);
                }
            }
        });

    }

    public void loadQrCode(long albumId, Long balance) {

        // The view is told to hide QR loading and treat the current code as expired before the
        // offline check, so this happens even when no request is sent.
        if (null != view) {
            view.hideQrCodeLoading();
            view.onQrCodeExpired();
        }

        //  监测网络异常
        if (NetworkMonitor2.getInstance().isOffline()) {
            if (null != view) {
                view.onQrCodeStatus("当前网络异常", true);
            }
            return;
        }

        model.loadQrCode(albumId, balance, new HttpCallback<QRCodeInfo>() {
            @Override
            public void onSuccess(QRCodeInfo data) {
                onQrCodeInfo(data);
            }

            @Override
            public void onError(ApiException exception) {

                if (null != view) {
                    view.onQrCodeStatus(exception.getMessage(), true);
                }
            }
        });

    }

    public void onQrCodeInfo(QRCodeInfo qrCodeInfo) {
        if (view != null && qrCodeInfo != null) {

            // Status 1 shows the code; 0, 2 and 3 map to a failure message, an amount-changed
            // message and an already-paid message.
            if (qrCodeInfo.getStatus() == 1) {
                view.showQrCode(qrCodeInfo);
            } else {

                // Any other status falls through the switch with an empty message, which is still
                // passed to the view with the flag set to true.
                String msg = "";

                switch (qrCodeInfo.getStatus()) {

                    case 0:
                        msg = "生成二维码失败";
                        break;

                    case 2:
                        msg = "支付金额发生了变化";
                        break;

                    case 3:
                        msg = "您已经支付过啦";
                        break;
                }
                view.onQrCodeStatus(msg, true);
            }
        }
    }

    public void checkPurchase(String orderNo) {

        //  监测网络异常
        if (NetworkMonitor2.getInstance().isOffline()) {
            if (null != view) {
                view.onQrCodeStatus("当前网络异常", true);
            }
            return;
        }

        // The status query is inherited from the QrCodeModel base; success goes to
        // onPurchaseResult and errors go to onPurchaseError.
        model.queryQrCodeStatus(orderNo, new HttpCallback<PurchaseSucess>() {
            @Override
            public void onSuccess(PurchaseSucess data) {
                onPurchaseResult(data);
            }

            @Override
            public void onError(ApiException exception) {
                if (null != view) {
                    view.onPurchaseError(exception.getMessage());
                }
            }
        });
    }

    public void onPurchaseResult(PurchaseSucess data) {
        // The view gets the purchase data with no null check on the data.
        if (null != view) {
            view.onPurchaseSuccess(data);
        }
    }

    public void onDetailsLoaded(AlbumDetails details) {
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
