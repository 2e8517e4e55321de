/*
 * Varargs predicate whose rule each implementation supplies.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface TypeFilter {
    boolean test(Object... args);
}
