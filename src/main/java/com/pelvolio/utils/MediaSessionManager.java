/*
 * Lazily created singleton that registers, unregisters and releases the app's media session using
 * the Application context. A flavor LifecycleCallback, loaded once in the constructor, takes over
 * all three calls when present. Otherwise a MediaSessionHelper is created on the first activate
 * and reused.
 */
package com.pelvolio.utils;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.LifecycleCallback;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.media.session.MediaSessionHelper;

/**
 * 管理操作媒体会话
 */
public final class MediaSessionManager {
    private MediaSessionHelper mediaSession;
    private LifecycleCallback sessionImpl;

    public static MediaSessionManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class defers construction until the first getInstance call, and class
     * initialisation makes it happen exactly once.
     */
    private static class SingletonHolder {
        private static final MediaSessionManager instance = new MediaSessionManager();
    }

    private MediaSessionManager() {
        sessionImpl = (LifecycleCallback) FlavorImplLoader.newImpl("KRadioMediaSessionImpl");
    }

    public void activate() {
        if (sessionImpl != null) {
            sessionImpl.register(AppDelegate.getInstance().getApplication());
        } else {
            if (mediaSession == null) {
                mediaSession = new MediaSessionHelper();
            }
            mediaSession.register(AppDelegate.getInstance().getApplication());
        }
    }

    public void deactivate() {
        if (sessionImpl != null) {
            sessionImpl.unregister(AppDelegate.getInstance().getApplication());
        } else if (mediaSession != null) {
            mediaSession.unregister(AppDelegate.getInstance().getApplication());
        }
    }

    /**
     * 释放MediaSession和他持有的对象
     */
    public void release() {
        if (sessionImpl != null) {
            sessionImpl.release();
        } else if (mediaSession != null) {
            // The reference is kept, so a later activate registers the same released helper again.
            mediaSession.release();
        }
    }
}
