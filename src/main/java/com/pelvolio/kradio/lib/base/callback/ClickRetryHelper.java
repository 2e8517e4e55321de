package com.pelvolio.kradio.lib.base.callback;

/**
 * Tells whether a click on the error view retries loading.
 */
public interface ClickRetryHelper {

    boolean isRetryEnabled();
}
