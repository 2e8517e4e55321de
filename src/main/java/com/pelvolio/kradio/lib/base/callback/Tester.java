package com.pelvolio.kradio.lib.base.callback;

/**
 * Tester interface for capability testing.
 */
public interface Tester {

    /**
     * Test with parameters
     * @param params Parameters to test
     * @return true if condition is met
     */
    boolean test(Object... params);
}
