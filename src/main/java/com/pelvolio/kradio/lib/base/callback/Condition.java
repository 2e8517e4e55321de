/*
 * Varargs test whose boolean answer says whether a condition is satisfied.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Condition {

    boolean isSatisfied(Object... args);

}
