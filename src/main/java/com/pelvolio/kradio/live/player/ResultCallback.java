/*
 * Gets a success flag and a result; CallbackWrapper passes null on failure.
 */
package com.pelvolio.kradio.live.player;

public interface ResultCallback<T> {
    void onResult(boolean success, T result);
}
