/*
 * Callback for asynchronous list loads: success carries the result; error carries nothing.
 */
package com.pelvolio.opensdk.player.logic.playlist.innerinterface;

public interface IDataListCallback<T> {

    void success(T result);

    void error();
}
