/*
 * No-argument getter that yields a String.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface NameProvider {
    String getName();
}
