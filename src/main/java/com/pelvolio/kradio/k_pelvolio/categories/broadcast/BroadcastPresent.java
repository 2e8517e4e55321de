/*
 * Presenter between BroadcastListFragment and BroadcastModel. initCategory sets the category and
 * loads page one, loadMore either fetches the next page or ends the footer, and requestBroadcasts
 * delivers each result to the view with the loadingMore flag, which tells it whether to append or
 * replace. toSimpleList turns the loaded rows into the lighter entries the player helper takes.
 */
package com.pelvolio.kradio.k_pelvolio.categories.broadcast;

import android.text.TextUtils;

import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.player.bean.BroadcastRadioDetailData;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class BroadcastPresent extends BasePresenter<BroadcastModel, BroadcastView> {

    public BroadcastPresent(BroadcastView mvpView) {
        super(mvpView);
    }

    @Override
    protected BroadcastModel createModel() {
        return new BroadcastModel();
    }

    /**
     * Read by the response callback when it runs, not captured when the request is made; true
     * makes the view append and false makes it replace.
     */
    private boolean loadingMore;

    public boolean hasNextPage() {
        return model.hasNext();
    }

    public ArrayList<BroadcastRadioSimpleData> toSimpleList(List<BroadcastRadioDetailData> detailList) {
        // A null input returns null rather than an empty list.
        if (detailList == null) {
            return null;
        }
        ArrayList<BroadcastRadioSimpleData> list = new ArrayList<>();
        int size = detailList.size();
        for (int i = 0; i < size; i++) {
            BroadcastRadioDetailData data = detailList.get(i);
            BroadcastRadioSimpleData ndata = new BroadcastRadioSimpleData();
            ndata.setBroadcastId(data.getBroadcastId());
            String freq = data.getFreq();
            if (TextUtils.isEmpty(freq)){
                freq = "";
            }
            // Example: name "News" with frequency "101.1" gives "News  101.1"; an empty frequency
            // gives "News" followed by two spaces.
            ndata.setName(data.getName() + "  " + freq);
            ndata.setImg(data.getIcon());
            list.add(ndata);
        }
        return list;

    }

    public void initCategory(int categoryId) {
        applyCategoryId(categoryId);
        //首先加载第一页数据
        model.setNextPage(1);
        requestBroadcasts();
        loadingMore = false;
    }

    public void loadMore() {
        boolean hasNext = model.hasNext();
        // With no next page, the view only ends the footer animation and no request is sent.
        if (!hasNext) {
            //没有更多数据了
            view.stopLoadMore();
        }else {
            loadingMore = true;
            requestBroadcasts();
        }
    }

    private void applyCategoryId(int categoryId) {
        model.setCategoryId(categoryId);
    }

    public void requestBroadcasts() {
        // The view is cast to BaseFragment, so this presenter works only with a fragment view.
        // Binding until DESTROY_VIEW stops delivery once the fragment's view is gone.
        model.loadBroadcasts(((BaseFragment) view).bindUntilEvent(FragmentEvent.DESTROY_VIEW), new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                List<BroadcastRadioDetailData> news = (List<BroadcastRadioDetailData>) data;
                onBroadcastsLoaded(news);
            }

            public void onBroadcastsLoaded(List<BroadcastRadioDetailData> data) {
                // The null check covers a response that arrives after the view has been detached.
                if (view != null) {
                    view.showBroadcasts(data,loadingMore);
                }
            }

            /**
             * 接口请求失败会回调
             */
            @Override
            public void onError(ApiException e) {
                // A failure only ends the load-more footer; the list data is left as it was.
                if (view != null) {
                    view.stopLoadMore();
                }
            }
        });
    }

}
