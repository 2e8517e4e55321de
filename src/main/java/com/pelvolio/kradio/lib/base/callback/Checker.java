/*
 * Varargs check and verify calls plus an enabled flag, all boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Checker {

    boolean check(Object... args);
    boolean verify(Object... args);
    boolean isEnabled();

}
