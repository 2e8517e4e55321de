/*
 * Exposes the int minimum and maximum of a range through two getters.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface RangeProvider {

    int getMin();
    int getMax();

}
