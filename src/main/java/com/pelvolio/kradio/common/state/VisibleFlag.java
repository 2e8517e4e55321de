/*
 * Final holder for one public boolean, false until assigned.
 */
package com.pelvolio.kradio.common.state;

/**
 * Visibility flag.
 */
public final class VisibleFlag {
    public boolean visible;
}
