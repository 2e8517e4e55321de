/*
 * Mutable holder for one public boolean, false until assigned.
 */
package com.pelvolio.kradio.common.state;

/**
 * Enabled flag.
 */
public class EnabledFlag {
    public boolean enabled;
}
