/*
 * Receives an event as varargs and answers with a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface EventListener {

    boolean onEvent(Object... args);

}
