/*
 * Callback pair: onResult reports a boolean outcome with a request code, onError an ErrorInfo2.
 */
package com.pelvolio.kradio.common;

public interface ResultCallback {
    void onResult(boolean result, int requestCode);

    void onError(ErrorInfo2 errorInfo);
}
