package com.pelvolio.kradio.common.state;

/**
 * Active flag.
 */
public final class ActiveFlag {
    /**
     * false by default.
     */
    public boolean active;
}
