/*
 * Registers KRMediaButtonReceiver with the AudioManager as the media-button event receiver, and
 * unregisters it again. The ComponentName and AudioManager are created on the first register and
 * reused afterwards.
 */
package com.pelvolio.media.session;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

/**
 * 支持Android4.4及以下版本。接收外部设备的控制。
 *
 */
public final class LegacyMediaSession implements MediaSessionStrategy {

    private AudioManager audioManager;
    private ComponentName mediaButtonReceiver;

    @Override
    public void register(Context context) {
        if (mediaButtonReceiver == null) {
            mediaButtonReceiver = new ComponentName(context, KRMediaButtonReceiver.class);
        }
        if (audioManager == null) {
            // The application context is used for the AudioManager, so the cached service does not
            // hold the caller's Context.
            Context applicationContext = context.getApplicationContext();
            audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
        }
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
    }

    @Override
    public void unregister(Context context) {
        // Nothing is cached before the first register, so unregister does nothing in that case.
        if (audioManager == null || mediaButtonReceiver == null) {
            return;
        }
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
    }
}
