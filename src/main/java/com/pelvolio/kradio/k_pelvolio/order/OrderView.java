/*
 * Screen callbacks that OrderPresenter uses to show an order page, a network error or a message
 * with optional retry.
 */
package com.pelvolio.kradio.k_pelvolio.order;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.api.purchase.model.Order;

import java.util.List;

/**
 * 我的订单
 */
public interface OrderView extends BaseView {

    void showNetworkError();

    void showOrders(List<Order> orders, int pageNumber);

    void showError(String error, boolean retry);

}
