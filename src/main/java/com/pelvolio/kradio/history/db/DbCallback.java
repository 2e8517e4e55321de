package com.pelvolio.kradio.history.db;

/**
 * Result of a history database operation, delivered on the main thread; null means it failed.
 */
public interface DbCallback<T> {

    void onResult(T result);

    /**
     * The same callback under the name the history managers use.
     */
    interface Callback<T> extends DbCallback<T> {
    }
}
