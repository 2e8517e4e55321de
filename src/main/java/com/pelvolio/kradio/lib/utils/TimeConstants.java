package com.pelvolio.kradio.lib.utils;

public final class TimeConstants {
    /**
     * Sentinel meaning no time has been set.
     */
    public static long unset = -1L;

    /**
     * Elapsed realtime at which the hub activity was created; unset until then.
     */
    public static long hubCreateTime = unset;
}
