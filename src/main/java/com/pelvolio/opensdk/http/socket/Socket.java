/*
 * Socket.io client socket on one namespace, built on SocketConnection. All state changes run on
 * the event thread. Call config, and optionally namespace, before connect. Outgoing events go
 * through the overridden emit as EVENT packets. Incoming packets from the connection's "data" are
 * decoded, filtered by namespace and re-emitted locally through super.emit, which is how listeners
 * added with on receive them.
 */
package com.pelvolio.opensdk.http.socket;

import android.text.TextUtils;

import com.pelvolio.opensdk.http.socket.parser.Parser;
import com.pelvolio.opensdk.log.Logging;

import java.net.URI;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A socket.io client socket on one namespace. {@link #emit} sends an event to the server; events
 * from the server, "start" once the namespace is connected (again after each reconnect) and
 * "disconnect" reach the listeners added with {@code on}.
 */
public class Socket extends Emitter {

    private final SocketConnection mConnection;
    private final Parser.Encoder mEncoder;
    private URI mUri;
    private Options mOptions;
    private String mNsp = "/";
    /**
     * Volatile because isConnected can be called from any thread while the event thread writes it.
     */
    private volatile boolean mConnected;
    /**
     * True from connect until the namespace's CONNECT arrives. It blocks a second open meanwhile,
     * and during automatic reconnects it stays true.
     */
    private boolean mOpening;

    @Inject
    public Socket(SocketConnection connection, Parser.Encoder encoder) {
        mConnection = connection;
        mEncoder = encoder;
        // The root namespace sends nothing here and waits for the server's CONNECT. Any other
        // namespace must ask to join first.
        connection.on("open", args -> {
            if (!"/".equals(mNsp)) {
                mConnection.write(mEncoder.encode(Parser.CONNECT, mNsp, null));
            }
        }).on("data", args -> onData(args.length > 0 ? String.valueOf(args[0]) : null))
                .on("error", args -> super.emit("error", args))
                .on("close", args -> {
                    // Without reconnection the flag is cleared so a later connect can open again.
                    // With reconnection it stays set while SocketConnection reopens on its own.
                    if (mOptions != null && !mOptions.reconnection) {
                        mOpening = false;
                    }
                    onDisconnect();
                });
    }

    /**
     * Stored as given and passed to the connection on the next connect.
     */
    public void config(URI uri, Options options) {
        mUri = uri;
        mOptions = options;
    }

    public void namespace(String nsp) {
        // null and "" both mean the root namespace "/".
        mNsp = TextUtils.isEmpty(nsp) ? "/" : nsp;
    }

    public boolean isConnected() {
        return mConnected;
    }

    /**
     * Returns at once, and the open happens on the event thread. It does nothing while connected
     * or still opening.
     */
    public Socket connect() {
        EventThread.exec(() -> {
            if (mConnected || mOpening) {
                return;
            }
            mOpening = true;
            mConnection.open(mUri, mOptions);
        });
        return this;
    }

    public Socket disconnect() {
        EventThread.exec(() -> {
            // DISCONNECT is sent only on a joined namespace. close then stops reconnection, and
            // "disconnect" fires only if the socket was connected.
            if (mConnected) {
                mConnection.write(mEncoder.encode(Parser.DISCONNECT, mNsp, null));
            }
            mConnection.close();
            mOpening = false;
            onDisconnect();
        });
        return this;
    }

    /**
     * Sends the event with its arguments to the server.
     */
    @Override
    public Emitter emit(String event, Object... args) {
        // Queued on the event thread, so this returns before sending. Example: emit("chat", "hi",
        // 1) writes the array ["chat","hi",1]. With no engine opened yet, SocketConnection drops
        // the write.
        EventThread.exec(() -> {
            JSONArray array = new JSONArray();
            array.put(event);
            if (args != null) {
                for (Object arg : args) {
                    array.put(arg);
                }
            }
            mConnection.write(mEncoder.encode(Parser.EVENT, mNsp, array));
        });
        return this;
    }

    private void onData(String data) {
        // The decoded array holds the packet type, the namespace and the data. Null results and
        // packets for other namespaces are ignored.
        Object[] packet = Parser.decode(data);
        if (packet == null || !mNsp.equals(packet[1])) {
            return;
        }
        switch ((int) packet[0]) {
            case Parser.CONNECT:
                // Also reached after each reconnect, so "start" fires again every time the
                // namespace is joined.
                mConnected = true;
                mOpening = false;
                super.emit("start");
                break;
            case Parser.DISCONNECT:
                onDisconnect();
                break;
            case Parser.EVENT:
                try {
                    // Example: ["msg",{"a":1}] emits "msg" locally with the single argument
                    // {"a":1}. An empty array or non-string data throws and is caught below, so it
                    // is only logged.
                    JSONArray array = new JSONArray((String) packet[2]);
                    Object[] args = new Object[array.length() - 1];
                    for (int i = 1; i < array.length(); i++) {
                        args[i - 1] = array.get(i);
                    }
                    super.emit(array.getString(0), args);
                } catch (JSONException | RuntimeException e) {
                    Logging.d("bad socket event %s", data);
                }
                break;
            case Parser.ERROR:
                super.emit("error", packet[2]);
                break;
            default:
                break;
        }
    }

    /**
     * Emits "disconnect" once per connection, however many close or DISCONNECT signals follow.
     */
    private void onDisconnect() {
        if (mConnected) {
            mConnected = false;
            super.emit("disconnect");
        }
    }

    public static class Options extends SocketEngine.Options {
        /**
         * The reconnection delay is in milliseconds and is read by SocketConnection when the
         * engine closes.
         */
        public boolean reconnection = true;
        public long reconnectionDelay = 1000L;
    }
}
