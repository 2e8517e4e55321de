/*
 * Lets a component inject one target type; ComponentKit calls it right after building.
 */
package com.pelvolio.opensdk.di.component;

public interface Injector<T> {

    void inject(T target);
}
