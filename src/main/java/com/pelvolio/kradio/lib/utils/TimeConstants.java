package com.pelvolio.kradio.lib.utils;

public final class TimeConstants {
    /**
     * Sentinel meaning no time has been set.
     */
    public static long unset = -1L;
}
