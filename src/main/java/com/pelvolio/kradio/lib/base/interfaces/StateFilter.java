/*
 * Boolean predicate over a variable list of untyped arguments.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface StateFilter {
    boolean test(Object... args);
}
