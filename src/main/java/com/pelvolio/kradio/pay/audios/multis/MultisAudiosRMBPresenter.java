/*
 * Drives QR-code payment for selected audios. generateQrCode requests a code and, based on its
 * status, either shows the code or shows a message; confirmPurchase checks an order number and
 * reports success or failure. Both stop early with a network message when offline. Every callback
 * does nothing once detach has cleared view.
 */
package com.pelvolio.kradio.pay.audios.multis;

import android.util.Log;

import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.kradio.pay.base.QrCodeView;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

public class MultisAudiosRMBPresenter extends BasePresenter<MultisAudiosRMBModel, QrCodeView> implements NetworkStatusMonitor.NetworkStatusListener {

    private boolean firstLoad = true;


    public MultisAudiosRMBPresenter(QrCodeView view) {
        super(view);
    }


    @Override
    protected MultisAudiosRMBModel createModel() {
        return new MultisAudiosRMBModel();
    }


    /**
     * Before requesting, it hides loading and marks any shown code expired.
     */
    public void generateQrCode(String audioIds,Long  albumId ,Long albumAlias) {
        if(view != null) {
            view.hideQrCodeLoading();
            view.onQrCodeExpired();
        }

        if(NetworkMonitor2.getInstance().isOffline()) {
            if(view != null){
                view.onQrCodeStatus("当前网络异常", true);
            }
            return;
        }

        model.requestQrCode(audioIds,albumId,albumAlias,new HttpCallback<QRCodeInfo>() {


            @Override
            public void onSuccess(QRCodeInfo result) {
                if(view != null && result != null){
                    // Status 1 shows the code, and statuses 2 and 3 each show their own message.
                    // Status 0 and any other value, for example 5, fall to the generic failure
                    // message.
                    switch(result.getStatus()) {
                        case 1 :
                            view.showQrCode(result);
                            break;
                        case 3 :
                            view.onQrCodeStatus("您已经支付过啦", true);
                            break;
                        case 2 :
                            view.onQrCodeStatus("支付金额发生了变化", true);
                            break;
                        case 0 :
                        default:
                            view.onQrCodeStatus("生成二维码失败", true);
                            break;
                    }

                }
            }

            @Override
            public void onError(ApiException e) {
                if(view != null){
                    // Request failures use the same status-message path rather than
                    // onPurchaseError.
                    view.onQrCodeStatus(e.getMessage(), true);
                }
            }
        });
    }

    /**
     * Unlike generateQrCode, it does not touch the loading state first. Offline is reported
     * through onQrCodeStatus, while server results go to onPurchaseSuccess or onPurchaseError.
     */
    public void confirmPurchase(String orderNo) {
        if(NetworkMonitor2.getInstance().isOffline()) {
            if(view != null){
                view.onQrCodeStatus("当前网络异常", true);
            }
            return;
        }

        model.queryQrCodeStatus(orderNo,new HttpCallback<PurchaseSucess>() {


            @Override
            public void onSuccess(PurchaseSucess result) {
                // A null result is dropped without telling the view.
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
        // Pending callbacks do nothing after this.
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
