/*
 * Predicate over one int position instead of untyped arguments.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface PositionFilter {
    boolean test(int position);
}
