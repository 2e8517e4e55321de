/*
 * Tests varargs with a boolean and creates a View from varargs.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.view.View;

public interface ViewProvider {

    boolean test(Object... args);
    View createView(Object... args);
}
