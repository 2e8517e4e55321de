/*
 * Paired enable and disable calls, each taking a Context and returning nothing.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.content.Context;

public interface ContextEnabler {

    void enable(Context context);
    void disable(Context context);

}
