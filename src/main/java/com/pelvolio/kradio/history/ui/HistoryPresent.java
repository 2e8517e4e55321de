/*
 * Drives the listening-history screen: it loads items through HistoryModel, prepends header items
 * and tells the HistoryView what to show. A load starts from refreshHistory, which first clears
 * the view and shows loading, or directly from the model's sync callback. Both paths re-read
 * whether the user is bound, skip the request when a bound user has no network, and pass the
 * result to showHistory. A network listener, a user-component observer registered in the
 * constructor and the model sync callback set in attach all trigger reloads; detach removes all
 * three.
 */
package com.pelvolio.kradio.history.ui;

import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.component.ComponentCallback2;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.history.bean.HeadTitleItem;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.ItemAcceptor;
import com.pelvolio.kradio.lib.base.mvp.BaseModel2;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresent extends BasePresenter {

    /**
     * A true flag from the network monitor reloads the history with the loading state shown; false
     * is ignored.
     */
    NetworkMonitor2.NetworkListener loginStateListener = new NetworkMonitor2.NetworkListener() {
        @Override
        public void onNetworkChanged(boolean isLogin) {
            if (isLogin){
                refreshHistory();
            }
        }
    };

    public HistoryPresent(HistoryView view) {
        super(view);
        DynamicComponentObservers.addObserver("UserComponent", userObserver);
    }

    /**
     * Cached isUserBound value from the user component. It is read in attach and again at the
     * start of every load, and showHistory and the error callback use it to pick headers and the
     * empty state.
     */
    private boolean userBound;

    private DynamicComponent userObserver = new HistoryUserObserver();

    @Override
    public void attach() {
        super.attach();
        userBound = (Boolean) DynamicComponentObservers.getComponentValue("UserComponent", "isUserBound");
        NetworkMonitor2.getInstance().addListener(loginStateListener);
        // reload whenever the stored history changes
        ((HistoryModel) model).setSyncCallback(changed -> loadHistory());
    }

    @Override
    public void detach() {
        DynamicComponentObservers.removeObserver("UserComponent", userObserver);
        ((HistoryModel) model).setSyncCallback(null);
        super.detach();
        NetworkMonitor2.getInstance().removeListener(loginStateListener);
    }



    @Override
    protected BaseModel2 createModel() {
        return createHistoryModel();
    }

    protected HistoryModel createHistoryModel() {
        return new HistoryModel();
    }

    public void refreshHistory() {
        if (view != null) {
            ((HistoryView) view).clearContent();
            ((HistoryView) view).showLoading();
        }
        loadHistory();
    }

    private void loadHistory() {
        // Without a model there is nothing to load, and the view keeps whatever state it was in.
        if (model == null) {
            return;
        }

        userBound = (Boolean) DynamicComponentObservers.getComponentValue("UserComponent", "isUserBound");
        // A bound user with no network gets the no-sign-in message and no request is made; an
        // unbound user goes on to load whatever the network state.
        if (userBound && !NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            if (view != null) {
                ((HistoryView) view).hideLoading();
                ((HistoryView) view).setHasData(false);
                ((HistoryView) view).showMessage(ResUtil.getString(R.string.home_network_nosigin), false);
            }
            return;
        }

        ((HistoryModel) model).loadHistoryByLogin(userBound, new HttpCallback<List<HistoryItem2>>() {
            @Override
            public void onSuccess(List<HistoryItem2> data) {
                if (view != null) {
                    ((HistoryView) view).hideLoading();
                    showHistory(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                Log.e("HistoryPresent", "onError: "+e);
                if (view != null) {
                    ((HistoryView) view).hideLoading();
                    if (userBound && !NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
                        if (view != null) {
                            ((HistoryView) view).hideLoading();
                            ((HistoryView) view).setHasData(false);
                            ((HistoryView) view).showMessage(ResUtil.getString(R.string.home_network_nosigin), false);
                        }
                    }else if (userBound) {
                        ((HistoryView) view).showEmpty();
                    }
                }
            }
        });
    }

    /**
     * 历史记录
     */
    private void showHistory(List<HistoryItem2> data) {
        // Headers are inserted into the same list that is handed to the view. The count is taken
        // before any insert. An unbound user with 3 items gets [151 tip, 152 count 3, three
        // items]. A bound user with 3 gets [152, three items]. A bound user with none gets the
        // empty state.
        if (data == null) {
            data = new ArrayList<>();
        }

        //是否有历史
        int size = data.size();
        boolean hasHistory = size > 0;

        if (!userBound) {
            HeadTitleItem logTipItem = new HeadTitleItem();
            logTipItem.setTypeId(151);
            // The tip item's height is -2 when there is history and -1 when there is none.
            logTipItem.setItemHeight(hasHistory ? -2 : -1);
            data.add(0, logTipItem);
        }

        if (hasHistory) {
            HeadTitleItem logDescItem = new HeadTitleItem();
            logDescItem.setCount(size);
            logDescItem.setTypeId(152);
            // The count header goes first for a bound user, or after the tip item for an unbound
            // one.
            data.add(userBound ? 0 : 1, logDescItem);
            ((HistoryView) view).setHasData(true);
        } else {
            ((HistoryView) view).setHasData(false);
        }

        if (!CollectionUtils.isEmpty(data)) {
            ((HistoryView) view).showHistory(data);

        } else if (userBound) {
            ((HistoryView) view).showEmpty();
        } else {

            ItemAcceptor itemAcceptor = FlavorImplLoader.newImpl("KRadioHistoryImpl");
            if (itemAcceptor != null) {
                itemAcceptor.acceptItem(view);
            } else {
                ((HistoryView) view).showEmpty();
            }


        }

    }

    /**
     * 清空历史
     */
    public void clearHistory() {
        ((HistoryModel) model).clearHistory(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (view != null) {
                    showHistory(null);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * Reloads on login and logout events and only logs BACKTYPE_SWITCH. onCall always returns
     * false, and every action is asked to run on the main thread.
     */
    private class HistoryUserObserver implements DynamicComponent,ComponentCallback2{

        @Override
        public boolean onCall(ComponentEvent event) {
            switch (event.getActionName()) {
                case "user_login":
                case "user_logout":
                    refreshHistory();
                    break;
                case "BACKTYPE_SWITCH":
                    Log.e("HistoryUserObserver", "onCall: BACKTYPE_SWITCH");
                    break;
            }
            return false;
        }

        @Override
        public Boolean shouldActionRunOnMainThread(String actionName, ComponentSession session) {
            return true;
        }

        @Override
        public String getName() {
            return "HistoryPresent-UserObserver";
        }

    }

}
