/*
 * Single varargs acceptItem test returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface ItemAcceptor {

    boolean acceptItem(Object... args);

}
