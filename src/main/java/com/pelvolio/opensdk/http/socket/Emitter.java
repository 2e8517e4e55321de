package com.pelvolio.opensdk.http.socket;

/**
 * Event emitter of the socket classes: on/once/off/emit and {@code Emitter.Listener} come from the
 * engine.io client's emitter.
 */
public class Emitter extends io.socket.emitter.Emitter {
}
