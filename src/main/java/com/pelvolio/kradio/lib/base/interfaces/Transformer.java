/*
 * Generic method that returns a value of the same type it receives.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface Transformer {

    <T> T transform(T in);
}
