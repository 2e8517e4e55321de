/*
 * Process-wide singleton that passes hint-interceptor state on to registered listeners and tracks
 * the play item held for a purchase hint. It also plays a bundled agreement hint sound. It sends
 * the pay-success broadcast that HintVoiceInterceptor's receiver acts on. The listener list is a
 * plain ArrayList with no locking of its own.
 */
package com.pelvolio.kradio.player.intercept;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 语音提示拦截器管理类
 */
public class HintInterceptManager {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile HintInterceptManager instance;
    private PlayItem currentItem;
    private List<StateListener> listeners;

    /**
     * Flags an agreement hint as playing; cleared in the completion listener after the MediaPlayer
     * is released.
     */
    private AtomicBoolean agreeHintPlaying;

    private HintInterceptManager() {
        agreeHintPlaying = new AtomicBoolean(false);
        listeners = new ArrayList<>();
    }

    public static HintInterceptManager getInstance() {
        if (null == instance) {
            synchronized (HintInterceptManager.class) {
                if (null == instance) {
                    instance = new HintInterceptManager();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are ignored, so each listener receives a notification once.
     */
    public void addListener(StateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeListener(StateListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Called by HintVoiceInterceptor directly while the app is visible, or from its resume
     * receiver with saved state; null entries in the list are skipped.
     */
    public void notifyInterceptState(PlayItem item,
                                     int index,
                                     int buyType,
                                     int buyStatus,
                                     boolean isUserLogin) {
        Log.i("HintInterceptManager", "notifyInterceptState:" + listeners.size());
        for (StateListener listener : listeners) {
            if (null != listener) {
                listener.onInterceptState(item,
                        index,
                        buyType,
                        buyStatus,
                        isUserLogin);
            }
        }
    }

    /**
     * 播放同意服务的提示音
     */
    public void playAgreeHint() {
        // While the flag is set the call does nothing, so a new agreement hint never starts on top
        // of one still flagged as playing.
        if (!agreeHintPlaying.get()) {
            agreeHintPlaying.set(true);
            Log.i("HintInterceptManager", "playHint2AgreeService---->executing：" + agreeHintPlaying.get());
            MediaPlayer mediaPlayer = MediaPlayer.create(AppDelegate.getInstance().getApplication(), R.raw.voice_hint_agreement);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each call creates its own MediaPlayer, which is released here when that
                    // single playback completes.
                    mp.release();
                    agreeHintPlaying.set(false);
                    Log.i("HintInterceptManager", "playHint2AgreeService---->executing：" + agreeHintPlaying.get());
                }
            });
            mediaPlayer.start();
        }
    }

    public void sendPaySuccessBroadcast() {
        Log.i("HintInterceptManager", "send broadcast ACTION_PAY_SUCCESS");
        // HintVoiceInterceptor's receiver drops its saved notification when this action arrives.
        Intent intent = new Intent(HintVoiceInterceptor.PAY_SUCCESS_ACTION);
        AppDelegate.getInstance().getApplication().sendBroadcast(intent);
    }

    public PlayItem getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(PlayItem item) {
        this.currentItem = item;
    }

    public void clearCurrentItem() {
        this.currentItem = null;
    }

    /**
     * Receives the item, an index (HintVoiceInterceptor passes 0 in both of its calls), the item's
     * buy type and buy status, and whether the user is logged in.
     */
    public interface StateListener {
        void onInterceptState(PlayItem item,
                              int index,
                              int buyType,
                              int buyStatus,
                              boolean isUserLogin);
    }

    /**
     * The same listener under the name the player screens use.
     */
    public interface InterceptListener extends StateListener {
    }
}
