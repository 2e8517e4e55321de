/*
 * Two varargs predicates, test and check, each returning a boolean.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface CacheFilter {
    boolean test(Object... args);

    boolean check(Object... args);
}
