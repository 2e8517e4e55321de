package com.pelvolio.opensdk.log;

/**
 * Log levels of the SDK.
 */
public final class LogLevel {

    private LogLevel() {
    }

    /**
     * What of a HTTP exchange is printed.
     */
    public enum RequestLevel {
        NONE, REQUEST, RESPONSE, ALL
    }
}
