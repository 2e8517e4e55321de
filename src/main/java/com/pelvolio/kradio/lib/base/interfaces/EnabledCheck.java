/*
 * Single boolean query, isEnabled, that takes no arguments.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface EnabledCheck {
    boolean isEnabled();
}
