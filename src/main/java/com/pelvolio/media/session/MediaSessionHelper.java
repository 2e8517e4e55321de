/*
 * Owns one media-session strategy and registers or unregisters it as audio focus changes. The
 * constructor picks LollipopMediaSession from Lollipop on and LegacyMediaSession below it, and
 * subscribes to PlayerManager's focus events. release() removes that subscription but leaves the
 * session registered. The focus listener holds the helper weakly and does nothing once the helper
 * has been collected.
 */
package com.pelvolio.media.session;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.IntPredicate;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInter;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import java.lang.ref.WeakReference;

public final class MediaSessionHelper {

    /**
     * 根据系统版本获取不同的接口
     */
    private MediaSessionStrategy sessionImpl;

    /**
     * Kept in a field so release() removes the same instance that was added.
     */
    private AudioFocusListener audioFocusListener;

    public MediaSessionHelper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i("KRMediaSessionHelper", "初始化.....KRMediaSessionUpLP");
            sessionImpl = new LollipopMediaSession();
        } else {
            Log.i("KRMediaSessionHelper", "初始化.....KRMediaSessionDownLP");
            sessionImpl = new LegacyMediaSession();
        }
        audioFocusListener = new AudioFocusListener(this);
        PlayerManager.getInstance().addAudioFocusListener(audioFocusListener);
    }

    public void register(Context context) {
        sessionImpl.register(context);
    }

    public void unregister(Context context) {
        sessionImpl.unregister(context);
    }

    public void release() {
        PlayerManager.getInstance().removeAudioFocusListener(audioFocusListener);
    }

    private static class AudioFocusListener implements OnAudioFocusChangeInter {

        private WeakReference<MediaSessionHelper> helperRef;

        public AudioFocusListener(MediaSessionHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i("KRMediaSessionHelper", "onAudioFocusChange--------> i = " + focusChange);

            MediaSessionHelper helper = helperRef.get();

            if (helper == null) {
                Log.i("KRMediaSessionHelper", "krMediaSessionHelper: = " + helper);
                return;
            }

            // Gaining focus registers the session again.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                Log.i("KRMediaSessionHelper", "AUDIOFOCUS_GAIN-------> registerMediaSession");
                helper.register(AppDelegate.getInstance().getApplication());
            } else {

                // The policy for losing focus can come from a flavor-specific IntPredicate loaded
                // by name; it is looked up anew on every change other than a gain.
                IntPredicate
                        predicate =
                        (IntPredicate) FlavorImplLoader.newImpl("MediaSessionHelperInterImpl");

                Log.i("KRMediaSessionHelper", "MediaSessionHelperInter:" + predicate);

                // Without the predicate, only a permanent loss unregisters, and transient losses
                // such as AUDIOFOCUS_LOSS_TRANSIENT keep the session. With it, the predicate alone
                // decides for every value other than a gain, including a permanent loss.
                if (predicate == null && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    Log.i("KRMediaSessionHelper", "AUDIOFOCUS_LOSS-------> unregisterMediaSession");
                    helper.unregister(AppDelegate.getInstance().getApplication());
                } else {
                    if (predicate != null) {
                        boolean test = predicate.accept(focusChange);
                        Log.i("KRMediaSessionHelper",
                                "MediaSessionHelperInter needUnregisterMediaSession:"
                                        + test);
                        if (test) {
                            helper.unregister(AppDelegate.getInstance().getApplication());
                        }
                    }
                }
            }
        }
    }

}
