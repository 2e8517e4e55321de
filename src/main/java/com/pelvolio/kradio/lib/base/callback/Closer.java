/*
 * Contract with a single no-argument close method that returns nothing.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Closer {

    void close();

}
