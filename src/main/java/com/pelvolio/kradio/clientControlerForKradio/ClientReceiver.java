/*
 * Handles an exit command broadcast. When both the action and the command extra match, it posts a
 * SwitchFlag on the default EventBus that says whether audio should stop, then finishes all
 * activities through AppManager.
 */
package com.pelvolio.kradio.clientControlerForKradio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvolio.kradio.common.state.SwitchFlag;
import com.pelvolio.kradio.lib.base.AppManager;

/**
 * 服务端exit事件监听器
 *
 */

public class ClientReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null) {
            return;
        }
        Log.i("client", "onReceive=" + intent.getAction());
        if ("com.pelvolio.sdk.client".equals(intent.getAction()) && "extra_command_exit_app".equals(intent.getStringExtra("extra_key_command"))) {
            // A missing extra defaults to true, so audio stops unless the sender says otherwise.
            boolean isStopAudio = intent.getBooleanExtra("extra_stop_audio_command_exit_app", true);
            SwitchFlag switchFlag = new SwitchFlag();
            switchFlag.selected = isStopAudio;
            org.greenrobot.eventbus.EventBus.getDefault().post(switchFlag);
            AppManager.getInstance().finishAll();
            Log.i("client", "onReceive: exit app.");
        }
    }
}
