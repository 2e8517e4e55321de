/*
 * Varargs boolean test, a separate type from java.util.function.Predicate.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Predicate {

    boolean test(Object... args);

}
