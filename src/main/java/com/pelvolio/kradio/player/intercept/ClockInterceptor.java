/*
 * Chain link that, for radio items, fetches the current clock audio and plays it as a temporary
 * task before letting the chain continue. The canPlay flag allows one attempt per instance: once a
 * radio item reaches the fetch step, later items pass straight through. The chain continues on
 * non-radio items, on no network, and on a null or failed response. It also continues when the
 * temporary task ends or pauses while the audio focus status is above zero.
 */
package com.pelvolio.kradio.player.intercept;

import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.opensdk.api.media.AudioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 闹钟拦截器
 */
public class ClockInterceptor extends Interceptor2 {

    /**
     * Starts true and is only ever set false in the shown code, so it marks whether the single
     * clock attempt is still available.
     */
    private AtomicBoolean canPlay = new AtomicBoolean(true);
    /**
     * Attached to the temporary clock task; its end or pause continues the chain, but only while
     * the current audio focus status is above zero.
     */
    private BasePlayStateListener playStateListener = new BasePlayStateListener() {
        @Override
        public void onPlayerEnd(PlayItem current) {
            if (PlayerManager.getInstance().getCurrentAudioFocusStatus() > 0) {
                proceed();
            }
        }

        @Override
        public void onPlayerPaused(PlayItem current) {
            super.onPlayerPaused(current);
            if (PlayerManager.getInstance().getCurrentAudioFocusStatus() > 0) {
                proceed();
            }
        }
    };

    public ClockInterceptor() {
    }

    @Override
    public void intercept(PlayItem playItem, int index, ArrayList<Interceptor2> interceptors, EndCallback endCallback) {
        this.playItem = playItem;
        init(index, interceptors, endCallback);
        checkClock(playItem);
    }

    private void checkClock(PlayItem playItem) {
        boolean isCanPlay = canPlay.get();
        Log.d(getClass().getSimpleName(), "playClock isCanPlay=" + isCanPlay);
        if (!isCanPlay) {
            proceed();
            return;
        }

        if (playItem.getType() != PlayerConstants.RESOURCES_TYPE_RADIO) {
            proceed();
            return;
        }
        // Cleared before the network check and the request, so a no-network attempt still uses up
        // the clock play, and a second radio item arriving mid-request passes through.
        canPlay.set(false);
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            proceed();
            return;
        }
        AudioRequest request = new AudioRequest();
        request.getCurrentClockAudio(new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                AudioDetails details = (AudioDetails) o;
                handleDetails(details);
            }

            public void handleDetails(AudioDetails details) {
                if (details != null) {
                    // On success proceed is not called here; it is deferred to playStateListener
                    // when the clock task ends or pauses.
                    PlayerManager.getInstance().startTempTask(createTempTask(details));
                } else {
                    proceed();
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // A failed request lets the chain continue without the clock audio.
                proceed();
            }
        });
    }

    /**
     * 创建Temp Item
     */
    private TempTaskPlayItem createTempTask(AudioDetails details) {
        // The task carries playStateListener, so its end and pause events drive the chain forward;
        // it plays the URL from getAacPlayUrl32 with task type 1.
        TempTaskPlayItem taskPlayItem = new TempTaskPlayItem();
        taskPlayItem.setNeedPlayStateCallBack(true);
        taskPlayItem.setTempTaskType(1);
        taskPlayItem.setPlayStateListener(playStateListener);
        taskPlayItem.setNeedNextInnerAction(false);
        taskPlayItem.setPlayUrl(details.getAacPlayUrl32());
        return taskPlayItem;
    }

}
