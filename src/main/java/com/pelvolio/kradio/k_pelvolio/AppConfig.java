/*
 * Holds fixed app-wide settings: test mode, mock data and debug logging off, cache version 2.
 */
package com.pelvolio.kradio.k_pelvolio;

public final class AppConfig {
    public static final Boolean isTestMode = false;
    public static final Boolean isMockData = false;
    public static final Integer cacheVersion = 2;
    public static final Boolean isDebugLog = false;
}
