package com.pelvolio.kradio.lib.base.callback;

/**
 * Event dispatcher interface with varargs.
 */
public interface Dispatcher2 {

    /**
     * Dispatch event with parameters
     * @param params Event parameters
     */
    void dispatch(Object... params);
}
