/*
 * Boolean test over varargs, returning true or false per implementation.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface RetryFilter {
    boolean test(Object... args);
}
