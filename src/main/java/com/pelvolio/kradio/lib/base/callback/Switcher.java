/*
 * Paired varargs switchOn and switchOff calls, each returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Switcher {

    boolean switchOn(Object... args);
    boolean switchOff(Object... args);

}
