package com.pelvolio.kradio.lib.base.flavor;

/**
 * Tells whether a click on the error view retries loading.
 */
public interface ClickRetryInter {

    boolean canRetry();
}
