/*
 * Void varargs hook with the same signature shape as EventForwarder.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface EventNotifier {

    void notifyEvent(Object... args);
}
