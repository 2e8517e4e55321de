/*
 * Predicate over an untyped argument list, with the same shape as ActionFilter.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface ClickFilter {
    boolean test(Object... args);
}
