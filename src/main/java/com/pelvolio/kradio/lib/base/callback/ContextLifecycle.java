package com.pelvolio.kradio.lib.base.callback;

import android.content.Context;

/**
 * Context lifecycle interface.
 * Used for initializing and releasing resources with a context.
 */
public interface ContextLifecycle {

    /**
     * Initialize with context
     * @param context Context
     */
    void init(Context context);

    /**
     * Release resources
     * @param context Context
     */
    void release(Context context);
}
