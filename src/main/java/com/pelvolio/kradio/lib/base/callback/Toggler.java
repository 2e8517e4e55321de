/*
 * Paired varargs turnOn and turnOff calls, each returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Toggler {

    boolean turnOn(Object... args);
    boolean turnOff(Object... args);

}
