/*
 * Starts, stops and releases media-session handling through one of two paths. If the flavour
 * implementation is loaded, it gets the application for onStart and onStop. Otherwise a session
 * helper of the same simple name is created on the first activate and registered or unregistered.
 */
package com.pelvolio.utils;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.interfaces.PlayerListener;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

/**
 * Delegates to a flavour implementation when one loads, and otherwise to the media session MediaSessionHelper.
 */
public final class MediaSessionHelper {

    private final PlayerListener impl;

    private MediaSessionHelper() {
        // This is null when nothing loads, and then each method takes the fallback branch.
        impl = (PlayerListener) FlavorImplLoader.newImpl("KRadioMediaSessionImpl");
    }

    /**
     * Built on the first getInstance call; JVM class initialisation makes sure it is created once.
     */
    private static class SingletonHolder {

        private static final MediaSessionHelper INSTANCE = new MediaSessionHelper();
    }

    public static MediaSessionHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private com.pelvolio.media.session.MediaSessionHelper mediaSession;

    public void activate() {
        if (impl != null) {
            impl.onStart(AppDelegate.getInstance()
                    .getApplication());
        } else {
            // Created once and kept, so repeated activate calls register the same object again.
            if (mediaSession == null) {
                mediaSession = new com.pelvolio.media.session.MediaSessionHelper();
            }

            mediaSession.register(AppDelegate
                    .getInstance().getApplication());
        }
    }

    public void deactivate() {
        if (impl != null) {
            impl.onStop(AppDelegate.getInstance()
                    .getApplication());
        } else if (mediaSession != null) {
            mediaSession.unregister(AppDelegate
                    .getInstance().getApplication());
        }
    }

    public void release() {
        if (impl != null) {
            impl.release();
        } else if (mediaSession != null) {
            mediaSession.release();
        }
    }
}
