/*
 * Drives paging of the order list: refresh asks for page 1 and loadMore for the next page. The
 * loading flag blocks overlapping requests, and hasNext follows the server's haveNext value.
 * Results and errors arrive through HttpCallback and are forwarded to OrderView. Between attach
 * and detach it listens for network changes and refreshes when the network comes back. The model
 * is built by createModel through createOrderModel, which makes this presenter the model's
 * callback.
 */
package com.pelvolio.kradio.k_pelvolio.order;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.BaseModel2;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.purchase.model.Order;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

/**
 * 我的订单列表控制器
 */
public class OrderPresenter extends BasePresenter implements NetworkMonitor2.NetworkListener, HttpCallback<BasePageResult<List<Order>>> {

    /**
     * One-based page of the latest request.
     */
    int pageNumber = 1;
    /**
     * False until a page arrives, so loadMore does nothing before the first result.
     */
    boolean hasNext = false;
    boolean loading = false;

    public OrderPresenter(OrderView userOrdersView) {
        super(userOrdersView);
    }


    @Override
    public void attach() {
        super.attach();
        // 加入网络监听器
        NetworkMonitor2.getInstance().addListener(this);
    }


    @Override
    public void detach() {
        super.detach();
        NetworkMonitor2.getInstance().removeListener(this);
    }

    protected OrderModel createOrderModel() {

        OrderModel orderModel = new OrderModel();
        orderModel.setCallback(this);
        return orderModel;
    }

    // 刷新数据，数据层未初始化时不响应
    void refresh() {
        // A refresh asked for while any load is running is dropped, not queued.
        if (loading) return;
        if (null == model) return;

        loading = true;
        pageNumber = 1;
        ((OrderModel) this.model).loadOrders(pageNumber);
    }

    // 加载更多，数据层未初始化，或者没有更多数据时不响应
    void loadMore() {
        if (loading) return;
        if (null == model) return;
        if (!hasMore()) return;

        loading = true;
        // The page number is advanced before the request, and onError steps it back.
        pageNumber++;
        ((OrderModel) this.model).loadOrders(pageNumber);
    }

    // 查看是否可以加载更多数据
    boolean hasMore() {
        return hasNext;
    }

    //==========================================================
    // Model callback

    public void onOrdersLoaded(BasePageResult<List<Order>> pageResult) {
        if (null != view && null != pageResult) {
            // haveNext equal to 1 means more pages exist.
            hasNext = (1 == pageResult.getHaveNext());

            OrderView orderView = (OrderView) view;
            // The server's current page is passed on, not the local pageNumber; the view replaces
            // the list only for page 1.
            orderView.showOrders(pageResult.getDataList(), pageResult.getCurrentPage());
        }

        // Cleared even when the view or result is null, so later loads are not blocked.
        loading = false;
    }

    //==========================================================
    // HttpCallback

    @Override
    public void onError(ApiException e) {
        // Code 608 shows the certificate message with a retry. Every other error, including the
        // offline 607, shows the network error screen.
        if (null != e && e.getCode() == 608) {
            OrderView orderView = (OrderView) view;
            orderView.showError(ResUtil.getString3(R.string.home_network_certificate_error), true);
        } else {
            ((OrderView) view).showNetworkError();
        }
        // Undoes loadMore's advance. Example: a failed move from page 2 to 3 resets it to 2, so
        // the next loadMore asks for 3 again; page 1 stays 1.
        if (pageNumber > 1) pageNumber--;
        loading = false;
    }

    @Override
    public void onNetworkChanged(boolean available) {
        // Losing the network does nothing; regaining it reloads from page 1.
        if (available) {
            refresh();
        }
    }

    @Override
    protected BaseModel2 createModel() {
        return createOrderModel();
    }

    @Override
    public void onSuccess(BasePageResult<List<Order>> pageResult) {
        onOrdersLoaded(pageResult);
    }

}
