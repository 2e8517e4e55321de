/*
 * Gets a StateProvider, sets StoreOptions that have no members, and offers three varargs
 * predicates; the setter's parameter type differs from the getter's return type.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import com.pelvolio.kradio.lib.base.state.StateProvider;

public interface StoreHolder {
    StateProvider getStore();

    void setStore(StoreOptions store);

    boolean test(Object... args);

    boolean check(Object... args);

    boolean verify(Object... args);

    interface StoreOptions {

    }
}
