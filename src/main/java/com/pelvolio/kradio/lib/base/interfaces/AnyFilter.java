/*
 * Varargs predicate; each implementation decides which argument lists yield true.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface AnyFilter {
    boolean test(Object... args);
}
