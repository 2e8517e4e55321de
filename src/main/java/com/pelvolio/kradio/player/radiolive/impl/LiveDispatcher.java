/*
 * Routes each changed RadioLiveInfo to the listeners subscribed to its radio id. Subscribing
 * stores the listener under its radio and sets the shared LiveChangeInterceptor for that radio. A
 * radio with listeners therefore has its changes decided by that interceptor, rather than
 * delivered to the listeners directly. onLiveInfosUpdated emits the change set through RxJava on
 * the Android main thread and dispatches each item in turn.
 */
package com.pelvolio.kradio.player.radiolive.impl;

import android.os.Bundle;
import android.util.Log;

import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.radiolive.LiveLifecycleListener;
import com.pelvolio.kradio.player.radiolive.livedata.LiveListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveDispatcher implements LiveListener {

    /**
     * Receives one change together with that radio's listener list, and decides how or whether the
     * listeners are told.
     */
    public interface Interceptor2 {
        boolean intercept(RadioLiveInfo liveInfos, List<LiveLifecycleListener> listeners);
    }

    /**
     * Both maps are keyed by radio id, and a listener list stays in the map even after it becomes
     * empty.
     */
    private Map<Long, Interceptor2> interceptors;
    private Map<Long, List<LiveLifecycleListener>> listeners;
    /**
     * One interceptor instance is shared by every subscribed radio.
     */
    private Interceptor2 defaultInterceptor;

    public LiveDispatcher() {
        interceptors = new HashMap<>();
        listeners = new HashMap<>();
        defaultInterceptor = new LiveChangeInterceptor();
    }

    @Override
    public void onLiveInfosUpdated(Set<RadioLiveInfo> infos) {
        if (null != infos && !infos.isEmpty()) {
            // Because of subscribeOn(mainThread), the iteration and all listener callbacks run on
            // the main thread, scheduled there rather than run inline by this call.
            Observable.fromIterable(infos)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RadioLiveInfo>() {

                        @Override
                        public void accept(RadioLiveInfo info) throws Exception {
                            dispatchInfo(info);
                        }

                        public void dispatchInfo(RadioLiveInfo info) throws Exception {
                            long radioId = info.getRadioId();
                            List<LiveLifecycleListener> mListeners = listeners.get(radioId);
                            // A radio with no list, or one whose listeners have all unsubscribed,
                            // is skipped.
                            if (null != mListeners && !mListeners.isEmpty()) {
                                Interceptor2 intercept = interceptors.get(radioId);
                                Log.i("kradio.msg", "分发拦截: intercept=" + intercept);
                                // 如果存在拦截器，由拦截器执行直播变化通知
                                if (null != intercept) {
                                    intercept.intercept(info, mListeners);
                                } else {
                                    // Without an interceptor, every listener gets the raw state
                                    // and a null extend.
                                    notifyListeners(info, mListeners, info.getState(), null);
                                }
                            }
                        }
                    });
        } else {
            Log.i("kradio.msg", "dispatch: changes为空或null.");
        }
    }

    private void notifyListeners(RadioLiveInfo info, List<LiveLifecycleListener> mListeners,
            int state, Bundle extend) {
        for (int i = 0; i < mListeners.size(); i++) {
            LiveLifecycleListener listener = mListeners.get(i);
            listener.setExtend(extend);
            listener.onLiveChanged(state, info);
        }
    }

    //- 添加拦截确保仅dispatch用户监听的电台
    @Override
    public void subscribe(long radioId, LiveLifecycleListener listener) {
        // The interceptor is put on every call, so a radio keeps the default interceptor even
        // after its last listener leaves.
        interceptors.put(radioId, defaultInterceptor);

        List<LiveLifecycleListener> mListeners = listeners.get(radioId);
        if (null == mListeners) {
            mListeners = new ArrayList<>();
            listeners.put(radioId, mListeners);
        }

        // A duplicate is detected by the listener's equals and is not added again.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unsubscribe(long radioId, LiveLifecycleListener listener) {
        // An unknown radio, or a listener not in the list, is ignored.
        List<LiveLifecycleListener> mListeners = listeners.get(radioId);
        if (null != mListeners && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }
}
