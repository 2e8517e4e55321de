/*
 * Final holder for one public boolean, false until assigned.
 */
package com.pelvolio.kradio.common.state;

/**
 * Readiness flag.
 */
public final class ReadyFlag {
    public boolean ready;
}
