/*
 * Single abstract varargs predicate, so a lambda can implement it.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface GateFilter {
    boolean test(Object... args);
}
