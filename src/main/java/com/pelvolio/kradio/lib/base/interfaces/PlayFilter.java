/*
 * Single varargs predicate; a lambda can implement it.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface PlayFilter {
    boolean test(Object... args);
}
