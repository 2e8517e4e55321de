/*
 * Varargs predicate with one abstract method, returning boolean.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface ScrollFilter {
    boolean test(Object... args);
}
