package com.pelvolio.opensdk.http.error;

import io.socket.engineio.client.EngineIOException;

/**
 * Error of the socket engine; {@code code} carries the server's error data.
 */
public class SocketEngineIOException extends EngineIOException {

    public SocketEngineIOException(String message) {
        super(message);
    }

    public SocketEngineIOException(Throwable cause) {
        super(cause);
    }
}
