package com.pelvolio.kradio.lib.base.callback;

/**
 * Simple checker interface variant with Object... parameters.
 */
public interface Checker2 {

    /**
     * Check with parameters
     * @param params Parameters to check
     * @return true if condition is met
     */
    boolean check(Object... params);
}
