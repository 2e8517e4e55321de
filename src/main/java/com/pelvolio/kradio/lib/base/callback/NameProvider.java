/*
 * Supplies a String name through one no-argument getter.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface NameProvider {

    String getName();
}
