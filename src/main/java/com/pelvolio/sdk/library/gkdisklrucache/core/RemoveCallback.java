/*
 * Callback reporting as a single boolean whether a cache removal succeeded.
 */
package com.pelvolio.sdk.library.gkdisklrucache.core;

public interface RemoveCallback {
    void onResult(boolean isSuccess);
}
