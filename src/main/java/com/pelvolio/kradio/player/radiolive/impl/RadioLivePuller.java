/*
 * Requests live push info for one radio through the poll client, reports the first result to a
 * callback, and stores every result in the event database. loadLiveInfos clears stored events,
 * resets the notified flag, sets the request parameters and submits one shared ApiRequest. Each
 * success runs deliverPullResult, which converts the items to LiveEvent rows, calls the listener
 * once per load and then inserts the rows on an IO thread. The ready flag separates the first
 * parameter build after a load from later rebuilds, which refresh liveProgramId from
 * LiveStateManager.
 */
package com.pelvolio.kradio.player.radiolive.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.lib.utils.ExecutorManager;
import com.pelvolio.kradio.player.radiolive.LiveStateManager;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.radiolive.converter.LiveInfoConverter;
import com.pelvolio.kradio.player.radiolive.db.LiveEventDao;
import com.pelvolio.kradio.player.radiolive.db.LiveEventDatabase;
import com.pelvolio.kradio.player.radiolive.livedata.LiveInfoLoader;
import com.pelvolio.kradio.socket.ApiRequest;
import com.pelvolio.kradio.socket.PollClientManager;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RadioLivePuller implements LiveInfoLoader {

    /**
     * True once the listener has received a result since the last loadLiveInfos. Later pushes only
     * reach the database.
     */
    private boolean notified;

    private final LiveEventDao eventDao;
    private final LiveInfoConverter infoConverter;
    /**
     * These parameters are reused on every buildParams call, so they persist across
     * resubscriptions until the next load.
     */
    private Map<String, String> requestParams;
    private InfoCallback listener;
    private ApiRequest<List<LivePushInfo>> pullCallback;
    /**
     * Cleared by loadLiveInfos and set again by the next buildParams. It is volatile so a write
     * made on one thread is seen on another.
     */
    private volatile boolean ready;

    public RadioLivePuller(Context context) {
        this.notified = false;
        this.requestParams = new HashMap<>();
        this.ready = true;
        LiveEventDatabase database = LiveEventDatabase.getInstance(context);
        this.eventDao = database.liveEventDao();
        this.infoConverter = new LiveInfoConverter();
        Log.i("RadioLivePuller", "RadioLivePuller: ");
        // ApiRequest is used raw, so onSuccess receives an Object and casts it to a list without a
        // check.
        pullCallback = new ApiRequest() {

            @Override
            public void onSuccess(Object o) {
                deliverResult((List) o);
            }

            @Override
            public Map buildParams(Map map) {
                // On a reconnect, send the live program currently in use again
                if (ready && requestParams != null
                        && !TextUtils.isEmpty(requestParams.get("radioId"))) {
                    RadioLiveInfo liveInfo = LiveStateManager.getInstance().getCurrentLive();
                    Logging.i("kradio.msg",
                            "断网重连,获取当前正在使用直播: liveInfo=" + liveInfo);
                    if (liveInfo != null) {
                        requestParams.put("liveProgramId",
                                String.valueOf(liveInfo.getProgramId()));
                    } else {
                        requestParams.remove("liveProgramId");
                    }
                }
                // putAll overwrites any keys of the same name already in map.
                map.putAll(requestParams);
                ready = true;
                return map;
            }

            public void deliverResult(List<LivePushInfo> liveItems) {
                deliverPullResult(liveItems);
            }

            @Override
            public void onError(ApiException e) {
                Logging.i("拉取直播流错误：%s", e);
            }

            @Override
            public boolean needsToken() {
                return true;
            }

            @Override
            public String getEventName() {
                return "livePush";
            }

            @Override
            public boolean isResubscribable() {
                return true;
            }
        };
    }

    private void deliverPullResult(List<LivePushInfo> liveItems) {
        // The listener is called inside map, before the rows are inserted. With subscribeOn on the
        // main thread, the conversion and callback run there, and observeOn moves the insert to
        // the IO scheduler.
        Observable.just(liveItems)
                .map(this.infoConverter::toLiveEvents)
                .map(liveEvents -> {
                    Log.i("kradio.msg", "2. 先通知回调: thread=" + Thread.currentThread().getName());
                    // Only the first result after a pull is reported to the callback
                    if (!notified) {
                        notified = true;
                        Set<RadioLiveInfo> newEvents = new HashSet<>();
                        // An empty or null result still uses up the one notification, and the
                        // listener receives an empty set.
                        if (liveEvents != null && !liveEvents.isEmpty()) {
                            for (int i = 0; i < liveEvents.size(); i++) {
                                newEvents.add(this.infoConverter.toRadioLiveInfo(liveEvents.get(i)));
                            }
                        }
                        if (listener != null) {
                            listener.onLiveInfosLoaded(newEvents);
                        }
                    }
                    return liveEvents;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(rows -> {
                    Log.i("kradio.msg", "3. 再更改数据库: thread=" + Thread.currentThread().getName());
                    Log.i("kradio.msg", "插入批量数据.");
                    // Empty batches skip the insert.
                    if (!CollectionUtils.isEmpty(rows)) {
                        this.eventDao.insertAll(rows);
                    }
                });
    }


    @Override
    public void loadLiveInfos(long radioId,
                          InfoCallback callback) {
        // Replaces any earlier callback, so only the latest load's caller is notified.
        this.listener = callback;
        // Deletion is queued on the shared executor and this call returns without waiting for it.
        clearEvents();
        notified = false;
        requestParams.put("radioId", String.valueOf(radioId));
        requestParams.put("connect", "live_connect");
        requestParams.remove("liveProgramId");
        Log.i("RadioLivePuller", "pull: 主动拉取直播流");
        // The next buildParams therefore leaves liveProgramId out, keeping the removal made above.
        ready = false;
        PollClientManager.getInstance().request(pullCallback);
    }

    private void clearEvents() {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                eventDao.deleteAll();
            }
        });
    }

}
