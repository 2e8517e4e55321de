/*
 * Drives the VIP purchase screen. loadMeals fetches meal packages, requestQrCode gets a payment QR
 * code for a chosen meal and album, and checkPayResult asks for the result of an order, with each
 * outcome passed to VipOrderView. The model from createModel is cast to VipOrderQrCodeModel at
 * every call. detach only clears view, so each callback checks for null before it touches the
 * view.
 */
package com.pelvolio.kradio.pay.vip;

import android.util.Log;

import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.kradio.lib.base.mvp.BaseModel2;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.api.purchase.model.VipMeals;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

public class VipOrderPresenter extends BasePresenter implements NetworkStatusMonitor.NetworkStatusListener {

    @Override
    protected BaseModel2 createModel() {
        // createQrCodeModel is protected, so a subclass can supply a different QR-code model.
        return createQrCodeModel();
    }

    private boolean enabled = true;

    public VipOrderPresenter(VipOrderView vipOrderView) {
        super(vipOrderView);
    }

    protected VipOrderQrCodeModel createQrCodeModel() {
        return new VipOrderQrCodeModel();
    }

    //加载套餐列表
    public void loadMeals() {
        // The balance load and loading state start before the request is sent, and only if a view
        // is attached.
        if (view != null) {
            ((VipOrderView) view).loadBalance();
            ((VipOrderView) view).showLoading();
        }

        ((VipOrderQrCodeModel) model).requestMeals(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: data that is not a List throws ClassCastException, while a null
                // passes through.
                handleMeals((List<VipMeals>) data);
            }

            public void handleMeals(List<VipMeals> data) {
                // A null result leaves the view in its loading state with no error.
                if (view != null && data != null) {
                    ((VipOrderView) view).showMeals(data);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (view != null) {
                    ((VipOrderView) view).showError(ex.getMessage(), true);
                }
            }
        });
    }

    //获取二维码
    public void requestQrCode(Long mealId, Long albumId) {

        // The previous QR code is hidden and marked expired before any new request, even when the
        // request is then skipped because the device is offline.
        if (view != null) {
            ((VipOrderView) view).hideQrCodeLoading();
            ((VipOrderView) view).onQrCodeExpired();
        }

        // When offline, no request is made; the view gets a network error status instead.
        if (NetworkMonitor2.getInstance().isOffline()) {
            if (view != null) {
                ((VipOrderView) view).onQrCodeStatus("当前网络异常", true);
            }
            return;
        }

        ((VipOrderQrCodeModel) model).requestQrCode(mealId, albumId, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleQrCode((QRCodeInfo) data);
            }

            public void handleQrCode(QRCodeInfo data) {
                if (view != null && data != null) {
                    // Status 1 means the code is ready; every other status is reported as an
                    // error.
                    if (data.getStatus() == 1) {
                        ((VipOrderView) view).showQrCode(data);
                    } else {
                        String message = "";
                        switch (data.getStatus()) {
                            case 0:
                                message = "生成二维码失败";
                                break;
                            case 2:
                                message = "支付金额发生了变化";
                                break;
                            case 3:
                                message = "您已经支付过啦";
                                break;
                            // Any status besides 0, 2 or 3 leaves message as the empty string set
                            // above.
                            default:
                                break;
                        }
                        //调用show方法加载 错误信息
                        ((VipOrderView) view).onQrCodeStatus(message, true);
                    }
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (view != null) {
                    //调用show方法加载 错误信息
                    ((VipOrderView) view).onQrCodeStatus(ex.getMessage(), true);
                }
            }
        });
    }

    /**
     * Cancels every model request carrying the model's tag, including requests made for loadMeals.
     */
    public void cancelRequest() {
        ((VipOrderQrCodeModel) model).cancelRequests();
    }

    //查询支付结果
    public void checkPayResult(String orderId) {

        // Same offline short-circuit as requestQrCode, but the QR code is not cleared first.
        if (NetworkMonitor2.getInstance().isOffline()) {
            if (view != null) {
                ((VipOrderView) view).onQrCodeStatus("当前网络异常", true);
            }

            return;
        }

        ((VipOrderQrCodeModel) model).queryQrCodeStatus(orderId, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handlePurchase((PurchaseSucess) data);
            }

            public void handlePurchase(PurchaseSucess data) {
                // A null purchase result reports neither success nor error.
                if (view != null && data != null) {
                    ((VipOrderView) view).onPurchaseSuccess(data);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (view != null) {
                    ((VipOrderView) view).onPurchaseError(ex.getMessage());

                }
            }
        });
    }




    @Override
    public void detach() {
        // In-flight requests are not cancelled; their callbacks still run and skip the view
        // because of the null checks.
        view = null;
    }

    @Override
    public void onStatusChanged(int currentNetworkType, int networkTypeBeforeChanged) {

        Log.i("VipOrderPresenter", "onStatusChanged: : " + currentNetworkType);

        // 网络已连接时重新 attach
        if (currentNetworkType == 2 || currentNetworkType == 1) {
            // Only network types 1 and 2 lead to attach; any other value only logs.
            attach();
        }
    }
}
