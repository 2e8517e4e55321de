/*
 * Same isEnabled signature as EnabledCheck, so one method can satisfy both.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface EnabledFlag {

    boolean isEnabled();
}
