/*
 * Callback receiving cached text, read on a background thread; the text may be null.
 */
package com.pelvolio.sdk.library.gkdisklrucache.core;

public interface CacheCallback {
    void onGetCache(String content);
}
