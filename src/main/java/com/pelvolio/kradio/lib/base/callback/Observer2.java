/*
 * Single varargs observe call returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Observer2 {

    boolean observe(Object... args);

}
