/*
 * Single varargs refresh call that returns nothing.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Refresher {

    void refresh(Object... args);

}
