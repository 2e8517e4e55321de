/*
 * Base class for the engine.io transports. open, close and send queue their work on EventThread,
 * where the subclass carries it out in doOpen, doClose and write. The subclass reports back
 * through onOpen, onData, onClose and onError, which become emitted events. writable turns true on
 * open and false while a send is in progress, and the subclass sets it back.
 */
package com.pelvolio.opensdk.http.socket;

import java.util.Map;

import okhttp3.Call;

/**
 * A way to carry engine.io packets. Emits "open", "packet", "drain", "error" and "close".
 */
abstract class Transport extends Emitter {

    String name;
    Map<String, String> query;
    boolean writable;

    protected final Options options;

    Transport(Options options) {
        this.options = options;
        // query refers to the same map as options.query rather than a copy, so a subclass that
        // adds to it also changes the options.
        this.query = options.query;
    }

    Transport open() {
        EventThread.exec(this::doOpen);
        return this;
    }

    Transport close() {
        EventThread.exec(() -> {
            doClose();
            onClose();
        });
        return this;
    }

    void send(Packet[] packets) {
        EventThread.exec(() -> {
            writable = false;
            write(packets);
        });
    }

    protected void onOpen() {
        writable = true;
        emit("open");
    }

    protected void onData(String data) {
        emit("packet", Packet.decode(data));
    }

    protected void onClose() {
        emit("close");
    }

    protected void onError(String message, Exception cause) {
        // A null cause is replaced by an Exception that carries the message, so the error event
        // always wraps some exception.
        emit("error", new com.pelvolio.opensdk.http.error.SocketEngineIOException(cause != null ? cause : new Exception(message)));
    }

    protected abstract void doOpen();

    protected abstract void doClose();

    protected abstract void write(Packet[] packets);

    public static class Options {
        public String hostname;
        public String path;
        public String timestampParam;
        public boolean secure;
        public boolean timestampRequests;
        public int port = -1;
        public int policyPort = -1;
        public Map<String, String> query;
        public Map<String, String> headers;
        public Call.Factory callFactory;
        public okhttp3.WebSocket.Factory webSocketFactory;
    }
}
