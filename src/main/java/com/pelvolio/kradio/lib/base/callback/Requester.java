/*
 * Single varargs request call returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Requester {

    boolean request(Object... args);

}
