/*
 * Single varargs judge call returning a boolean verdict.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Judge {

    boolean judge(Object... args);

}
