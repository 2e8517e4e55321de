/*
 * Varargs accept test returning true for inputs the implementer accepts.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Filter {

    boolean accept(Object... args);

}
