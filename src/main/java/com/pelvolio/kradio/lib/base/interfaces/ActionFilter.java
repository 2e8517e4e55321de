/*
 * One-method predicate that takes any number of untyped arguments and returns a boolean.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface ActionFilter {
    boolean test(Object... args);
}
