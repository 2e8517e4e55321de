/*
 * Single void method with no arguments, usable as a lambda target.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface Starter {
    void start();
}
