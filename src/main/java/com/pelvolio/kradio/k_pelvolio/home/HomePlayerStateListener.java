/*
 * Mirrors player state into the launcher activity and decides when to show a not-online toast. The
 * radio id is remembered at idle; a new id resets the error tracking, any playback turns
 * showAllErrors off, and an end reached on the same radio while errors are still shown counts as a
 * failed attempt. The activity is held weakly, and each callback leaves it alone once it is gone.
 */
package com.pelvolio.kradio.k_pelvolio.home;

import android.annotation.SuppressLint;
import android.util.Log;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.lang.ref.WeakReference;

public class HomePlayerStateListener extends BasePlayStateListener {

    private WeakReference<LauncherActivity> activityRef;

    /**
     * Incremented on each end on the same radio while showAllErrors is true; within this class it
     * is only logged.
     */
    private int errorCount = 0;
    /**
     * Starts true and goes back to true whenever the radio id changes at idle. It is set false
     * once anything plays, which stops counting and toasts until the next change.
     */
    private boolean showAllErrors = true;
    private String radioId;

    public HomePlayerStateListener(LauncherActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onIdle(PlayItem playItem) {
        super.onIdle(playItem);
        Log.i("HomePlayerSecondPlayerStateListenerWrapper", "onIdle start");
        LauncherActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // A null stored id or a different current id starts a new run: switching from radio A to
        // radio B resets a count of 3 to 0.
        if (radioId == null || !radioId.equals(activity.getCurrentRadioId())) {
            showAllErrors = true;
            errorCount = 0;
        }
        radioId = activity.getCurrentRadioId();
        Log.i("HomePlayerSecondPlayerStateListenerWrapper", "onIdle: radioId=" + radioId);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onPlayerPlaying(PlayItem playItem) {
        super.onPlayerPlaying(playItem);
        Log.i("HomePlayerSecondPlayerStateListenerWrapper", "onPlayerPlaying start");
        showAllErrors = false;
        LauncherActivity activity = activityRef.get();
        if (activity != null) {
            activity.setMediaPaused(false);
            // Only a current item of type 3 registers the activity's live listener.
            if (PlayerManager.getInstance().getCurPlayItem().getType() == 3) {
                activity.registerLiveListener();
            }
        } else {
            Log.i("HomePlayerSecondPlayerStateListenerWrapper", "onPlayerPlaying horizontalHomePlayerFragment is null");
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onPlayerPreparing(PlayItem playItem) {
        super.onPlayerPreparing(playItem);
        Log.i("HomePlayerSecondPlayerStateListenerWrapper", "onPlayerPreparing start");
        LauncherActivity activity = activityRef.get();
        if (activity != null) {
            activity.refreshPlayerBar();
        } else {
            Log.i("HomePlayerSecondPlayerStateListenerWrapper", "onPlayerPreparing horizontalHomePlayerFragment is null");
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onPlayerPaused(PlayItem playItem) {
        Log.i("HomePlayerSecondPlayerStateListenerWrapper", "onPlayerPaused start");
        LauncherActivity activity = activityRef.get();
        if (activity != null) {
            activity.setMediaPaused(true);
        } else {
            Log.i("HomePlayerSecondPlayerStateListenerWrapper", "onPlayerPaused horizontalHomePlayerFragment is null");
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onPlayerFailed(PlayItem playItem, int error, int statusCode) {
        super.onPlayerFailed(playItem, error, statusCode);
        Log.i("HomePlayerSecondPlayerStateListenerWrapper", "onPlayerFailed: error = " + error + " , " + statusCode);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onPlayerEnd(PlayItem playItem) {
        super.onPlayerEnd(playItem);
        LauncherActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // False until onIdle has stored an id.
        boolean isSameId = radioId != null && radioId.equals(activity.getCurrentRadioId());
        Log.i("HomePlayerSecondPlayerStateListenerWrapper",
                "onPlayerEnd: count=" + errorCount + ",isSameId=" + isSameId + ",showAllError=" + showAllErrors);
        if (showAllErrors && isSameId) {
            //连续播放失败
            errorCount += 1;
            // The toast shows only for a type 0 item when the helper reports no next item, so
            // failures that can move on to another item stay silent.
            if (PlayerManager.getInstance().getCurPlayItem().getType() == 0
                    && !PlayerManagerHelper.getInstance().hasNextItem()) {
                ToastUtil.show(activity, R.string.is_not_online);
            }
        }
    }
}
