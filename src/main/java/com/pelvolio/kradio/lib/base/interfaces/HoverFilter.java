/*
 * Varargs boolean test, structurally identical to the other single-method filters.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface HoverFilter {
    boolean test(Object... args);
}
