/*
 * Takes loose untyped arguments and answers with a boolean.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface SeekFilter {
    boolean test(Object... args);
}
