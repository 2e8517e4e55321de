/*
 * Two varargs boolean methods, test and check, like CacheFilter.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface PairFilter {
    boolean test(Object... args);

    boolean check(Object... args);
}
