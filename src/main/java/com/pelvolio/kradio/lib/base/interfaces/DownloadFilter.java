/*
 * Pair of varargs boolean methods, test and check, matching CacheFilter's shape.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface DownloadFilter {
    boolean test(Object... args);

    boolean check(Object... args);
}
