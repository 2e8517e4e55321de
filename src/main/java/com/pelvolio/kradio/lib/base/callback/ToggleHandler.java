/*
 * Paired varargs enable and disable calls, each returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface ToggleHandler {

    boolean enable(Object... args);
    boolean disable(Object... args);

}
