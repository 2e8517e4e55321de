/*
 * No-argument boolean query named isVisible.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface VisibleCheck {
    boolean isVisible();
}
