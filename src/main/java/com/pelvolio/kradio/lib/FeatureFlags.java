/*
 * Holds static boolean flags and a retry count as boxed constants.
 */
package com.pelvolio.kradio.lib;

public final class FeatureFlags {

    public static final Boolean featureA = false;

    public static final Boolean featureB = false;

    public static final Integer maxRetryCount = 2;

    public static final Boolean featureD = false;

}
