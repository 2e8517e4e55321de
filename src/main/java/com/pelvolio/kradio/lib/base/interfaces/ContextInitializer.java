/*
 * Single void method that accepts an Android Context.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.content.Context;

public interface ContextInitializer {

    void initWith(Context context);
}
