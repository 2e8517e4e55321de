/*
 * Registers and unregisters EmptyToken values and exposes three varargs boolean predicates.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface ItemRegistry {
    void register(EmptyToken item);

    boolean test(Object... args);

    void unregister(EmptyToken item);

    boolean check(Object... args);

    boolean verify(Object... args);
}
