/*
 * Boolean expiry query plus a long time value.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface TimedProvider {
    boolean isExpired();

    long getTime();
}
