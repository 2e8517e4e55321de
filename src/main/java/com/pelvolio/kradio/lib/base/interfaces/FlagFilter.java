/*
 * Predicate over one boolean parameter rather than loose arguments.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface FlagFilter {
    boolean test(boolean forceUpdate);
}
