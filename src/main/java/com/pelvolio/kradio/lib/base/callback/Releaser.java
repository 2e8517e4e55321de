/*
 * Single no-argument release call that returns nothing.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Releaser {

    void release();

}
