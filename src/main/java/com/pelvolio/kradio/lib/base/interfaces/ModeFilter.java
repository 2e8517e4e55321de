/*
 * One abstract method: a boolean test over untyped varargs.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface ModeFilter {
    boolean test(Object... args);
}
