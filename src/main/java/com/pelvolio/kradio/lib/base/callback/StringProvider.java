/*
 * Supplies a String through one no-argument getString call.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface StringProvider {

    String getString();

}
