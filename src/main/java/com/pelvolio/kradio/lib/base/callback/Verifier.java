/*
 * Single varargs verify call returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Verifier {

    boolean verify(Object... args);

}
