/*
 * Another single void hook that takes an Android Context.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.content.Context;

public interface ContextStarter {

    void startWith(Context context);
}
