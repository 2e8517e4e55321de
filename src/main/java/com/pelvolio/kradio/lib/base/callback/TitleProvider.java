/*
 * Supplies a String title through one no-argument getter.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface TitleProvider {

    String getTitle();

}
