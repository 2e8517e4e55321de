/*
 * Single no-argument stop call that returns nothing.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Stopper {

    void stop();

}
