/*
 * Supplies a long time value and a boolean expiry check.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface TimeProvider {

    long getTime();
    boolean isExpired();

}
