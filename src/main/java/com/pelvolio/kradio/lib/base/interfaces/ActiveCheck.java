/*
 * Single no-argument query that returns a boolean supplied by the implementor.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface ActiveCheck {
    boolean isActive();
}
