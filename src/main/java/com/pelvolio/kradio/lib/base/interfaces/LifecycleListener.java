/*
 * A no-argument start callback plus an attach callback given a Context and options with no
 * members.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.content.Context;

public interface LifecycleListener {
    void onStart();

    void onAttach(Context context, LifecycleOptions parent);

    interface LifecycleOptions {
    }
}
