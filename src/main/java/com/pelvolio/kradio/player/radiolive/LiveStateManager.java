/*
 * A singleton that keeps the live shows for the radio the user is in. enterRadio switches radio,
 * sends a disconnect request for the old one through the poll client, and pulls the new radio's
 * lives. Until that pull completes, queryLives queues callbacks per radio id, and the pull's
 * result flushes them. After a pull, queries return the radio's lives with non-zero status: the
 * user's saved pick first, then the rest by sort order. startListening merges loaded events with
 * the pulled set for the dispatcher, and the user's picks persist in shared preferences as JSON.
 */
package com.pelvolio.kradio.player.radiolive;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.player.radiolive.db.LiveEvent;
import com.pelvolio.kradio.player.radiolive.impl.LiveDispatcher;
import com.pelvolio.kradio.player.radiolive.impl.LiveChangeMerger;
import com.pelvolio.kradio.player.radiolive.impl.LiveEventLoaderImpl;
import com.pelvolio.kradio.player.radiolive.impl.LivePushInfo;
import com.pelvolio.kradio.player.radiolive.impl.RadioLivePuller;
import com.pelvolio.kradio.player.radiolive.livedata.LiveEventLoader;
import com.pelvolio.kradio.player.radiolive.livedata.LiveInfoLoader;
import com.pelvolio.kradio.player.radiolive.livedata.LiveInfoMerger;
import com.pelvolio.kradio.player.radiolive.livedata.LiveListener;
import com.pelvolio.kradio.socket.ApiRequest;
import com.pelvolio.kradio.socket.PollClientManager;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 直播状态管理器
 */
public class LiveStateManager {

    /**
     * volatile so that threads reading the field in getInstance see a fully built manager.
     */
    private static volatile LiveStateManager instance;

    //------------------------------------ 私有Binding逻辑 --------------------------------------//
    private final LiveInfoLoader pullSource;
    private final LiveInfoMerger sortStrategy;
    private final LiveEventLoader eventSource;
    private final LiveListener notifier;
    /**
     * The radiolive preference file holds the selected_live JSON. The constructor reads it and
     * saveSelectedLive writes it.
     */
    private final SharedPreferences prefs;

    // 用户选择的直播列表
    private Map<Long, RadioLiveInfo> selectedLives;

    //------------------------------------- 私有数据成员 -----------------------------------------//
    /**
     * 拉取到的直播列表
     */
    private Set<RadioLiveInfo> pulledLives = new HashSet<>();

    /**
     * 拉取数据的状态(完成/未完成), true完成,false未完成
     */
    private boolean pulled = false;

    /**
     * 未执行的监听(如果在拉取之前,收到请求,则加入等待队列)
     */
    private Map<Long, List<LiveQueryCallback>> pendingQueries = new HashMap<>();

    /**
     * 当前所在电台radioId
     */
    private long radioId;


    /**
     * 私有构造
     */
    private LiveStateManager() {
        Application application = AppDelegate.getInstance().getApplication();
        pullSource = new RadioLivePuller(application);
        sortStrategy = new LiveChangeMerger();
        eventSource = new LiveEventLoaderImpl(application);
        notifier = new LiveDispatcher();
        prefs = application.getSharedPreferences("radiolive", Context.MODE_PRIVATE);

        // A missing key gives null, which skips parsing and leaves the map to the null check
        // below.
        String json = prefs.getString("selected_live", null);
        Log.i("kradio.msg", "LiveStateManager: 用户选择的直播列表,json=" + json);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic HashMap<Long, RadioLiveInfo> type, so Gson builds
            // Long keys and RadioLiveInfo values rather than its default maps.
            selectedLives = gson.fromJson(json, new TypeToken<HashMap<Long, RadioLiveInfo>>() {
            }.getType());
        }
        // Covers both an absent key and JSON that parses to null, so selectedLives is never null
        // after construction.
        if (selectedLives == null) {
            selectedLives = new HashMap<>();
        }
    }

    public static LiveStateManager getInstance() {
        if (instance == null) {
            synchronized (LiveStateManager.class) {
                if (instance == null) {
                    instance = new LiveStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询的直播列表，按电台id查询，查询数据自动排序，并在回调中返回，如果尚未拉取完成，则等拉取完成后再执行。
     *
     * @param radioId 电台id
     * @param query   查询监听
     */
    public void queryLives(long radioId, LiveQueryCallback query) {
        Log.i("kradio.msg", "getLivesWithRadioId: pullState=" + pulled);
        Log.i("kradio.msg", "getLivesWithRadioId: thread=" + Thread.currentThread().getName());
        // pulled is false from construction until the first pull answers, and again from each
        // pullLives call until its result arrives.
        if (!pulled) {
            // Before the pull finishes, the callback is queued and answered once the pull is done.
            if (pendingQueries.get(radioId) == null) {
                pendingQueries.put(radioId, new ArrayList<LiveQueryCallback>());
            }
            // A null query is still queued, and the null check skips it on flush.
            pendingQueries.get(radioId).add(query);
        } else {
            // Each call builds and sorts a fresh list from the current pulled set.
            List<RadioLiveInfo> liveList = sortLivesByRadio(radioId);

            Log.i("kradio.msg", "getLivesWithRadioId 执行监听回调:radioId=" + radioId);
            NoopLogger.trackEvents("kradio.msg", liveList);

            if (query != null) {
                query.onQueryResult(liveList);
            }
        }
    }

    public void addLifecycleListener(long radioId, LiveLifecycleListener listener) {
        notifier.subscribe(radioId, listener);
    }

    public void removeLifecycleListener(long radioId, LiveLifecycleListener listener) {
        notifier.unsubscribe(radioId, listener);
    }

    /**
     * 开始获取数据源的事件
     */
    public void startListening() {
        Log.i("kradio.msg", "start listen.");
        // Replaces any earlier callback. Events that arrive before a pull has completed are
        // dropped rather than queued, since there is no pulled set to merge them into.
        eventSource.setCallback(new LiveEventLoader.EventsCallback() {
            @Override
            public void onEventsLoaded(List<LiveEvent> events) {
                Log.i("kradio.msg", "listening(fetching): pullState=" + pulled);
                NoopLogger.trackEvents("kradio.msg", events);
                // The merged set goes to the dispatcher but does not replace pulledLives, so
                // queries keep reading the pulled list.
                if (pulled) {

                    // 融合
                    Set<RadioLiveInfo> fused = sortStrategy.merge(pulledLives, events);

                    // 分发直播变更事件
                    notifier.onLiveInfosUpdated(fused);
                }
            }
        });
    }

    /**
     * 拉取直播列表
     */
    public void pullLives(long radioId) {

        // Clearing the flag makes queries sent during this pull wait for its result instead of
        // reading the previous radio's lives.
        pulled = false;

        pullSource.loadLiveInfos(radioId, new LiveInfoLoader.InfoCallback() {
            @Override
            public void onLiveInfosLoaded(Set<RadioLiveInfo> liveInfos) {
                Log.i("kradio.msg", "Pull完: ");
                NoopLogger.trackEventSet("kradio.msg", liveInfos);

                // The flag is set before flushing, so the queryLives calls inside
                // flushPendingQueries take the answering branch instead of queueing again.
                pulled = true;
                if (liveInfos == null || liveInfos.isEmpty()) {
                    // A null or empty result clears the existing set instead of storing null, so
                    // sortLivesByRadio can always copy pulledLives.
                    pulledLives.clear();
                } else {
                    pulledLives = liveInfos;
                }

                flushPendingQueries();
            }
        });
    }

    /**
     * flush拉取完成之前收到的query回调
     */
    private void flushPendingQueries() {
        Log.i("kradio.msg", "通知并清空之前预留的监听");
        for (Map.Entry<Long, List<LiveQueryCallback>> entry : pendingQueries.entrySet()) {
            Long radioId = entry.getKey();
            List<LiveQueryCallback> callbacks = entry.getValue();
            for (int i = 0; i < callbacks.size(); i++) {
                // Each queued callback goes back through queryLives. With pulled now true, it is
                // answered with the sorted list for its own radio id; a query queued for radio 7
                // gets only radio 7's lives.
                queryLives(radioId, callbacks.get(i));
            }
        }

        // Cleared after the loop so the map is not changed while it is being iterated; answered
        // callbacks are not kept.
        pendingQueries.clear();
    }

    /**
     * 进入直播间
     *
     * @param radioId 电台id
     */
    public void enterRadio(long radioId) {
        Log.i("kradio.msg", "enterRadio: radioId=" + radioId);
        // Entering the same radio again returns early, with no disconnect and no fresh pull.
        if (this.radioId == radioId) {
            Log.i("kradio.msg", "        : radioId相同,不发送消息,返回.");
            return;
        }

        // A radioId of 0 means no radio, so only a positive previous id is exited.
        if (this.radioId > 0) {
            exitRadio();
        }

        this.radioId = radioId;
        // A non-positive id leaves the manager with no radio and starts no pull, so pulled and
        // pulledLives keep their previous values.
        if (radioId > 0) {
            pullLives(radioId);
        }
    }

    public long getRadioId() {
        return radioId;
    }

    /**
     * 退出直播间
     */
    public void exitRadio() {
        // The id is copied before radioId is zeroed, so the disconnect request still names the
        // radio being left.
        final long thisRadioId = radioId;
        Log.i("kradio.msg", "exitRadio: radioId=" + radioId);
        radioId = 0;
        if (thisRadioId > 0) {
            final Map params = new HashMap<>();
            params.put("radioId", thisRadioId);
            params.put("connect", "live_disconnect");

            PollClientManager.getInstance().request(new ApiRequest<List<LivePushInfo>>() {
                @Override
                public String getEventName() {
                    return "livePush";
                }

                @Override
                public Map buildParams(Map origin) {
                    // The origin map is ignored; the request sends only radioId and the connect
                    // value built above.
                    return params;
                }

                @Override
                public void onSuccess(List<LivePushInfo> result) {
                    onLivesPushed(result);
                }

                public void onLivesPushed(List<LivePushInfo> data) {
                }

                @Override
                public void onError(ApiException error) {
                }

                @Override
                public boolean needsToken() {
                    return true;
                }

                @Override
                public boolean isResubscribable() {
                    return true;
                }
            });
        }
    }

    /**
     * 获取当前的直播
     *
     * @return RadioLiveInfo
     */
    public RadioLiveInfo getCurrentLive() {
        // Uses the current radioId, so with no radio (0) the sorted list is empty and null is
        // returned.
        List<RadioLiveInfo> liveList = sortLivesByRadio(radioId);
        if (liveList != null && !liveList.isEmpty()) {
            return liveList.get(0);
        }
        return null;
    }

    /**
     * 获取排序的列表，用户选择的直播排在前面
     *
     * @return
     */
    private List<RadioLiveInfo> sortLivesByRadio(final long radioId) {
        // Filtering works on a copy, leaving pulledLives as it is.
        List<RadioLiveInfo> liveList = new ArrayList<>();
        Set<RadioLiveInfo> allLiveSet = new HashSet<>(pulledLives);

        Log.i("kradio.msg", "获取排序的直播列表: 前:");
        NoopLogger.trackEventSet("kradio.msg", allLiveSet);

        if (radioId > 0 && !allLiveSet.isEmpty()) {
            for (Iterator<RadioLiveInfo> iterator = allLiveSet.iterator(); iterator.hasNext(); ) {
                RadioLiveInfo next = iterator.next();
                // Keeps only lives of the requested radio whose status is non-zero.
                if (next.getRadioId() == radioId && next.getStatus() != 0) {
                    liveList.add(next);
                }
            }

            if (!liveList.isEmpty()) {
                // 排序
                Collections.sort(liveList, new Comparator<RadioLiveInfo>() {
                    @Override
                    public int compare(RadioLiveInfo info1, RadioLiveInfo info2) {
                        // The saved pick for this radio sorts before any other live, and other
                        // pairs fall back to ascending sortOrder. Sort orders 5 and 2 come out as
                        // 2, 5, unless the live with 5 is the saved pick, which then comes first.
                        if (isSelectedLive(radioId, info2) && !isSelectedLive(radioId, info1)) {
                            return 1;
                        } else if (!isSelectedLive(radioId, info2) && isSelectedLive(radioId, info1)) {
                            return -1;
                        }
                        return (int) (info1.getSortOrder() - info2.getSortOrder());
                    }
                });
            }

        }

        Log.i("kradio.msg", "获取排序的直播列表: 后:");
        NoopLogger.trackEvents("kradio.msg", liveList);

        return liveList;
    }


    public void saveSelectedLive(long radioId, RadioLiveInfo info) {
        // Replaces any earlier pick for that radio. The whole map is rewritten as JSON and
        // committed synchronously, so the constructor reads it back on the next start.
        selectedLives.put(radioId, info);
        prefs.edit().putString("selected_live", new Gson().toJson(selectedLives)).commit();
    }

    private boolean isSelectedLive(long radioId, RadioLiveInfo info) {
        final RadioLiveInfo liveInfo = selectedLives.get(radioId);
        // Matches by equals against the saved pick for this radio id; with no saved pick the
        // result is false.
        return liveInfo != null && liveInfo.equals(info);
    }

}
