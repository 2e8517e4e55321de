/*
 * Single varargs probe call returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Probe {

    boolean probe(Object... args);

}
