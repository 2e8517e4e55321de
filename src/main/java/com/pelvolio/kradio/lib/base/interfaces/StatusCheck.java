/*
 * Two no-argument boolean queries, isActive and isReady.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface StatusCheck {
    boolean isActive();

    boolean isReady();
}
