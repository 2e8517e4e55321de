package com.pelvolio.opensdk.api;

/**
 * Keys of the host and common-parameter maps, one per API domain.
 */
public final class ApiConstants {

    public static final String CACHE_HTTP_HOST_KAOLA = "open_kaola";
    public static final String CACHE_HTTP_HOST_SEARCH = "voice_search";
    public static final String PARAM_KAOLA = "open_kaola";
    public static final String PARAM_SEARCH = "voice_search";

    private ApiConstants() {
    }
}
