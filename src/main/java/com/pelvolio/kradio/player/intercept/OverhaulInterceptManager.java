/*
 * A singleton that handles radio broadcasts whose title contains the maintenance marker. When a
 * user starts such an item, it clears the auto-play flag and shows a toast. On automatic play, it
 * starts a temporary prompt-tone task if the network is up, and shows a toast while the app is in
 * the foreground. The prompt task's state listener and the countdown's onFinish both call playNext
 * to skip ahead. OverhaulIntercept reads and resets the shared autoPlay flag to tell user clicks
 * from automatic plays.
 */
package com.pelvolio.kradio.player.intercept;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.widget.CountDownDialog;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * 收音机检修拦截管理器
 */
public class OverhaulInterceptManager implements CountDownDialog.CountDownListener {


    /**
     * volatile so that a thread reading the field in getInstance sees a fully built instance.
     */
    private static volatile OverhaulInterceptManager instance;
    private static String TAG = "OverhaulInterceptManager";
    /**
     * Starts true. intercept with fromUser true sets it false for a maintenance item, and
     * OverhaulIntercept sets it back to true when it lets the next play through.
     */
    private boolean autoPlay = true;//用于区分用户点击播放还是自动播放的标志位

    private OverhaulInterceptManager() {
    }

    /**
     * Double-checked creation. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from creating two managers.
     */
    public static OverhaulInterceptManager getInstance() {
        if (instance == null) {
            synchronized (OverhaulInterceptManager.class) {
                if (instance == null) {
                    instance = new OverhaulInterceptManager();
                }
            }
        }
        return instance;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * 判断是否是收音机检修节目
     *
     * @param playItem
     * @return
     */
    public boolean isRepairProgram(@NonNull PlayItem playItem) {
        // Only BroadcastPlayItem titles are checked; any other PlayItem type, or a null title, is
        // never treated as maintenance.
        if (playItem instanceof BroadcastPlayItem) {
            String title = ((BroadcastPlayItem) playItem).getInfoData().getTitle();
            if (title != null && title.contains("检修")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Attached to the prompt-tone task in createTempTask. When that task ends or pauses while the
     * audio focus status is positive, playback skips to the next item. With a status of zero or
     * less, nothing happens.
     */
    private BasePlayStateListener playStateListener = new BasePlayStateListener() {
        @Override
        public void onPlayerEnd(PlayItem item) {
            if (PlayerManager.getInstance().getCurrentAudioFocusStatus() > 0) {
                Log.i(TAG, "basePlayStateListener onPlayerEnd");
                stopRepairPlayback();
            }
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            super.onPlayerPaused(playItem);
            if (PlayerManager.getInstance().getCurrentAudioFocusStatus() > 0) {
                Log.i(TAG, "basePlayStateListener onPlayerPaused");
                stopRepairPlayback();
            }
        }
    };

    /**
     * 拦截 直播检修节目
     *
     * @param playItem 当前试图播放的item
     * @param fromUser 是否是用户触发
     */
    public void intercept(Context context, PlayItem playItem, boolean fromUser) {
        Log.i(TAG, "intercept: fromUser is " + fromUser);
        // A user play of a non-maintenance item does nothing here.
        if (fromUser) {
            if (isRepairProgram(playItem)) {
                Log.i(TAG, "intercept: playItem isRepairProgram");
                OverhaulInterceptManager.getInstance().setAutoPlay(false);
                ToastUtil.showTextRes(context, R.string.broadcast_repair);
            }
        } else {
            // The prompt tone is queued only when the network check passes. The countdown toast
            // below is shown either way.
            if (NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
                //播放检修提示音
                Log.i(TAG, "intercept: startTempTask");
                PlayerManager.getInstance().startTempTask(createTempTask("https://media.example/prompt_tone/broadcast_playback_check.mp3"));
            }
            showCountDownToast(context);
        }
    }

    /**
     * 检修提示音
     *
     * @param audioUrl 提示音资源地址
     * @return
     */
    private TempTaskPlayItem createTempTask(String audioUrl) {

        TempTaskPlayItem tempTaskPlayItem = new TempTaskPlayItem();
        // Enables play-state callbacks and attaches playStateListener. This is how the end or
        // pause of the prompt leads to stopRepairPlayback.
        tempTaskPlayItem.setNeedPlayStateCallBack(true);
        tempTaskPlayItem.setPlayStateListener(playStateListener);
        tempTaskPlayItem.setTempTaskType(2);
        tempTaskPlayItem.setNeedNextInnerAction(false);
        tempTaskPlayItem.setPlayUrl(audioUrl);

        return tempTaskPlayItem;
    }

    private void stopRepairPlayback() {
        // Shared by the listener and onFinish, so both routes move to the next item the same way.
        PlayerManagerHelper.getInstance().playNext(false);
    }

    /**
     * 吐司提示
     */
    private void showCountDownToast(final Context context) {
        // Only an Activity can post to its UI thread here, so a null or non-Activity context shows
        // no toast.
        if (context != null && context instanceof Activity) {
            Log.i(TAG, "toastCountDown");
            // The toast is skipped while the app is in the background.
            if (!AppDelegate.getInstance().isAppForeground()) {
                //app 在后台时不提示
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showTextRes(context, R.string.broadcast_repair_auto_play);
                    }
                });
            }
        }
    }


    /**
     * Called when the countdown runs out; it moves playback to the next broadcast.
     */
    @Override
    public void onFinish() {
        //计时完成
        Log.e(TAG, "onFinish: ");
        //播放下一个广播
        stopRepairPlayback();
    }

    /**
     * No per-tick work; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
