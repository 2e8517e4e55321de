/*
 * Five varargs boolean predicates; with several abstract methods, it cannot be a lambda target.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface RuleFilter {
    boolean test(Object... args);

    boolean check(Object... args);

    boolean verify(Object... args);

    boolean validate(Object... args);

    boolean accept(Object... args);
}
