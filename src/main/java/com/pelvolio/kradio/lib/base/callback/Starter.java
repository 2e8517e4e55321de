/*
 * Single no-argument start call that returns nothing.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Starter {

    void start();

}
