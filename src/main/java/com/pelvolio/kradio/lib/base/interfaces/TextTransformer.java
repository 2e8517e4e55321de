/*
 * Paired String-to-String methods, encode and decode.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface TextTransformer {

    String encode(String text);

    String decode(String text);
}
