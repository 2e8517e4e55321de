/*
 * Receives a View, a long-press flag and nullable varargs, and returns a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.view.View;

import io.reactivex.annotations.Nullable;

public interface ViewClickListener {

    boolean onViewEvent(View view, boolean longPress, @Nullable Object... args);

}
