/*
 * Turns hardware media-key codes into player actions. handleMediaKey optionally remaps the code
 * through a flavor IntMapper and drops it while the player's locked-play check intercepts.
 * Otherwise it posts a message to a main-looper handler, and the message's what selects the
 * action. Play-pause and headset-hook presses go through countPress, which counts presses in a 900
 * ms window and then picks toggle, next or previous. Dedicated play, pause and stop keys are
 * ignored while such a window is open, and next/previous keys act only after 500 ms without a
 * press.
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

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.IntMapper;
import com.pelvolio.kradio.lib.base.callback.Closer;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;

public final class MediaButtonManager {

    /**
     * Static, so it is shared by all instances: -1 means no counting window is open, 0 follows the
     * first press, and each further press in the window adds one.
     */
    private static int pressCount = -1;
    private CountDownTimer clickTimer;
    /**
     * Static like pressCount, while clickTimer belongs to a single instance.
     */
    private static boolean timerIdle = true;
    /**
     * Time of the latest next/previous key from elapsedRealtime, recorded even when that key was
     * suppressed.
     */
    private static long lastClickTime;
    private long clickInterval = 500;
    /**
     * Running on the main looper keeps every player call, and the CountDownTimer created in
     * countPress, on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A flavor Closer, when present, replaces the multi-press counting entirely.
                    Closer kOk2 = (Closer) FlavorImplLoader.newImpl("KRadioMediaKeyOkCodeImpl");
                    if (kOk2 != null) {
                        kOk2.close();
                    } else {
                        countPress();
                    }
                    break;
                case 2:
                    ReportManager.reportTriple("2", "3", null);
                    PlayerManagerHelper.getInstance().play(true);
                    break;
                case 3:
                    ReportManager.reportTriple("1", "3", null);
                    PlayerManagerHelper.getInstance().pause(true);
                    break;
                case 4:
                    // Messages 4 and 5 check for a neighbouring item first and show a toast at
                    // either end of the list instead of skipping.
                    if (PlayerManagerHelper.getInstance().hasNextItem()) {
                        ReportManager.reportTriple("4", "3", null);
                        ReportManager.reportFlag("4", true);
                        PlayerManagerHelper.getInstance().playNext(true);
                    } else {
                        Context googleContext2 = AppDelegate.getInstance().getApplication();
                        if (googleContext2 != null)
                            ToastUtil.showToast(googleContext2, googleContext2.getString(R.string.is_last_one_warning_str));
                    }
                    break;
                case 5:
                    if (PlayerManagerHelper.getInstance().hasPreItem()) {
                        ReportManager.reportTriple("3", "3", null);
                        ReportManager.reportFlag("4", true);
                        PlayerManagerHelper.getInstance().playPrevious(true);
                    } else {
                        Context googleContext1 = AppDelegate.getInstance().getApplication();
                        if (googleContext1 != null)
                            ToastUtil.showToast(googleContext1, googleContext1.getString(R.string.is_first_one_warning_str));
                    }
                    break;
                case 6:
                    // Stop resets the player through PlayerManager directly rather than through
                    // the helper.
                    PlayerManager.getInstance().reset();
                    break;
            }
        }
    };

    public void handleMediaKey(int keyCode) {
        IntMapper kOkCode = (IntMapper) FlavorImplLoader.newImpl("KRadioConvertMediaKeyCodeImpl");
        if (kOkCode != null) {
            keyCode = kOkCode.mapInt(keyCode);
        }
        Message msg = handler.obtainMessage();
        msg.arg1 = keyCode;
        Log.i("MediaButtonManagerUtil", "manageMediaButtonClick:" + keyCode);
        // This check runs after remapping and before any dispatch, so while it intercepts every
        // key is swallowed.
        if (PlayerManagerHelper.getInstance().interceptLockedPlay()) {
            return;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                msg.what = 1;
                handler.sendMessage(msg);
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                // An open counting window takes precedence over the dedicated play key.
                if (pressCount != -1) {
                    return;
                }
                msg.what = 2;
                handler.sendMessage(msg);
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (pressCount != -1) {
                    return;
                }
                msg.what = 3;
                handler.sendMessage(msg);
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (pressCount != -1) {
                    return;
                }
                msg.what = 6;
                handler.sendMessage(msg);
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_F3:
                // With presses at 0, 300 and 700 ms only the first acts, because each press moves
                // lastClickTime and every gap stays under 500 ms.
                if (SystemClock.elapsedRealtime() - lastClickTime > clickInterval) {
                    msg.what = 4;
                    handler.sendMessage(msg);
                }
                lastClickTime = SystemClock.elapsedRealtime();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_F5:
                if (SystemClock.elapsedRealtime() - lastClickTime > clickInterval) {
                    msg.what = 5;
                    handler.sendMessage(msg);
                }
                lastClickTime = SystemClock.elapsedRealtime();
                break;
            default:
                break;
        }
    }

    /**
     * Reports pause or play according to the current state before toggling.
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
     * Reached from a double press; unlike message 4 it neither checks for a next item nor goes
     * through PlayerManagerHelper.
     */
    private void playNextTrack() {
        ReportManager.reportTriple("4", "3", null);
        ReportManager.reportFlag("4", true);
        PlayerManager.getInstance().playNext();
    }

    private void playPrevious() {
        ReportManager.reportTriple("3", "3", null);
        ReportManager.reportFlag("4", true);
        PlayerManager.getInstance().playPre();
    }

    private void countPress() {
        if (clickTimer == null) {
            // The countdown and the interval are both 900 ms, so only onFinish matters; the timer
            // is created once and reused for later windows.
            clickTimer = new CountDownTimer(900, 900) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    clickTimer.cancel();
                    timerIdle = true;
                    // Three presses inside 900 ms leave pressCount at 2, which gives previous;
                    // four or more presses also end in previous.
                    if (pressCount < 3) {
                        switch (pressCount) {
                            case 0:
                                togglePlayPause();
                                break;
                            case 1:
                                playNextTrack();
                                break;
                            case 2:
                                playPrevious();
                                break;
                        }
                    } else {
                        playPrevious();
                    }
                    // Resetting to -1 reopens the gate for the play, pause and stop keys.
                    pressCount = -1;
                }
            };
        }
        // Only the first press of a window starts the timer, so the window runs from that press
        // and later presses do not extend it.
        if (timerIdle) {
            timerIdle = false;
            clickTimer.start();
        }
        pressCount++;
    }
}
