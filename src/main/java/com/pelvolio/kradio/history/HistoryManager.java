/*
 * Routes playback history to one of two repositories by whether the user is bound. A bound user
 * gets the logged-in repository, paired with UploadHistoryManager for uploads; otherwise the local
 * one is used. The single instance picks a repository from the UserComponent value when it is
 * constructed. It switches repositories when histories are loaded, always using the local one when
 * offline, and when the observer added by init sees a login or logout. Most HistoryStore methods
 * forward to whichever repository is current, so their results depend on the last switch. It also
 * keeps a read-once broadcast list in shared preferences.
 */
package com.pelvolio.kradio.history;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelvolio.base.utils.SharedPrefs;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.component.ComponentCallback2;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.history.db.DbCallback;
import com.pelvolio.kradio.history.db.repository.HistoryStore;
import com.pelvolio.kradio.history.db.repository.LocalHistoryRepository;
import com.pelvolio.kradio.history.db.repository.LoginedHistoryRepository;
import com.pelvolio.kradio.history.db.repository.UploadHistoryManager;
import com.pelvolio.kradio.history.sync.PlaybackHistoryListener;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.SetupHandler;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据用户的登录状态，切换不同的数据仓库
 */
public class HistoryManager implements HistoryStore {

    /**
     * The instance is created the first time getInstance touches this class, and class
     * initialization ensures it is created only once, even with concurrent callers.
     */
    private static class InstanceHolder {

        private static final HistoryManager INSTANCE = new HistoryManager();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor adds it to the PlayerManager.
     */
    private BasePlayStateListener playStateListener = new PlaybackHistoryListener(this);

    /**
     * The current repository; the load methods and the user observer reassign it.
     */
    HistoryStore historyStore;
    private DynamicComponent userObserver;
    private UploadHistoryManager localHistory;
    /**
     * The last known bound state. loadHistory and the logout handler compare against it, so it
     * must still hold the previous value when they run.
     */
    private boolean userBound;

    private HistoryManager() {
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        localHistory = UploadHistoryManager.getInstance();
        try {
            // If the lookup throws, userBound stays false and the local repository is chosen.
            userBound = (boolean) DynamicComponentObservers.getComponentValue("UserComponent",
                                "isUserBound");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userBound) {
            historyStore = LoginedHistoryRepository.getInstance();
        } else {
            historyStore = LocalHistoryRepository.getInstance();
        }
    }

    public static HistoryManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init() {
        Log.e("HistoryManager", "init: ");
        if (userBound) {
            localHistory.startSaving();
        }

        // 监听登录状态，切换数据源
        userObserver = new HistoryUserObserver();
        // Login and logout switching starts only after init has run; calling init again creates
        // and adds another observer.
        DynamicComponentObservers.addObserver("UserComponent", userObserver);
    }


    @Override
    public void loadHistories(HttpCallback<List<HistoryItem2>> callback) {
        // With no network the local repository is used even for a bound user, and historyStore is
        // switched to it.
        if (!NetworkUtil
                .isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            Log.d("playNetOrLocal", "!isNetworkAvailable-");
            loadLocalHistory(callback);
        } else {
            loadHistoriesByLogin(callback);
        }
    }

    @Override
    public List<HistoryItem2> getHistories() {
        try {
            // Returns null, rather than throwing, when the current repository fails.
            return historyStore.getHistories();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void search(String key, DbCallback<HistoryItem2> callback) {
        historyStore.search(key, callback);
    }

    public void loadHistoriesByLogin(HttpCallback<List<HistoryItem2>> callback) {
        // Falls back to the cached flag if the UserComponent query fails.
        boolean isLogin = userBound;
        try {
            isLogin = (boolean) DynamicComponentObservers.getComponentValue("UserComponent",
                    "isUserBound");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("playNetOrLocal", "getHistoryListWithLogin-" + isLogin);
        loadHistory(isLogin, callback);
        // Updated only after loadHistory, so loadHistory can compare the old state with isLogin.
        // For example, userBound true with isLogin false runs its flush-and-clear branch once.
        userBound = isLogin;
    }

    public void loadHistory(boolean isLogin, HttpCallback<List<HistoryItem2>> callback) {

        // The user was bound but is now logged out, so the logged-in repository's cached data is
        // dropped and pending uploads are flushed and stopped.
        if (userBound && !isLogin) {
            userBound = false;
            localHistory.flushAndStop();
            LoginedHistoryRepository.getInstance().clearLocal(null);
        }

        if (!isLogin) {
            // A flavor may supply this implementation by name. If it exists, only its setup runs
            // and no history is loaded here; otherwise local history is loaded into the callback.
            SetupHandler setupHandler = (SetupHandler) FlavorImplLoader.newImpl("ThirdPlatformLoginerImpl");
            if (setupHandler != null) {
                setupHandler.setup(AppDelegate.getInstance().getApplication(), new SetupHandler.Callback() {
                });
            } else {
                Log.d("playNetOrLocal", "getHistoryListWithLogin-loadLocalHistory");
                loadLocalHistory(callback);
            }
            return;
        }
        Log.d("playNetOrLocal", "getHistoryListWithLogin-Login");
        pullNetHistories(callback);
    }

    @Override
    public HistoryItem2 getLatestHistory() {
        return historyStore.getLatestHistory();
    }

    @Override
    public void addHistory(PlayItem playItem, boolean bool) {
        historyStore.addHistory(playItem, bool);
    }

    @Override
    public void setResultCallback(DbCallback<Boolean> callback) {
        historyStore.setResultCallback(callback);
    }

    @Override
    public void saveHistory(PlayItem item) {
        historyStore.saveHistory(item);
    }


    @Override
    public void clearHistory(HttpCallback<Boolean> callback) {
        // Pending uploads are reset only for a bound user, before the current repository clears
        // its data.
        if (userBound) {
            localHistory.resetPending();
        }
        historyStore.clearHistory(callback);
    }

    public boolean isUserBound() {
        return userBound;
    }

    @Override
    public void saveProgress(PlayItem playItem, long currentPositionMills) {
        historyStore.saveProgress(playItem, currentPositionMills);
        // Progress goes to both the current repository and the upload manager, whatever the bound
        // state.
        localHistory.onPlayProgress(playItem, currentPositionMills);
    }

    /**
     * 加载网络历史，并切换到登录数据源
     */
    public void pullNetHistories(final HttpCallback<List<HistoryItem2>> httpCallback) {

        Log.d("playNetOrLocal", "-pullNetHistories");
        // Switches to the logged-in repository before loading, so the loaded data and later writes
        // use the same repository.
        localHistory.startSaving();
        // 切换到登录数据存储仓库
        historyStore = LoginedHistoryRepository.getInstance();
        historyStore.loadHistories(httpCallback);
    }


    /**
     * 加载本地历史
     */
    public void loadLocalHistory(final HttpCallback<List<HistoryItem2>> httpCallback) {
        Log.d("playNetOrLocal", "-loadLocalHistory");
        // 切换到未登录数据存储仓库
        historyStore = LocalHistoryRepository.getInstance();
        historyStore.loadHistories(httpCallback);
    }

    /**
     * 保存广播列表
     */
    public void saveBroadcastList(@Nullable List<BroadcastRadioSimpleData> broadcastRadioList) {
        SharedPrefs.initDefault(AppDelegate.getInstance().getApplication());
        try {
            // A null or empty list is ignored, which leaves any previously saved list in place.
            if (broadcastRadioList != null && broadcastRadioList.size() > 0) {
                SharedPrefs
                        .putDefaultString("BROADCAST_LIST", JSON.toJSONString(broadcastRadioList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取广播列表，读取后清空已保存的数据
     */
    @Nullable
    public List<BroadcastRadioSimpleData> getBroadcastList() {
        try {
            SharedPrefs.initDefault(AppDelegate.getInstance().getApplication());
            String recordList = SharedPrefs.getDefaultString("BROADCAST_LIST", "");
            if (TextUtils.isEmpty(recordList)) {
                return null;
            }
            // The key is emptied before parsing, so a parse failure also loses the saved list.
            // Later calls return null until saveBroadcastList stores a new list.
            SharedPrefs.putDefaultString("BROADCAST_LIST", "");
            return (ArrayList<BroadcastRadioSimpleData>) JSON.parseArray(recordList, BroadcastRadioSimpleData.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 监听用户登录、登出，切换历史数据源
     */
    private class HistoryUserObserver implements DynamicComponent, ComponentCallback2 {

        @Override
        public boolean onCall(ComponentEvent action) {
            switch (action.getActionName()) {
                case "user_login":
                    userBound = true;
                    historyStore = LoginedHistoryRepository.getInstance();
                    localHistory.startSaving();
                    break;


                case "user_logout":
                    // Flushing and clearing happen only when a bound user logs out, but the switch
                    // to the local repository happens on every logout.
                    if (userBound) {
                        userBound = false;
                        localHistory.flushAndStop();
                        // 切换数据源的同时 清理缓存
                        LoginedHistoryRepository.getInstance().clearLocal(null);
                    }
                    historyStore = LocalHistoryRepository.getInstance();
                    break;
                default:
                    break;
            }
            // Runs for every action, including unrecognized ones, and re-adds the current play
            // item to whichever repository is now active.
            historyStore.addHistory(PlayerManager.getInstance().getCurPlayItem(),
                    true);
            return false;

        }

        @Override
        public Boolean shouldActionRunOnMainThread(String action, ComponentSession session) {
            return true;
        }

        @Override
        public String getName() {
            return "HistoryManager-UserObserver";
        }
    }

}
