/*
 * Returns an int identifier from a no-argument getter.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface IdProvider {
    int getId();
}
