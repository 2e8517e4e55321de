/*
 * Counts items from varargs, as a boolean presence test and an int count.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Counter {

    boolean hasItems(Object... args);
    int count(Object... args);

}
