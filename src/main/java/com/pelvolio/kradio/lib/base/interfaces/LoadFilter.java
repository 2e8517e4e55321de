/*
 * Boolean verdict over any number of untyped arguments.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface LoadFilter {
    boolean test(Object... args);
}
