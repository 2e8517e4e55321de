/*
 * Transport that carries engine.io packets over an OkHttp websocket. doOpen builds the ws or wss
 * address from the options, adds the configured headers and opens the socket. The listener hands
 * each OkHttp callback back to EventThread as onOpen, onData, onClose or onError. In binary frames
 * the first byte is the packet type, both when receiving and in write, and write emits "drain" on
 * the next tick.
 */
package com.pelvolio.opensdk.http.socket;

import com.pelvolio.opensdk.http.socket.parser.ParseQS;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * engine.io over a websocket opened by OkHttp.
 */
class WebSocket extends Transport {

    private okhttp3.WebSocket ws;

    WebSocket(Options options) {
        super(options);
        name = "websocket";
    }

    @Override
    protected void doOpen() {
        Request.Builder builder = new Request.Builder().url(uri());
        if (options.headers != null) {
            for (Map.Entry<String, String> header : options.headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        ws = options.webSocketFactory.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, Response response) {
                EventThread.exec(WebSocket.this::onOpen);
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                EventThread.exec(() -> onData(text));
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, ByteString bytes) {
                // The first byte of a binary frame is the packet type and the remaining bytes are
                // the payload. A one-byte frame gives an empty payload, and an empty frame is
                // dropped.
                byte[] data = bytes.toByteArray();
                if (data.length > 0) {
                    byte[] payload = new byte[data.length - 1];
                    System.arraycopy(data, 1, payload, 0, payload.length);
                    EventThread.exec(() -> emit("packet", new Packet<>(data[0], payload)));
                }
            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
                EventThread.exec(WebSocket.this::onClose);
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
                EventThread.exec(() -> onError("websocket error", t instanceof Exception ? (Exception) t : new Exception(t)));
            }
        });
    }

    @Override
    protected void doClose() {
        if (ws != null) {
            ws.close(1000, "");
            ws = null;
        }
    }

    @Override
    protected void write(Packet[] packets) {
        for (Packet packet : packets) {
            // Once doClose has cleared the socket, the remaining packets are not sent, but drain
            // is still emitted.
            if (ws == null) {
                break;
            }
            if (packet.data instanceof byte[]) {
                byte[] data = (byte[]) packet.data;
                // Binary data goes out as one frame with the type byte in front, so type 4 with
                // bytes {7, 8} is sent as {4, 7, 8}.
                byte[] frame = new byte[data.length + 1];
                frame[0] = (byte) packet.type;
                System.arraycopy(data, 0, frame, 1, data.length);
                ws.send(ByteString.of(frame));
            } else {
                ws.send(packet.encode());
            }
        }
        EventThread.nextTick(() -> {
            writable = true;
            emit("drain");
        });
    }

    private String uri() {
        String schema = options.secure ? "wss" : "ws";
        String port = "";
        // The port is written only when it is set and differs from the scheme's default, so a
        // secure connection on port 443 gets no ":443".
        if (options.port > 0 && ((options.secure && options.port != 443) || (!options.secure && options.port != 80))) {
            port = ":" + options.port;
        }
        if (options.timestampRequests) {
            query.put(options.timestampParam, String.valueOf(System.currentTimeMillis()));
        }
        String qs = ParseQS.encode(query);
        // An IPv6 literal such as ::1 is put in brackets so its colons are not read as a port
        // separator.
        String host = options.hostname.contains(":") ? "[" + options.hostname + "]" : options.hostname;
        return schema + "://" + host + port + options.path + (qs.isEmpty() ? "" : "?" + qs);
    }
}
