/*
 * Plays a clock audio for a radio item before normal playback continues, but only on the first
 * radio item this instance handles. It fetches the current clock audio over the network and runs
 * it as a temporary task. The chain resumes when that task ends or pauses while the focus status
 * is positive. The chain also resumes at once if no clock is due, the request fails, the item is
 * not radio, or the clock was already tried.
 */
package com.pelvolio.kradio.player.playback.intercept;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtils;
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

public class ClockInterceptor extends InterceptChain {

    /**
     * The flag starts true and is cleared before the network check, so a first radio attempt made
     * while offline still uses up the single chance.
     */
    private AtomicBoolean clockPending = new AtomicBoolean(true);
    private BasePlayStateListener playStateListener = new BasePlayStateListener() {
        @Override
        public void onPlayerEnd(PlayItem playItem) {
            // The chain advances only when the focus status is positive; otherwise it waits, and
            // the finish listener is not reached from here.
            if (PlayerManager.getInstance().getCurrentAudioFocusStatus() > 0) {
                proceed();
            }
        }

        // A pause of the clock audio is handled like its end.
        @Override
        public void onPlayerPaused(PlayItem playItem) {
            super.onPlayerPaused(playItem);
            if (PlayerManager.getInstance().getCurrentAudioFocusStatus() > 0) {
                proceed();
            }
        }
    };

    @Override
    public void intercept(PlayItem playItem, int i, ArrayList<InterceptChain> interceptChains, FinishListener finishListener) {
        this.playItem = playItem;
        init(i, interceptChains, finishListener);
        playClockAudio(playItem);
    }

    private void playClockAudio(PlayItem playItem) {
        if (!clockPending.get()) {
            //only the first time can play clock
            proceed();
            return;
        }
        // A non-radio item passes through without clearing the pending flag, so a later radio item
        // can still get the clock.
        if (playItem.getType() != PlayerConstants.RESOURCES_TYPE_RADIO) {
            proceed();
            return;
        }
        clockPending.set(false);
        //检测网络
        if (!NetworkUtils.isNetworkAvailable(AppDelegate.getInstance().getApplication(), false)) {
            proceed();
            return;
        }
        //是否有闹钟需要播放
        new AudioRequest().getCurrentClockAudio(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                AudioDetails clock = (AudioDetails) data;
                onDetails(clock);
            }

            // A null result means no clock is due, so playback continues immediately.
            public void onDetails(AudioDetails clock) {
                if (clock != null) {
                    PlayerManager.getInstance().startTempTask(buildTempTask(clock));
                } else {
                    proceed();
                }
            }

            @Override
            public void onError(ApiException e) {
                proceed();
            }
        });

    }

    private TempTaskPlayItem buildTempTask(AudioDetails clock) {
        TempTaskPlayItem task = new TempTaskPlayItem();
        // Play-state callbacks are turned on so that playStateListener can resume the chain once
        // the clock audio stops.
        task.setNeedPlayStateCallBack(true);
        task.setTempTaskType(1);
        task.setPlayStateListener(playStateListener);
        task.setNeedNextInnerAction(false);
        task.setPlayUrl(clock.getAacPlayUrl32());
        return task;
    }
}
