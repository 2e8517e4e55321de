/*
 * Takes untyped varargs and returns true or false; the rule lives in implementations.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface HideFilter {
    boolean test(Object... args);
}
