/*
 * Varargs predicate plus a varargs getter that returns a View.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.view.View;

public interface ViewProvider {

    boolean test(Object... args);

    View getView(Object... args);
}
