/*
 * Tests a single int value and returns a boolean, a separate type from
 * java.util.function.IntPredicate.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface IntPredicate {

    boolean accept(int value);

}
