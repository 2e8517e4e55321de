package com.pelvolio.kradio.lib.base.callback;

/**
 * Mode setter interface.
 */
public interface ModeSetter {

    /**
     * Set mode value
     * @param mode Mode value
     */
    void setMode(int mode);
}
