/*
 * No-argument getter that returns a String.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface StringProvider {
    String getValue();
}
