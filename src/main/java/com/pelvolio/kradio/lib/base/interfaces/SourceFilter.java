/*
 * Varargs boolean test, implementable as a lambda.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface SourceFilter {
    boolean test(Object... args);
}
