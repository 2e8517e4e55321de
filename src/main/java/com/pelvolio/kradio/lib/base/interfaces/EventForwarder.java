/*
 * Void method that takes any number of untyped arguments.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface EventForwarder {

    void forward(Object... args);
}
