/*
 * Varargs predicate that returns a boolean verdict for its arguments.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface ExtraFilter {
    boolean test(Object... args);
}
