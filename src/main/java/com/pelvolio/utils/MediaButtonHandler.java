/*
 * Turns media-button key codes into player commands, with headset-hook presses counted into
 * single, double and triple clicks. onMediaButton runs on the caller's thread: it drops every key
 * while the current item is a radio category, filters the key, and posts a numbered message to a
 * main-looper Handler. handleMessage then either drives the player or, for message 1, feeds
 * countClick. countClick starts a 900 ms CountDownTimer on the first press of a burst, and
 * onFinish acts on the press count. Click state is static and shared by all instances, while the
 * timer and the handler belong to each instance.
 */
package com.pelvolio.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;

public final class MediaButtonHandler {

    /**
     * True while no click-counting window is open. It is cleared when the timer starts and set
     * again in onFinish, so only the first press of a burst starts the timer.
     */
    private static boolean clickReady = true;

    /**
     * Holds the press count minus one: -1 when idle, 0 after one press, 1 after two. onMediaButton
     * lets play, pause and stop through only while it is -1.
     */
    private static int clickCount = -1;

    /**
     * Time from elapsedRealtime of the last next or previous key. All four track keys share it, so
     * a next followed by a previous within the interval drops the previous.
     */
    private static long lastClickTime = 0L;

    // 统计多次按下播放按钮的计时器
    private CountDownTimer clickTimer;

    /**
     * 上一首/下一首按键的防抖间隔，单位：毫秒。
     */
    private long clickInterval = 500L;

    /**
     * 在主线程中按消息类型控制播放器。
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so player calls and countClick (and the timer it creates) run
        // on the main thread whichever thread calls onMediaButton.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 统计用户点击播放按钮的次数
                    countClick();
                    break;

                case 2:
                    // 播放
                    ReportManager.reportTriple("2", "3", null);
                    PlayerManagerHelper.getInstance().play(true);
                    break;

                case 3:
                    // 暂停播放
                    ReportManager.reportTriple("1", "3", null);
                    PlayerManagerHelper.getInstance().pause(true);
                    break;

                case 4:
                    // 播放下一首
                    if (PlayerManagerHelper.getInstance().hasNextItem()) {
                        ReportManager.reportTriple("4", "3",
                                null);
                        ReportManager.reportFlag("4", true);
                        PlayerManagerHelper.getInstance().playNext(true);
                    } else {
                        Context context = AppDelegate
                                .getInstance().getApplication();
                        if (null != context) {
                            ToastUtil.showToast(context,
                                    context.getString(R.string.is_last_one_warning_str));
                        }
                    }
                    break;

                case 5:
                    // 播放上一首
                    if (PlayerManagerHelper.getInstance().hasPreItem()) {
                        ReportManager.reportTriple("3", "3",
                                null);
                        ReportManager.reportFlag("4", true);
                        PlayerManagerHelper.getInstance().playPrevious(true);
                    } else {
                        Context context = AppDelegate
                                .getInstance().getApplication();
                        if (null != context) {
                            ToastUtil.showToast(context,
                                    context.getString(R.string.is_first_one_warning_str));
                        }
                    }
                    break;
                case 6:
                    PlayerManager.getInstance().reset();
                    break;

                default:
                    break;

            }
        }
    };

    /**
     * Reports from the state before the toggle: reporting while playing records a pause, otherwise
     * a play.
     */
    private void togglePlayPause() {
        if (PlayerManager.getInstance().isPlaying()) {
            ReportManager.reportTriple("1", "3", null);
        } else {
            ReportManager.reportTriple("2", "3", null);
        }

        PlayerManagerHelper.getInstance().togglePlayPause(true);
    }

    /**
     * Unlike message 4, this checks for no next item and shows no toast; it calls PlayerManager
     * directly.
     */
    private void playNextTrack() {
        ReportManager.reportTriple("4", "3", null);
        ReportManager.reportFlag("4", true);
        PlayerManager.getInstance().playNext();
    }

    private void playPreviousTrack() {
        ReportManager.reportTriple("3", "3", null);
        ReportManager.reportFlag("4", true);
        PlayerManager.getInstance().playPre();
    }

    private void countClick() {
        if (null == clickTimer) {
            // Created once and reused for each burst. With the interval equal to the length,
            // onTick does no work and only onFinish acts, 900 ms after the first press.
            clickTimer = new CountDownTimer(900, 900) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    clickTimer.cancel();
                    clickReady = true;
                    // Counts map as follows: 0 toggles, 1 plays next, 2 plays previous, and 3 or
                    // more (four or more presses) also plays previous.
                    if (clickCount < 3) {
                        switch (clickCount) {
                            case 0:
                                // 单击 - 播放暂停
                                togglePlayPause();
                                break;

                            case 1:
                                // 双击 - 播放下一首
                                playNextTrack();
                                break;

                            case 2:
                                // 三击 - 播放上一首
                                playPreviousTrack();
                                break;

                            default:
                                break;

                        }
                    } else {
                        playPreviousTrack();
                    }
                    // Back to idle so the next press starts a new burst and play, pause and stop
                    // keys are accepted again.
                    clickCount = -1;
                }
            };
        }

        // Later presses only increment, and the window is not extended. Example: presses at 0, 300
        // and 700 ms give count 2 at 900 ms, which plays the previous track. A press at 1000 ms
        // starts a new burst.
        if (clickReady) {
            clickReady = false;
            clickTimer.start();
        }

        clickCount++;
    }

    /**
     * 当媒体按钮被点击时，通知媒体控制单元。
     *
     * @param keyCode 被点击的媒体按钮编码。
     */
    public void onMediaButton(int keyCode) {
        // msg.arg1 = keyCode
        Message msg = handler.obtainMessage();
        msg.arg1 = keyCode;
        Log.i("MediaButtonManagerUtil", "manageMediaButtonClick:" + keyCode);

        // 满足此条件时不处理按键
        if (PlayerManagerHelper.getInstance().isCategoryRadio(PlayerManager.getInstance().getCurPlayItem())) {
            return;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // 获取耳机线控码，并进行相应的控制
                msg.what = 1;
                handler.sendMessage(msg);
                break;

            // Ignored while a headset-hook burst is being counted, so it can't race with the
            // pending click action.
            case 126:
                if (-1 == clickCount) {
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
                break;

            case 127:
                if (-1 == clickCount) {
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
                break;

            case 87:
                // 间隔内的重复按键只处理一次
                if (SystemClock.elapsedRealtime() - lastClickTime > clickInterval) {
                    msg.what = 4;
                    handler.sendMessage(msg);
                }
                lastClickTime = SystemClock.elapsedRealtime();
                break;

            case 88:
                if (SystemClock.elapsedRealtime() - lastClickTime > clickInterval) {
                    msg.what = 5;
                    handler.sendMessage(msg);
                }
                lastClickTime = SystemClock.elapsedRealtime();
                break;

            // Handled like 87: it sends message 4 under the same debounce and shared timestamp.
            case 133:
                if (SystemClock.elapsedRealtime() - lastClickTime > clickInterval) {
                    msg.what = 4;
                    handler.sendMessage(msg);
                }
                lastClickTime = SystemClock.elapsedRealtime();
                break;

            // Handled like 88: it sends message 5 under the same debounce.
            case 135:
                if (SystemClock.elapsedRealtime() - lastClickTime > clickInterval) {
                    msg.what = 5;
                    handler.sendMessage(msg);
                }
                lastClickTime = SystemClock.elapsedRealtime();
                break;

            // Sends a player reset, again only when no click burst is pending.
            case 86:
                if (-1 == clickCount) {
                    msg.what = 6;
                    handler.sendMessage(msg);
                }
                break;
            default:
                break;

        }
    }

}
