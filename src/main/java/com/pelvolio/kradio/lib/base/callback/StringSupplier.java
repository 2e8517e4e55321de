/*
 * Produces a String from varargs input through a single supply call.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface StringSupplier {

    String supply(Object... args);

}
