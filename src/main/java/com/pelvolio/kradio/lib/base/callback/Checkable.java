package com.pelvolio.kradio.lib.base.callback;

/**
 * Interface for checkable state.
 */
public interface Checkable {

    /**
     * Check if is checked
     * @return true if checked
     */
    boolean isChecked();
}
