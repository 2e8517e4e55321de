/*
 * Exposes a single no-argument isActive query returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Enabler {

    boolean isActive();

}
