/*
 * Single varargs recognize call returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Recognizer {

    boolean recognize(Object... args);
}
