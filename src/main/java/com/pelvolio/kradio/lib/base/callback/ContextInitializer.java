/*
 * Single initWith call that takes a Context and returns nothing.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.content.Context;

public interface ContextInitializer {

    void initWith(Context context);

}
