package com.pelvolio.opensdk.http.cache;

/**
 * The caches {@link Cache.Factory} builds.
 */
public enum CacheType {
    RETROFIT_SERVICE_CACHE,
    CACHE_SERVICE_CACHE
}
