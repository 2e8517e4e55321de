package com.pelvolio.kradio.socket;

import io.socket.emitter.Emitter;

/**
 * Told of errors of the push connection; the first argument is the error.
 */
public interface EventListener extends Emitter.Listener {
}
