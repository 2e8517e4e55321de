/*
 * Three varargs boolean methods: test, check and verify.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface SessionFilter {
    boolean test(Object... args);

    boolean check(Object... args);

    boolean verify(Object... args);
}
