/*
 * Single varargs predicate that returns a boolean.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface ToggleFilter {
    boolean test(Object... args);
}
