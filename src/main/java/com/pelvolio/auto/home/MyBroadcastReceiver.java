/*
 * Handles broadcasts for the running app. An ACC_EVENT with state 0 exits through MainActivity,
 * and a location-change broadcast passes its LOCATION_TYPE to MainActivity's window layout.
 * Audio-focus-success broadcasts are accepted and ignored. Nothing happens when ActivityHolder
 * holds no MainActivity.
 */
package com.pelvolio.auto.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.ACC_EVENT".equals(action)) {
            // A missing extra yields -1, which does not exit.
            int accState = intent.getIntExtra("android.intent.extra.ACC_STATE", -1);
            if ( accState == 0) {
                MainActivity activity = ActivityHolder.getInstance().getMainActivity();
                if (activity != null) {
                    activity.exitApp();
                }
            }
        } else if ("com.pelvolio.mediaplayer.requestAudioFocusSuccess".equals(action)) {
            // 获取音频焦点成功的广播无需处理.
        }else if ("com.edog.car.changeAppLocation.action".equals(action)) {
            // A missing extra yields type 0.
            int type = intent.getIntExtra("LOCATION_TYPE", 0);

            MainActivity activity = ActivityHolder.getInstance().getMainActivity();
            if (activity != null) {
                activity.setWindowLayoutType(type);
            }
        }
    }
}
