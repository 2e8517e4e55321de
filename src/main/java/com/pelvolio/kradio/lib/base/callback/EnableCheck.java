package com.pelvolio.kradio.lib.base.callback;

/**
 * Enable check interface.
 * Used for checking if a feature is enabled.
 */
public interface EnableCheck {

    /**
     * Check if feature is enabled
     * @return true if enabled
     */
    boolean isEnabled();
}
