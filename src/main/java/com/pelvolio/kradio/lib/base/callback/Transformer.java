package com.pelvolio.kradio.lib.base.callback;

/**
 * Transformer interface.
 */
public interface Transformer {

    /**
     * Transform T to T
     * @param <T> Type parameter
     * @param value Input value
     * @return Transformed value
     */
    <T> T transform(T value);
}
