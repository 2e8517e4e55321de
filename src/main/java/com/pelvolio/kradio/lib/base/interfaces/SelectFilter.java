/*
 * Single-method boolean filter over untyped varargs.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface SelectFilter {
    boolean test(Object... args);
}
