/*
 * Untyped varargs predicate with a single abstract method.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface OpenFilter {
    boolean test(Object... args);
}
