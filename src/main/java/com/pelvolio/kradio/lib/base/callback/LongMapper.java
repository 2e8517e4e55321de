/*
 * Single function mapping a long argument to a long result.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface LongMapper {

    long mapLong(long val);

}
