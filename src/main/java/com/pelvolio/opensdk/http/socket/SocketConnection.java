/*
 * Owns the current SocketEngine for a Socket and forwards its "open", "data" and "error" events,
 * plus "close" for the current engine only. When reconnection is enabled and close was not
 * requested, a closed engine is replaced after the reconnection delay by a fresh engine from the
 * provider. Its methods are called from Socket on the event thread, and delayed reopens hop back
 * onto that thread, so the fields are touched on one thread.
 */
package com.pelvolio.opensdk.http.socket;

import java.net.URI;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Keeps one engine connection open for a socket: opens it, passes its "open", "data", "close"
 * and "error" on, and with reconnection on opens a new engine after the delay when it closes.
 */
public class SocketConnection extends Emitter {

    private final Provider<SocketEngine> mEngineProvider;
    /**
     * The live engine. Events from engines it has replaced are ignored.
     */
    private SocketEngine mEngine;
    private URI mUri;
    private Socket.Options mOptions;
    /**
     * Set by close so the close that follows does not schedule a reopen. open clears it again.
     */
    private boolean mSkipReconnect;
    /**
     * Created on the first reconnect and shut down by close. A later reconnect creates a new one.
     */
    private ScheduledExecutorService mScheduler;

    @Inject
    SocketConnection(Provider<SocketEngine> engineProvider) {
        mEngineProvider = engineProvider;
    }

    void open(URI uri, Socket.Options options) {
        mUri = uri;
        mOptions = options;
        mSkipReconnect = false;
        openEngine();
    }

    /**
     * Each attempt asks the provider for an engine, and listeners are attached before open so its
     * first events are not missed.
     */
    private void openEngine() {
        SocketEngine engine = mEngineProvider.get();
        mEngine = engine;
        engine.options(mUri, mOptions);
        engine.on("open", args -> emit("open"))
                .on(SocketEngine.EVENT_DATA, args -> emit("data", args))
                .on("error", args -> emit("error", args))
                .on("close", args -> onClose(engine));
        engine.open();
    }

    private void onClose(SocketEngine engine) {
        // A replaced engine's close is neither forwarded nor used to reconnect.
        if (engine != mEngine) {
            return;
        }
        emit("close");
        if (!mSkipReconnect && mOptions != null && mOptions.reconnection) {
            if (mScheduler == null) {
                mScheduler = Executors.newSingleThreadScheduledExecutor();
            }
            mScheduler.schedule(() -> EventThread.exec(() -> {
                // Rechecked after the delay, because close or a newer engine may have come in
                // meanwhile. With the default 1000 ms, a close at t=0 reopens at about t=1000 ms
                // unless either happened.
                if (!mSkipReconnect && engine == mEngine) {
                    openEngine();
                }
            }), mOptions.reconnectionDelay, TimeUnit.MILLISECONDS);
        }
    }

    void write(String message) {
        // Messages written before the first open are dropped.
        if (mEngine != null) {
            mEngine.write(message);
        }
    }

    void close() {
        mSkipReconnect = true;
        if (mEngine != null) {
            mEngine.close();
        }
        if (mScheduler != null) {
            // shutdownNow also cancels a reopen that is still waiting.
            mScheduler.shutdownNow();
            mScheduler = null;
        }
    }
}
