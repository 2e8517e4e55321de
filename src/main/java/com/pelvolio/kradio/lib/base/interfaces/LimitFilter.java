/*
 * Single varargs predicate returning a boolean, usable as a lambda target.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface LimitFilter {
    boolean test(Object... args);
}
