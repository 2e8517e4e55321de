/*
 * Exposes one int count through a no-argument getter.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface CountProvider {

    int getCount();

}
