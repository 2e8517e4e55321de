/*
 * Boolean test over untyped varargs with one abstract method.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface TouchFilter {
    boolean test(Object... args);
}
