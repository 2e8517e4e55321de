/*
 * Single varargs respond call returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Responder {

    boolean respond(Object... args);

}
