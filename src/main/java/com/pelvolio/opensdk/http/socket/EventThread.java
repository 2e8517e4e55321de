package com.pelvolio.opensdk.http.socket;

/**
 * The single thread the socket classes run their work on: hands on to the engine.io client's event
 * thread.
 */
final class EventThread {

    private EventThread() {
    }

    static void exec(Runnable task) {
        io.socket.thread.EventThread.exec(task);
    }

    static void nextTick(Runnable task) {
        io.socket.thread.EventThread.nextTick(task);
    }
}
