/*
 * One no-argument boolean query for whether the toggle is on.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Toggle {

    boolean isOn();

}
