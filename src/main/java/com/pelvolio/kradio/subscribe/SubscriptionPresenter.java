/*
 * Drives the subscription list screen: it loads pages of subscriptions through SubscribeModel,
 * maps them to SubscribeConfig entries, shows them on the SubscriptionView and toggles one entry's
 * subscription. reload resets paging and fetches currentPage. loadMore fetches nextPage only while
 * the last response said more pages exist, and both rely on the hasMore and nextPage values that
 * the response handler writes. The constructor registers an observer with "UserComponent" and
 * detach removes it. The page size is 20 unless a flavor Counter supplies another.
 */
package com.pelvolio.kradio.subscribe;

import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.component.ComponentCallback2;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.Counter;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

public class SubscriptionPresenter extends BasePresenter<SubscribeModel, SubscriptionView> {
    /**
     * Static, so a size taken from one presenter's pageLoader also applies to every later
     * presenter in the process.
     */
    private static int pageSize = 20;
    /**
     * The page reload asks for; a response whose current page differs from it is passed to the
     * view as an append.
     */
    int currentPage = 1;
    private int type;
    private Counter pageLoader;
    private SubscriptionUserObserver userObserver;

    /**
     * hasMore and nextPage are written by each successful response and reset by reload to false
     * and -1.
     */
    boolean hasMore = false;
    int nextPage = -1;

    @Override
    protected SubscribeModel createModel() {
        return createSubscribeModel();
    }

    public SubscriptionPresenter(SubscriptionView view, int type) {
        super(view);

        this.type = type;

        userObserver = new SubscriptionUserObserver();
        DynamicComponentObservers.addObserver("UserComponent", userObserver);

        // May return null, in which case the default size stays.
        pageLoader = FlavorImplLoader.newImpl("KRadioSubscribePageLoadImpl");
        if(pageLoader != null && pageLoader.hasItems()) {
            pageSize = pageLoader.count();
        }
    }

    /**
     * onCall returns false for every action, including user_login and user_logout, and asks to run
     * on the main thread.
     */
    private class SubscriptionUserObserver implements DynamicComponent, ComponentCallback2 {

        @Override
        public String getName() {
            return this.getClass().getSimpleName();
        }

        @Override
        public boolean onCall(ComponentEvent componentEvent) {

            switch (componentEvent.getActionName()) {
                case "user_login":

                    break;
                case "user_logout":

                    break;
            }
            return false;
        }

        @Override
        public Boolean shouldActionRunOnMainThread(String s, ComponentSession componentSession) {
            return true;
        }
    }

    protected SubscribeModel createSubscribeModel() {
        return new SubscribeModel();
    }

    private void fetchSubscriptionData(int page) {
        // Returns without fetching when no view is attached.
        if (view == null) {
            return;
        }

        // When offline, shows the error state, hides loading and sends no request.
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            Log.i("SubscriptionPresenter", "fetchSubscriptionData no network");
            view.showError();
            view.hideLoading();
            return;
        }
        this.model.loadSubscribePage(type, page, pageSize, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BasePageResult) o);
            }

            public void handleResult(BasePageResult<List<SubscribeInfo>> result) {
                if (view != null) {
                    view.hideLoading();
                    SubscriptionPresenter.this.hasMore = result.getHaveNext() == 1;
                    SubscriptionPresenter.this.nextPage = result.getNextPage();
                    // An empty page maps to null, and that null is what the view receives; the
                    // mapping also reads the player's current item.
                    List<SubscribeConfig> subscribeList = SubscribeInfoMapper.toEntriesFromInfo(result.getDataList());
                    // Reload asks for page 1 and gets false, so the list is replaced; loadMore
                    // with nextPage 2 gets true, so the page is appended.
                    view.showSubscriptions(subscribeList, result.getCount(), result.getCurrentPage() != currentPage);
                    view.showSubscribeState(hasUnsubscribed(subscribeList));
                }
            }

            @Override
            public void onError(ApiException e) {
                Log.e("SubscriptionPresenter", "onError", e);
                if (view != null) {
                    view.hideLoading();
                    // 608: network certificate validation failed
                    if (e.getCode() == 608) {
                        view.showMessage(ResUtil.getString(R.string.home_network_certificate_error), true);
                    } else {
                        // Every other code shows the generic error page.
                        view.showError();
                    }
                }
            }
        });
    }

    public void reload() {
        // Reset before the fetch, so loadMore does nothing until the new first page answers.
        this.nextPage = -1;
        this.hasMore = false;
        view.hideErrorPage();
        view.showLoading();
        view.clearList();
        fetchSubscriptionData(currentPage);
    }

    public void loadMore() {
        // hasMore is false before the first response and after the last page.
        if(hasMore) {
            fetchSubscriptionData(nextPage);
        }
    }

    private boolean hasUnsubscribed(List<SubscribeConfig> subscribeList) {
        boolean hasUnSub = false;
        if(!CollectionUtils.isEmpty(subscribeList)) {
            for (int i = 0; i < subscribeList.size(); i++) {
                // count holds the subscription type, copied from type through sortOrder; any entry
                // with 0 makes this true, and a null or empty list gives false.
                if (subscribeList.get(i).getCount() == 0) {
                    hasUnSub = true;
                    break;
                }
            }
        }
        return hasUnSub;
    }


    @Override
    public void detach() {
        super.detach();
        // Removes the same observer instance the constructor added.
        DynamicComponentObservers.removeObserver("UserComponent", userObserver);
    }

    /**
     * Affects only later fetches; it does not reload.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * 切换订阅和取消订阅
     */
    public void toggleSubscription(final SubscribeConfig subscribeConfig, final int position) {
        // Offline shows the no-network message and leaves the entry untouched.
        if(!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            view.showMessageRes(R.string.no_net_work_str);
            return;
        }

        final SubscribeConfig item = subscribeConfig;
        // Rebuilds a ContentInfo using the mapper's slot layout: the id comes from updateTime and
        // the type from count. The summary "4" is reported as the location by SubscriptionApi.
        ContentInfo info = new ContentInfo();
        info.setCreatedAt(item.getUpdateTime());
        info.setName(item.getTitle());
        info.setSortOrder(item.getCount());
        info.setCoverUrl(item.getCoverUrl());
        info.setSummary("4");
        info.setAuthor(item.getAuthorName());
        // An enabled entry counts as subscribed, so it is unsubscribed, and a disabled one is
        // subscribed.
        if (item.isEnabled()) {
            this.model.unsubscribe(info, new SubscribeCallback() {
                @Override
                public void onResult(boolean isSubscribed, int status) {
                    // The local flag, count and message change only when the server confirms.
                    if (isSubscribed) {
                        item.setEnabled(false);
                    }
                    if (view != null && isSubscribed) {
                        view.refreshItem(position);
                        view.showMessageRes(R.string.un_subscribed_success_str);
                    }
                }

                // A failure leaves the entry and the view unchanged and shows no message.
                @Override
                public void onFailure(SubscribeError e) {

                }
            });
        } else {
            this.model.subscribe(info, new SubscribeCallback() {
                @Override
                public void onResult(boolean subscribed, int status) {
                    // As in the unsubscribe branch, the entry changes only on a true result.
                    if (subscribed) {
                        item.setEnabled(true);
                    }
                    if (view != null && subscribed) {
                        view.refreshItem(position);
                        view.showMessageRes(R.string.subscribed_success_str);
                    }
                }

                @Override
                public void onFailure(SubscribeError e) {

                }
            });
        }
    }
}
