/*
 * Returns an int count from a no-argument method.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface SizeProvider {
    int getCount();
}
