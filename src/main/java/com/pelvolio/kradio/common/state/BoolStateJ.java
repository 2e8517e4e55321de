/*
 * Holds a single mutable public boolean flag, false until something sets it.
 */
package com.pelvolio.kradio.common.state;

public final class BoolStateJ {
    public boolean enabled;
}
