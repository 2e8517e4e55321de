/*
 * Handles one radio's live-state change for LiveDispatcher. The change goes on only when that
 * radio is the one now playing. For state 1 it first queues a notice window that plays the tips
 * audio as a temporary task. Listeners learn the outcome through a Bundle extend: its "operating"
 * key is "yes" after the user confirms, and "no" on cancel, on dismiss or during an active call.
 * Other states reach them at once with a null extend. Each listener gets setExtend before
 * onLiveChanged, so the extra data is in place when the callback runs.
 */
package com.pelvolio.kradio.player.radiolive.impl;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.common.util.AdUtils;
import com.pelvolio.kradio.lib.base.ActivityManager2;
import com.pelvolio.kradio.player.bean.AdPlayItem;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.radiolive.LiveStateManager;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.radiolive.LiveLifecycleListener;
import com.pelvolio.notify.NotifyCallback;
import com.pelvolio.notify.NotifyQueue;
import com.pelvolio.notify.NotifyRequest;
import com.pelvolio.notify.NotifyWindow;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

/**
 * 直播内容切换的拦截器
 */

public class LiveChangeInterceptor implements LiveDispatcher.Interceptor2 {

    /**
     * Returns true in every case, whether or not the listeners were told.
     */
    @Override
    public boolean intercept(RadioLiveInfo info,
            List<LiveLifecycleListener> list) {
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        String currentRadioId = curPlayItem.getRadioId();
        // The info's numeric id is turned into text to match the play item's string id, e.g. radio
        // 1001 becomes "1001". A mismatch only logs a warning, and no listener is called.
        String radioId = String.valueOf(info.getRadioId());
        // 1. 校验是否与currentRadioId相等
        if (!radioId.equals(currentRadioId)) {
            Log.w("kradio.msg",
                    "当前播放的电台并非所监听的电台,return.currentRadioId=" + currentRadioId);
        } else {
            // 2. dispatch变化
            dispatchChange(info, list);
        }
        return true;
    }

    private void dispatchChange(final RadioLiveInfo info, final List<LiveLifecycleListener> list) {
        final int state = info.getState();

        // 状态为1时弹出切换直播的提示
        if (state == 1) {
            showSwitchDialog(info, list);
        } else {
            // Any state other than 1 is passed straight on with a null extend, and no prompt is
            // shown.
            notifyListeners(info, list, state, null);
        }
    }

    private void showSwitchDialog(final RadioLiveInfo info,
            final List<LiveLifecycleListener> list) {
        final int state = info.getState();
        // 首先判断是否为电话

        if (PlayerManagerHelper.getInstance().isCallActive() && state == 1) {
            Bundle extend = new Bundle();
            extend.putString("operating", "no");
            notifyListeners(info, list, state, extend);
            return;
        }

        // When a temporary task item is an AdPlayItem, its flag records whether the main player
        // was playing before it. That value is read here, the ad item's flag is set to false, and
        // onShown later hands the value to the tips temp task.
        final PlayItem playItem = PlayerManager.getInstance().getCurrentTempTaskPlayItem();
        boolean playingBeforeTempTask = PlayerManager.getInstance().isPlaying();
        if (playItem instanceof AdPlayItem) {
            playingBeforeTempTask = ((AdPlayItem) playItem).getPlayerIsPlaying();
            ((AdPlayItem) playItem).setPlayerIsPlaying(false);
        }

        // Copied into a final local because the anonymous callback below can capture only
        // effectively final variables.
        final boolean playingBeforeTempTask2 = playingBeforeTempTask;

        // The current ad is reported as skipped and then closed, before the notice is requested.
        AdUtils.reportSkip(PlayerManagerHelper.getInstance().isAdPlaying(),
                PlayerManagerHelper.getInstance().getCurrentAd());
        AdvertisingManager.getInstance().close();
        Activity weakActivity = ActivityManager2.getInstance().getWeakActivity();
        // With no activity to host the window, nothing is shown and listeners get no call for this
        // change.
        if (null == weakActivity) {
            return;
        }
        NotifyRequest request = new NotifyRequest.Builder(1)
                .setActivity(weakActivity)
                .setTitle(info.getTipsIcon())
                .setContent(info.getTipsText())
                .setCallback(new NotifyCallback() {

                    @Override
                    public void onConfirm(NotifyWindow view) {
                        // The selection is saved before listeners hear "yes", so it is already
                        // stored when they run.
                        long radioId = info.getRadioId();
                        long liveId = info.getLiveId();
                        long programId = info.getProgramId();

                        // 执行切换
                        LiveStateManager.getInstance().saveSelectedLive(radioId, info);

                        // 通知业务逻辑层直播切换
                        Bundle extend = new Bundle();
                        extend.putString("operating", "yes");
                        notifyListeners(info, list, state, extend);
                        view.dismiss();
                    }

                    @Override
                    public void onCancel(NotifyWindow view) {
                        // 取消之后需要将播放的语音停止掉
                        PlayerManager.getInstance().stopTempTask();
                        // 通知业务逻辑层直播切换
                        Bundle extend = new Bundle();
                        extend.putString("operating", "no");
                        notifyListeners(info, list, state, extend);
                        view.dismiss();
                    }

                    @Override
                    public void onShown(NotifyWindow view) {
                        // 播放语音之前需要根据之前的状态挂起正在播放的内容
                        TempTaskPlayItem tempTaskPlayItem = new TempTaskPlayItem();
                        // The tips audio plays from the info's URL as a temporary task.
                        tempTaskPlayItem.setPlayUrl(info.getTipsUrl());
                        // If a temp item existed, the playing flag captured before it started is
                        // used. Otherwise the player's current state is read here, because pause()
                        // below would make it false.
                        if (null != playItem) {
                            tempTaskPlayItem.setPlayerIsPlaying(playingBeforeTempTask2);
                        } else {
                            tempTaskPlayItem.setPlayerIsPlaying(
                                    PlayerManager.getInstance().isPlaying());
                        }
                        tempTaskPlayItem.setNeedNextInnerAction(true);
                        // Pausing first, then starting the temp task, keeps the tips audio from
                        // playing over the main content.
                        PlayerManager.getInstance().pause();
                        PlayerManager.getInstance().startTempTask(tempTaskPlayItem);
                    }

                    @Override
                    public void onDismiss(NotifyWindow view) {
                        // 通知业务逻辑层直播切换
                        Bundle extend = new Bundle();
                        extend.putString("operating", "no");
                        notifyListeners(info, list, state, extend);
                    }

                }).build();

        // The request is only queued here; the callbacks above run later, as the window is shown,
        // confirmed, cancelled or dismissed.
        NotifyQueue.getInstance().enqueue(request);
    }

    private void notifyListeners(RadioLiveInfo info, List<LiveLifecycleListener> mListeners,
            int state, Bundle extend) {
        for (int i = 0; i < mListeners.size(); i++) {
            LiveLifecycleListener listener = mListeners.get(i);
            // The same extend instance, which may be null, is set on every listener right before
            // its onLiveChanged.
            listener.setExtend(extend);
            listener.onLiveChanged(state, info);
        }
    }
}
