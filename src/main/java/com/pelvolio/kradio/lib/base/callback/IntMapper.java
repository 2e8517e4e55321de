/*
 * Single function mapping an int argument to an int result.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface IntMapper {

    int mapInt(int val);

}
