/*
 * Produces a String from any number of untyped arguments.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface TextProvider {

    String getText(Object... args);
}
