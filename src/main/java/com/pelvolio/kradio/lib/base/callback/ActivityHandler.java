package com.pelvolio.kradio.lib.base.callback;

import android.app.Activity;

/**
 * Activity handler interface.
 */
public interface ActivityHandler {

    /**
     * Handle activity
     * @param activity Activity to handle
     */
    void handleActivity(Activity activity);
}
