/*
 * Single-method callback that receives one T value and returns nothing.
 */
package com.pelvolio.kradio.lib.base.adapter;

public interface ValueConsumer<T> {
    void accept(T value);
}
