/*
 * Forwards phone call-state changes to whichever player is enabled. For any broadcast except a new
 * outgoing call, on SDK levels below 21, it reads the current call state: idle leads to hang-up
 * handling and ringing leads to calling handling. The broadcast radio manager takes priority over
 * PlayerManager in both cases.
 */
package com.pelvolio.sdk.core.mediaplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneBroadcastReceiver extends BroadcastReceiver {

    public static boolean comingPhoneState = false;
    public static boolean offhookFirstState = false;
    public static boolean callEnded = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is used both for the telephony service and for
        // PlayerManager.getInstance.
        Context mContext = context.getApplicationContext();
        if (!intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(
                    Context.TELEPHONY_SERVICE);
            // The null check covers getSystemService returning no TelephonyManager; on SDK 21 and
            // above nothing happens.
            if (telephonyManager != null && Build.VERSION.SDK_INT < 21) {
                // OFFHOOK and any other state match no case and are ignored.
                switch (telephonyManager.getCallState()) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        this.phoneHangupState(mContext);
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        this.phoneRingingState(mContext);
                        break;
                }
            }
        }
    }

    /**
     * The static flags toggle across calls: each IDLE flips callEnded, so successive idles
     * alternate ringing and hang-up handling. Starting with callEnded false, the first idle sets
     * it true and calls phoneRingingState, and the next idle resets it and calls phoneHangupState.
     * OFFHOOK sets comingPhoneState and flips offhookFirstState.
     */
    private void before(Context mContext, TelephonyManager telephonyManager) {
        switch (telephonyManager.getCallState()) { //通话状态
            case TelephonyManager.CALL_STATE_IDLE:
                if (PhoneBroadcastReceiver.comingPhoneState) {
                    PhoneBroadcastReceiver.comingPhoneState = false;
                }
                if (PhoneBroadcastReceiver.callEnded) {
                    PhoneBroadcastReceiver.callEnded = false;
                    this.phoneHangupState(mContext);
                } else {
                    PhoneBroadcastReceiver.callEnded = true;
                    this.phoneRingingState(mContext);
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                PhoneBroadcastReceiver.comingPhoneState = true;
                if (PhoneBroadcastReceiver.offhookFirstState) {
                    PhoneBroadcastReceiver.offhookFirstState = false;
                } else {
                    PhoneBroadcastReceiver.offhookFirstState = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * PlayerManager is told only when the broadcast radio player is not enabled; if neither player
     * is enabled, nothing is done.
     */
    private void phoneHangupState(Context mContext) {
        if (com.pelvolio.sdk.core.mediaplayer.BroadcastRadioPlayerManager.getInstance().isBroadcastPlayerEnable()) {
            com.pelvolio.sdk.core.mediaplayer.BroadcastRadioPlayerManager.getInstance().manageCallHandUp();
        } else if (com.pelvolio.sdk.core.mediaplayer.PlayerManager.getInstance(mContext).isPlayerEnable()) {
            com.pelvolio.sdk.core.mediaplayer.PlayerManager.getInstance(mContext).manageCallHandUp();
        }
    }

    /**
     * Uses the same priority as phoneHangupState, but calls manageCalling.
     */
    private void phoneRingingState(Context mContext) {
        if (com.pelvolio.sdk.core.mediaplayer.BroadcastRadioPlayerManager.getInstance().isBroadcastPlayerEnable()) {
            com.pelvolio.sdk.core.mediaplayer.BroadcastRadioPlayerManager.getInstance().manageCalling();
        } else if (com.pelvolio.sdk.core.mediaplayer.PlayerManager.getInstance(mContext).isPlayerEnable()) {
            com.pelvolio.sdk.core.mediaplayer.PlayerManager.getInstance(mContext).manageCalling();
        }
    }
}
