/*
 * One varargs dispatch call that reports its outcome as a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Dispatcher {

    boolean dispatch(Object... args);

}
