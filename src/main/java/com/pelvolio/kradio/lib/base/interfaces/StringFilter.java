/*
 * Predicate over a single String value.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface StringFilter {
    boolean test(String value);
}
