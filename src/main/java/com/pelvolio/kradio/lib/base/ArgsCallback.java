package com.pelvolio.kradio.lib.base;

/**
 * Callback that takes any number of untyped arguments through a single varargs method.
 */
public interface ArgsCallback {
    void invoke(Object... args);
}
