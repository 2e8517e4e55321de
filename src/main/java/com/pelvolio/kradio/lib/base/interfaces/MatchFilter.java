/*
 * Varargs test whose matching rule each implementation defines.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface MatchFilter {
    boolean test(Object... args);
}
