/*
 * Single varargs matches test returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Matcher2 {

    boolean matches(Object... args);

}
