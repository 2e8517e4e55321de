/*
 * Callback that reports whether an operation succeeded, as a boolean.
 */
package com.pelvolio.kradio.history.ui;

public interface ResultListener {
    void onResult(boolean result);
}
