package com.pelvolio.kradio.lib.base.callback;

import android.content.Context;

/**
 * Context-based initializer interface.
 */
public interface Initializer2 {

    /**
     * Initialize with context
     * @param context Context
     */
    void init(Context context);
}
