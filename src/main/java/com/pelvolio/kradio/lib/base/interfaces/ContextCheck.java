/*
 * Predicate that answers a boolean for a given Android Context.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.content.Context;

public interface ContextCheck {

    boolean check(Context context);
}
