/*
 * Supplies an int through a no-argument getInt call, a separate type from
 * java.util.function.IntSupplier.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface IntSupplier {

    int getInt();

}
