/*
 * Registers and unregisters an app-wide receiver for the start-record response broadcast. When the
 * response extra is true, it starts the live recorder. The registered flag keeps register and
 * unregister calls balanced.
 */
package com.pelvolio.kradio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.live.player.LiveRecorder;

public class LiveRecordHelper {

    private boolean registered = false;

    public void register() {
        // The flag matters because unregisterReceiver throws for a receiver that is not
        // registered, and registering twice would double the callbacks.
        if (!registered) {
            registered = true;
            IntentFilter filter = new IntentFilter("com.pelvolio.kradio.response.action.START_RECORD");
            // Android 13 and later require an export flag; RECEIVER_NOT_EXPORTED limits delivery
            // to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppDelegate.getInstance().getApplication().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                AppDelegate.getInstance().getApplication().registerReceiver(receiver, filter);
            }
        }
    }

    public void unregister() {
        if (registered) {
            AppDelegate.getInstance().getApplication().unregisterReceiver(receiver);
            registered = false;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.pelvolio.kradio.response.action.START_RECORD".equals(intent.getAction())) {
                // getBoolean returns false when the extra is absent, so recording starts only on
                // an explicit true.
                boolean re = intent.getExtras().getBoolean("com.pelvolio.kradio.response.extra.START_RECORD");
                Log.i("LiveRecordhelper", "onreceive response  re:" + re);
                if (re) {
                    LiveRecorder.getInstance().startRecord();
                }
            }
        }
    };
}
