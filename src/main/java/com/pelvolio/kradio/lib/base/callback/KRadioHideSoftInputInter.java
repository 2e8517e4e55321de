package com.pelvolio.kradio.lib.base.callback;

/**
 * Tells whether the soft keyboard should be hidden.
 */
public interface KRadioHideSoftInputInter {

    boolean isHideSoftInput();
}
