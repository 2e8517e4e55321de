package com.pelvolio.kradio.lib.base.callback;

/**
 * Switch gate interface.
 */
public interface SwitchGate {

    /**
     * Check if can switch
     * @param params Parameters to check
     * @return true if can switch
     */
    boolean canSwitch(Object... params);

    /**
     * Check if can restore
     * @param params Parameters to check
     * @return true if can restore
     */
    boolean canRestore(Object... params);
}
