/*
 * Callback that receives a Context, with the same shape as ContextInitializer.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.content.Context;

public interface ContextListener {

    void onContext(Context context);
}
