package com.pelvolio.kradio.lib.base.callback;

import android.content.Context;

/**
 * Setup handler with callback reference.
 */
public interface SetupHandler {

    /**
     * Callback marker interface
     */
    interface Callback {
    }

    /**
     * Perform setup with context and callback
     * @param context Context
     * @param callback Callback for setup
     */
    void setup(Context context, Callback callback);
}
