/*
 * Fetches one page of orders through PurchaseRequest and hands every result or error to the single
 * callback the presenter sets.
 */
package com.pelvolio.kradio.k_pelvolio.order;

import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.purchase.PurchaseRequest;
import com.pelvolio.opensdk.api.purchase.model.Order;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

/**
 * 我的订单数据层
 */
public class OrderModel extends BaseModel {

    HttpCallback<BasePageResult<List<Order>>> callback;
    PurchaseRequest request;

    public OrderModel() {
        request = new PurchaseRequest();
        request.setTag("k.order.model");
    }

    public void setCallback(HttpCallback<BasePageResult<List<Order>>> callback) {
        this.callback = callback;
    }

    public void loadOrders(int pageNumber) {
        Log.d("k.order.model", "getOrderList " + pageNumber);
        // Without a callback, nothing is requested and nothing is reported.
        if (null == callback) return;

        // Offline, an ApiException with code 607 is reported at once and no request is sent. The
        // presenter treats any code other than 608 as a network error.
        if (!NetworkUtil.isNetworkAvailable(AppDelegate.getInstance().getApplication())) {
            ApiException ex = new ApiException(607, "");
            callback.onError(ex);
            return;
        }

        // Each page holds 20 orders.
        int pageSize = 20;
        request.getOrderList(pageNumber, pageSize, callback);
    }

    @Override
    public void release() {
    }

}
