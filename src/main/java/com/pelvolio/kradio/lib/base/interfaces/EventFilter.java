/*
 * Two varargs predicates, accept and reject, declared without any link between them.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface EventFilter {
    boolean accept(Object... value);

    boolean reject(Object... value);
}
