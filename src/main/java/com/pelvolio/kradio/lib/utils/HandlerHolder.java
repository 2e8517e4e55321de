/*
 * Wraps a CancellableHandler and forwards cancel to its cancelPending.
 */
package com.pelvolio.kradio.lib.utils;

public class HandlerHolder {
    CancellableHandler handler;

    public void cancel(){
        handler.cancelPending();
    }
}
