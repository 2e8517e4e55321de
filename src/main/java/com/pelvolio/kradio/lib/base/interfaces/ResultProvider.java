/*
 * Maps any number of untyped arguments to a single Object result.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface ResultProvider {
    Object provide(Object... args);
}
