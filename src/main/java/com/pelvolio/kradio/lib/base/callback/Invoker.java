package com.pelvolio.kradio.lib.base.callback;

/**
 * Invoker interface for invocation with parameters.
 */
public interface Invoker {

    /**
     * Invoke the handler
     * @param params Parameters for the handler
     * @return Result object
     */
    Object invoke(Object... params);
}
