/*
 * Handles a live event only when it belongs to the radio now playing. Type 1 events show a
 * confirmation notification while a temporary task plays the live stream; other types go straight
 * to the listeners. For type 1, listeners receive extras with "operating" set to "yes" on confirm,
 * and "no" on cancel, on dismiss or during an active call. Other types get null extras.
 * handleRadioLive returns true in every path.
 */
package com.pelvolio.kradio.player.radiolive.impl;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.common.ad.AdStateHelper;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.player.bean.AdPlayItem;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.radiolive.LiveLifecycleListener;
import com.pelvolio.kradio.player.radiolive.LiveStateManager;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.notify.NotifyCallback;
import com.pelvolio.notify.NotifyQueue;
import com.pelvolio.notify.NotifyRequest;
import com.pelvolio.notify.NotifyWindow;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

public class RadioLiveSwitchHandler implements RadioLiveDispatcher.Handler {

    @Override
    public boolean handleRadioLive(RadioLiveInfo radioLiveInfo,
                                   List<LiveLifecycleListener> listeners) {
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        String curPlayRadioId = curPlayItem.getRadioId();
        // The numeric id is compared as text; for example, radio id 42 becomes "42" and must equal
        // the playing item's radio id string.
        String radioId = String.valueOf(radioLiveInfo.getRadioId());
        if (!radioId.equals(curPlayRadioId)) {
            Log.w("kradio.msg", "当前播放的电台并非所监听的电台,return.currentRadioId=" + curPlayRadioId);
            return true;
        }
        dispatchByType(radioLiveInfo, listeners);
        return true;
    }

    private void dispatchByType(RadioLiveInfo live,
                                List<LiveLifecycleListener> listeners) {
        int eventType = live.getEventType();
        // Type 1 asks the user before the listeners are told
        if (eventType == 1) {
            confirmTempTask(live, listeners);
        } else {
            notifyListeners(live, listeners, eventType, null);
        }
    }

    private void confirmTempTask(RadioLiveInfo live,
                                 List<LiveLifecycleListener> listeners) {
        int eventType = live.getEventType();
        // During an active call no notification is shown, and listeners are told "no" at once.
        if (PlayerManagerHelper.getInstance().isCallActive()
                && eventType == 1) {
            Bundle extras = new Bundle();
            extras.putString("operating", "no");
            notifyListeners(live, listeners, eventType, extras);
            return;
        }
        // The current temp task and playing state are captured now, before the ad is closed below.
        // For an ad item, the ad's own playing flag is used and then cleared.
        final PlayItem currentItem = PlayerManager.getInstance().getCurrentTempTaskPlayItem();
        boolean wasPlaying = PlayerManager.getInstance().isPlaying();
        if (currentItem instanceof AdPlayItem) {
            AdPlayItem adPlayItem = (AdPlayItem) currentItem;
            wasPlaying = adPlayItem.getPlayerIsPlaying();
            adPlayItem.setPlayerIsPlaying(false);
        }
        // A final copy is needed so the anonymous callback can read it.
        final boolean isPlaying = wasPlaying;

        AdStateHelper.handleAdState(PlayerManagerHelper.getInstance().isAdTempTask(),
                PlayerManagerHelper.getInstance().getCurrentAdvert());
        AdvertisingManager.getInstance().close();

        Activity lastActivity = AppManager.getInstance().getLastActivity();
        // Without an activity no notification is queued, and listeners are not told about this
        // event.
        if (lastActivity != null) {
            NotifyRequest notification = new NotifyRequest.Builder(1)
                    .setActivity(lastActivity)
                    .setTitle(live.getTitle())
                    .setMessage(live.getMessage())
                    .setCallback(new NotifyCallback() {
                        @Override
                        public void onConfirm(NotifyWindow notifyWindow) {
                            long tempRadioId = live.getRadioId();
                            live.getProgramId();
                            live.getLiveProgramId();
                            LiveStateManager.getInstance().
                                    saveSelectedLive(tempRadioId, live);
                            Bundle extras = new Bundle();
                            extras.putString("operating", "yes");
                            notifyListeners(live, listeners, eventType, extras);
                            notifyWindow.dismiss();
                        }

                        @Override
                        public void onCancel(NotifyWindow notifyWindow) {
                            PlayerManager.getInstance().stopTempTask();
                            Bundle extras = new Bundle();
                            extras.putString("operating", "no");
                            notifyListeners(live, listeners, eventType, extras);
                            notifyWindow.dismiss();
                        }

                        @Override
                        public void onShow(NotifyWindow notifyWindow) {
                            // Showing the notification pauses the main player and plays the live
                            // URL as a temporary task. If a temp item existed before, it records
                            // the captured playing state; otherwise it records the player's state
                            // at show time.
                            TempTaskPlayItem tempTask = new TempTaskPlayItem();
                            tempTask.setPlayUrl(live.getPlayUrl());
                            if (currentItem != null) {
                                tempTask.setPlayerIsPlaying(isPlaying);
                            } else {
                                tempTask.setPlayerIsPlaying(PlayerManager.getInstance().isPlaying());
                            }
                            tempTask.setNeedNextInnerAction(true);
                            PlayerManager.getInstance().pause();
                            PlayerManager.getInstance().startTempTask(tempTask);
                        }

                        @Override
                        public void onDismiss(NotifyWindow notifyWindow) {
                            Bundle extras = new Bundle();
                            extras.putString("operating", "no");
                            notifyListeners(live, listeners, eventType, extras);
                        }
                    })
                    .build();
            NotifyQueue.getInstance().enqueue(notification);
        }
    }

    private void notifyListeners(RadioLiveInfo live,
                                 List<LiveLifecycleListener> listeners,
                                 int liveType,
                                 Bundle extras) {
        for (int i = 0; i < listeners.size(); i++) {
            LiveLifecycleListener l = listeners.get(i);
            // The same Bundle instance, or null, is set on each listener immediately before its
            // onLiveChanged call.
            l.setExtend(extras);
            l.onLiveChanged(liveType, live);
        }
    }

}
