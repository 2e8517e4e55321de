/*
 * Maps strings through paired encode and decode methods, each String to String.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Codec {

    String encode(String s);
    String decode(String s);

}
