/*
 * Holds app-wide boxed constants that are fixed once at class load; both flags are off and both
 * integers are zero.
 */
package com.pelvolio.kradio.pelvolio;

public final class AppFlags {
    public static final Boolean enableLogging;

    public static final Boolean enableDebugMode;

    public static final Integer defaultTabIndex;

    public static final Integer defaultPageSize;


    static {
        // These values are assigned only here, so each read returns the same value.
        enableLogging = false;
        enableDebugMode = false;
        defaultTabIndex = 0;
        defaultPageSize = 0;
    }
}
