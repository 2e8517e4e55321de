/*
 * Boolean test over a variable list of untyped arguments.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface FocusFilter {
    boolean test(Object... args);
}
