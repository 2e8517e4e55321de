/*
 * Boolean test over untyped arguments, defined entirely by implementors.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface PauseFilter {
    boolean test(Object... args);
}
