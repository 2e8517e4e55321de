package com.pelvolio.kradio.lib.base.callback;

/**
 * Simple executor interface variant.
 * No parameters for minimal use cases.
 */
public interface Executor2 {

    /**
     * Execute the operation
     */
    void execute();
}
