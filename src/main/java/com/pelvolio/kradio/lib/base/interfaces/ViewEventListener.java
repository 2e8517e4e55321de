/*
 * Boolean view callback with an isScrolledUp flag and extra arguments that may be null.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.view.View;

import io.reactivex.annotations.Nullable;

public interface ViewEventListener {

    boolean onViewEvent(View view, boolean isScrolledUp, @Nullable Object... args);
}
