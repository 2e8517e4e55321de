/*
 * Connects a PurchasedView to a PurchasedModel. The presenter registers itself as the model's
 * callback, so results come back through onSuccess and onError. loadData checks the network,
 * clears the list and asks for the first page. loadMore then follows the server's nextPage while
 * haveNext is 1. A user observer is added when the presenter is constructed and removed in detach.
 */
package com.pelvolio.kradio.purchased;

import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.component.ComponentCallback2;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.mvp.BaseModel2;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

public class PurchasedPresenter extends BasePresenter implements HttpCallback<BasePageResult<List<PurchasedListItem>>> {

    /**
     * Fixed at 1. refresh always requests this page, and showResult compares the returned page
     * with it to choose between replacing and appending rows.
     */
    int page = 1;
    /**
     * Updated only from server results. refresh sets it to false, so loadMore does nothing until
     * the first page arrives.
     */
    boolean hasMore = false;

    private PurchasedUserObserver userObserver = new PurchasedUserObserver();

    @Override
    protected BaseModel2 createModel() {
        // Goes through newPurchasedModel so the model gets this presenter as its callback.
        return newPurchasedModel();
    }

    /**
     * Any override must also set the callback, because the model drops every request while its
     * callback is null.
     */
    protected PurchasedModel newPurchasedModel() {
        PurchasedModel model = new PurchasedModel();
        model.setCallback(this);
        return model;
    }

    public PurchasedPresenter(PurchasedView view) {
        super(view);
        // Added when the presenter is constructed, so detach must be called to remove it from the
        // observer list.
        DynamicComponentObservers.addObserver("UserComponent", userObserver);
    }

    /**
     * 拉取我的已购数据
     */
    public void loadData() {
        if (view == null) {
            return;
        }
        // With no network, the error view is shown and the current list is left as it is, because
        // clearing only happens after this check.
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            Log.i("PurchasedPresenter", "fetchPurchasedData no network");
            ((PurchasedView) view).showError();
            return;
        }
        ((PurchasedView) view).hideErrorPage();
        ((PurchasedView) view).clearList();

        refresh();
    }

    public void refresh() {
        nextPage = -1;
        hasMore = false;
        requestPage(page);
    }

    public void loadMore() {
        if (hasMore) {
            requestPage(nextPage);
        }
    }

    /**
     * The parameter shadows the page field, so loadMore passes nextPage here, not the first page.
     */
    private void requestPage(int page) {
        ((PurchasedModel) model).loadPurchasedList(page);
    }

    private boolean containsPendingItem(List<PurchasedListItem> data) {

        if (CollectionUtils.isEmpty(data)) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            PurchasedListItem item = data.get(i);
            // The model gives every row state 0, so any non-empty page turns the pending hint on.
            if (item.getState() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void detach() {
        super.detach();
        DynamicComponentObservers.removeObserver("UserComponent", userObserver);
    }

    public void showResult(BasePageResult<List<PurchasedListItem>> result) {
        if (view != null) {
            ((PurchasedView) view).hideLoading();

            // Only a haveNext of exactly 1 enables loadMore. nextPage is stored even when there is
            // no next page.
            hasMore = result.getHaveNext() == 1;
            nextPage = result.getNextPage();

            // Example: refresh asks for page 1, the result reports page 1, and the rows replace
            // the list. A later loadMore asks for nextPage 2, the result reports page 2, and the
            // rows are appended. The data list can be null when the page was empty.
            boolean append = result.getCurrentPage() != page;
            ((PurchasedView) view).showItems(result.getDataList(), append);

            ((PurchasedView) view).showPendingHint(containsPendingItem(result.getDataList()));
            ((PurchasedView) view).showTotalCount(result.getCount());
        }
    }

    int nextPage = -1;

    @Override
    public void onError(ApiException e) {
        Log.e("PurchasedPresenter", "onError", e);
        if (view != null) {
            ((PurchasedView) view).hideLoading();

            // Code 608 shows a specific string with the retry flag set; every other error shows
            // the generic error view.
            if (e.getCode() == 608) { // 证书有问题
                ((PurchasedView) view).showErrorMessage(ResUtil.getString3(R.string.home_network_certificate_error), true);
            } else {
                ((PurchasedView) view).showError();
            }
        }
    }

    @Override
    public void onSuccess(BasePageResult<List<PurchasedListItem>> result) {
        showResult(result);
    }


    private class PurchasedUserObserver implements DynamicComponent, ComponentCallback2 {
        @Override
        public String getName() {
            // Resolves to the nested class name, "PurchasedUserObserver".
            return this.getClass().getSimpleName();
        }

        @Override
        public Boolean shouldActionRunOnMainThread(String actionName, ComponentSession session) {
            return true;
        }

        @Override
        public boolean onCall(ComponentEvent caller) {
            switch (caller.actionName()) {
                case "user_login":
                    break;
                case "user_logout":
                    break;
            }
            return false;
        }
    }
}
