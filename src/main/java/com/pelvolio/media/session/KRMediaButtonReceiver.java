/*
 * Handles media-button broadcasts: it takes the KeyEvent from the intent and passes the key code
 * of any event that is not a key-up to MediaButtonHandler. Other actions are only logged.
 * LegacyMediaSession registers this class by component name.
 */
package com.pelvolio.media.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.pelvolio.utils.MediaButtonHandler;

/**
 * 支持Android4.4及以下版本。接收外部设备的控制。
 *
 */
public final class KRMediaButtonReceiver extends BroadcastReceiver {

    private MediaButtonHandler mediaKeyHandler;

    public KRMediaButtonReceiver() {
        mediaKeyHandler = new MediaButtonHandler();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("KRMediaButtonReceiver", "收到 媒体消息: " + action);
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            Log.i("KRMediaButtonReceiver", "onReceive------->key = " + key);
            // A media-button intent without a key event is ignored.
            if (key == null) {
                return;
            }
            int keyAction = key.getAction();
            Log.i("KRMediaButtonReceiver", "onReceive------->keyAction = " + keyAction);
            // Key-up events are dropped, so a normal press and release reaches the handler once,
            // on the down event.
            if (keyAction == KeyEvent.ACTION_UP) {
                return;
            }
            int keyCode = key.getKeyCode();
            Log.i("KRMediaButtonReceiver", "onReceive------->keyCode = " + keyCode);
            mediaKeyHandler.onMediaButton(keyCode);
        }
    }
}
