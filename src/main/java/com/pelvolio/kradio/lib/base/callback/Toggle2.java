package com.pelvolio.kradio.lib.base.callback;

/**
 * Simple toggle interface variant.
 */
public interface Toggle2 {

    /**
     * Check if is ready
     * @return true if ready
     */
    boolean isReady();

    /**
     * Check if is active
     * @return true if active
     */
    boolean isActive();
}
