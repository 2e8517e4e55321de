package com.pelvolio.kradio.lib.base.callback;

/**
 * Name provider interface.
 */
public interface NameProvider2 {

    /**
     * Get name
     * @return Name string
     */
    String getName();
}
