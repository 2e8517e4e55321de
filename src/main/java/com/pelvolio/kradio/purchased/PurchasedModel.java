/*
 * Fetches pages of purchased items, 20 per request, through one reused PurchaseRequest. It
 * converts each server item into a PurchasedListItem and hands the rebuilt page to the callback
 * set with setCallback. A loading flag lets only one request run at a time. Calls made before a
 * callback is set, or while a request is pending, return without any notification.
 */
package com.pelvolio.kradio.purchased;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.kradio.lib.utils.TimeUtils;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.purchase.PurchaseRequest;
import com.pelvolio.opensdk.api.purchase.model.PurchasedItem;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import java.util.ArrayList;
import java.util.List;

public class PurchasedModel extends BaseModel {

    private int currentPage = 1;

    private PurchasedManager manager = PurchasedManager.getInstance();

    private PurchaseRequest purchaseRequest;

    private HttpCallback<BasePageResult<List<PurchasedListItem>>> callback;

    private boolean loading = false;

    public PurchasedModel() {
        purchaseRequest = new PurchaseRequest();
        purchaseRequest.setTag("purchased");
    }


    public void setCallback(HttpCallback<BasePageResult<List<PurchasedListItem>>> callback) {
        this.callback = callback;
    }


    /**
     * 请求我的已购列表
     */
    public void loadPurchasedList(int currentPage) {
        Log.d("purchased", "getPurchasedList pageNum " + currentPage);

        // The presenter sets the callback in newPurchasedModel; without one, requests are dropped
        // silently.
        if (callback == null) {
            return;
        }

        // A second request while one is pending is ignored rather than queued, so a rapid loadMore
        // after a refresh is lost.
        if (loading) {
            return;
        }

        // Set before the network call and cleared on both the success and the error path, which
        // keeps one request pending at a time.
        loading = true;

        // Uses the page argument, not the currentPage field, with a fixed page size of 20.
        purchaseRequest.getPurchasedList(currentPage, 20,
                new HttpCallback<BasePageResult<List<PurchasedItem>>>() {
                    @Override
                    public void onSuccess(BasePageResult<List<PurchasedItem>> basePageResult) {
                        handleResult(basePageResult);
                    }

                    public void handleResult(BasePageResult<List<PurchasedItem>> basePageResult) {

                        BasePageResult<List<PurchasedListItem>> converted = convertPage(basePageResult);
                        // The callback runs before the flag is cleared, so a loadPurchasedList
                        // made from inside the callback's onSuccess is ignored. onError clears the
                        // flag first, so a retry started from the error callback goes through.
                        callback.onSuccess(converted);
                        loading = false;
                    }

                    @Override
                    public void onError(ApiException e) {
                        loading = false;
                        callback.onError(e);
                    }
                });
    }

    /**
     * Copies every paging field across unchanged; only the data list is converted.
     */
    private BasePageResult<List<PurchasedListItem>> convertPage(BasePageResult<List<PurchasedItem>> purchasedPage) {

        BasePageResult<List<PurchasedListItem>> resultPage = new BasePageResult<>();
        resultPage.setDataList(convertItems(purchasedPage.getDataList()));
        resultPage.setHaveNext(purchasedPage.getHaveNext());
        resultPage.setCount(purchasedPage.getCount());
        resultPage.setCurrentPage(purchasedPage.getCurrentPage());
        resultPage.setHavePre(purchasedPage.getHavePre());
        resultPage.setNextPage(purchasedPage.getNextPage());
        resultPage.setPrePage(purchasedPage.getPrePage());
        resultPage.setPageSize(purchasedPage.getPageSize());
        resultPage.setSumPage(purchasedPage.getSumPage());

        return resultPage;
    }

    private List<PurchasedListItem> convertItems(List<PurchasedItem> purchasedItems) {

        // An empty or null server list becomes a null list, not an empty one, so the view can
        // receive null items.
        if (CollectionUtils.isEmpty(purchasedItems)) {
            return null;
        }
        // Read once per page. It assumes getCurPlayItem returns an item, even when nothing has
        // been played yet.
        String playingRadioId = PlayerManager.getInstance().getCurPlayItem().getRadioId();

        List<PurchasedListItem> purchasedList = new ArrayList<>();
        for (int i = 0; i < purchasedItems.size(); i++) {
            PurchasedItem item = purchasedItems.get(i);
            PurchasedListItem listItem = new PurchasedListItem();
            listItem.setId(item.getId());
            listItem.setName(item.getName());
            listItem.setImage(item.getImg());
            listItem.setOnline(item.getOnline() == 1);
            listItem.setCategory(1);
            // 创建时间
            String timeDesc = TimeUtils.formatTimeAgo(item.getCreateTime());
            // Every converted row starts with state 0, which PurchasedPresenter reads as pending.
            listItem.setState(0);
            listItem.setDisplayTime(timeDesc);
            listItem.setContentType(105);
            // 当前正在播放
            if (TextUtils.equals(String.valueOf(item.getId()), playingRadioId)) {
                listItem.setPlaying(true);
            }
            listItem.setVip(item.getVip());
            listItem.setFine(item.getFine());
            purchasedList.add(listItem);
        }
        return purchasedList;
    }

    @Override
    public void release() {
    }
}
