package com.pelvolio.kradio.common.state;

/**
 * Flag for switch.
 */
public class SwitchFlag {
    /**
     * Starts false; the class is not final, so subclasses may add state.
     */
    public boolean selected;
}
