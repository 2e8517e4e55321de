/*
 * No-argument boolean query named isReady.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface ReadyCheck {
    boolean isReady();
}
