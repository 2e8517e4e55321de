package com.pelvolio.kradio.lib.base.callback;

/**
 * Boolean filter interface.
 * Used for filtering boolean values.
 */
public interface BooleanFilter {

    /**
     * Apply filter to boolean value
     * @param value Input boolean value
     * @return Filtered boolean value
     */
    boolean filter(boolean value);
}
