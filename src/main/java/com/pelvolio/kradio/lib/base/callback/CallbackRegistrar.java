package com.pelvolio.kradio.lib.base.callback;

import android.content.Context;

/**
 * Callback registrar interface.
 * Used for registering callbacks with context.
 */
public interface CallbackRegistrar {

    /**
     * Callback marker interface
     */
    interface Callback {
    }

    /**
     * Register callback with context
     * @param context Context for registration
     * @param callback Callback to register
     */
    void registerCallback(Context context, Callback callback);
}
