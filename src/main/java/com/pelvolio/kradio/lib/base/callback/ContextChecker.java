package com.pelvolio.kradio.lib.base.callback;

import android.content.Context;

/**
 * Context validation interface.
 */
public interface ContextChecker {

    /**
     * Check if context can be handled
     * @param context Context to check
     * @return true if it can be handled
     */
    boolean canHandle(Context context);
}
