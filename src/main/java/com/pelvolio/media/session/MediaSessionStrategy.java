/*
 * Contract by which an implementation starts and stops receiving media-button control for a given
 * Context.
 */
package com.pelvolio.media.session;

import android.content.Context;

/**
 * Android5.0以后该功能挪到{@link android.support.v4.media.session.MediaSessionCompat}
 *
 */
public interface MediaSessionStrategy {

    void register(Context context);

    void unregister(Context context);
}
