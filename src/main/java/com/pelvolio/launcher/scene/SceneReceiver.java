/*
 * Handles scene broadcasts. It drops them unless the device is activated, prepares the TTS engine,
 * sets the TTS volume from the music stream, then passes the intent to the dispatcher.
 */
package com.pelvolio.launcher.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.pelvolio.kradio.lib.tts.TtsManager;

public class SceneReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("kradio.scene", "SceneReceiver.onReceive: intent=" + intent);

        // 检查激活
        if (!SceneUtils.isActivated()) {
            Log.i("kradio.scene", "    : 用户未激活.");
            return;
        }

        // 初始化科大TTS
        TtsManager.getInstance().initUtility(context, "YOUR_TTS_APP_ID");
        TtsManager.getInstance().initSynthesizer(context, null);

        // 初始化当前音量
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            Log.i("kradio.scene", "onReceive: volume=" + volume + ",maxVolume=" + maxVolume);
            // Maps the music stream level onto 0 to 200: volume 7 of max 15 gives 7/15*200 = 93.3,
            // truncated to 93, and full volume gives 200.
            TtsManager.getInstance().setVolume((int) (volume / (float) maxVolume * 200));
        }

        // 分发场景
        SceneDispatcher.getInstance().dispatch(context, intent);
    }
}
