/*
 * Paired publish and unpublish calls taking varargs and returning nothing.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface EventPublisher {

    void publish(Object... args);
    void unpublish(Object... args);

}
