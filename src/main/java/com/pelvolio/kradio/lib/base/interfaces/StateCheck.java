/*
 * Varargs test and check predicates plus a no-argument isReady query.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface StateCheck {
    boolean test(Object... args);

    boolean check(Object... args);

    boolean isReady();
}
