/*
 * Runs the client side of an engine.io-style connection over a WebSocket transport. options()
 * resolves host, port, path, query and HTTP factories into fields, and open() builds a transport
 * and subscribes to its events. Incoming packets drive the handshake, heartbeat and message
 * events. Outgoing packets queue in writeBuffer and go to the transport as one batch, whose size
 * is remembered until the transport reports drain. Ping timers run on a one-thread scheduler but
 * pass their work to EventThread.exec, and onClose tears everything down once. options() must run
 * after injection and before open().
 */
package com.pelvolio.opensdk.http.socket;

import android.text.TextUtils;

import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.error.SocketEngineIOException;
import com.pelvolio.opensdk.http.socket.parser.ParseQS;
import com.pelvolio.opensdk.log.Logging;

import dagger.Lazy;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;

public class SocketEngine extends Emitter {
    private String id;
    private String hostname;
    private String path;
    private String timestampParam;
    private boolean secure;
    private boolean timestampRequests;
    private boolean rememberUpgrade;
    private int port;
    private int policyPort;
    /**
     * Number of packets handed to the transport by the last flush; onDrain removes exactly this
     * many from the head of writeBuffer.
     */
    private int prevBufferLen;
    private long pingInterval;
    private long pingTimeout;
    private Map<String, String> query;
    private Map<String, String> headers;
    private List<String> transports;
    private List<String> upgrades;
    private Map<String, Transport.Options> transportOptions;
    /**
     * Pending task that sends the next ping after pingInterval ms; pingTimeoutTimer below closes
     * the engine with "ping timeout" if nothing arrives in time.
     */
    private Future pingIntervalTimer;
    private ScheduledFuture<?> pingTimeoutTimer;
    private Transport transport;
    private ReadyState readyState;
    private ScheduledExecutorService heartbeatScheduler;
    private Call.Factory callFactory;
    private okhttp3.WebSocket.Factory webSocketFactory;


    /**
     * Static, so a WebSocket open on one engine is seen by every engine; open() uses it only when
     * rememberUpgrade is set.
     */
    private static boolean priorWebSocketSuccess = false;

    public static final String EVENT_HANDSHAKE = "handshake";
    public static final String EVENT_HEARTBEAT = "heartbeat";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_DATA = "data";
    public static final String EVENT_PACKET_CREATE = "packetCreate";
    public static final String EVENT_FLUSH = "flush";

    private boolean connected = false;
    private boolean skipReconnect = false;

    /**
     * Supplies the default call and WebSocket factories in options(), so it must be injected
     * before options() runs unless Options carries both factories.
     */
    @AppScope
    @Inject
    Lazy<OkHttpClient> okHttpClientLazy;

    /**
     * Packets waiting to be sent; its head holds the batch already handed to the transport until
     * drain arrives.
     */
    private LinkedList<Packet> writeBuffer = new LinkedList<>();

    @Inject
    public SocketEngine() {
    }

    /**
     * A null or empty string configures every field from defaults; a malformed one only prints the
     * stack trace and sets no field.
     */
    public void options(String uri) {
        try {
            URI host = TextUtils.isEmpty(uri) ? null : new URI(uri);
            options(host, null);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void options(URI uri, Options opts) {
        Options options = opts != null ? opts : new Options();

        if (uri != null) {
            options.deployFromUri(uri);
        }

        if (options.host != null) {
            String host = options.host;
            // An IPv6 literal splits into more than two pieces on ':'. For example, "[::1]" gives
            // three pieces, and its brackets are then stripped to "::1".
            boolean isIPv6 = host.split(":").length > 2;
            if (isIPv6) {
                int start = host.indexOf('[');
                if (start != -1) {
                    host = host.substring(start + 1);
                }
                int end = host.lastIndexOf(']');
                if (end != -1) {
                    host = host.substring(0, end);
                }
            }
            options.hostname = host;
        }

        // Set before the port default below, which reads this.secure.
        secure = options.secure;

        if (options.port == -1) {
            options.port = this.secure ? 443 : 80;
        }

        hostname = options.hostname != null ? options.hostname : "localhost";
        port = options.port;

        query = options.query != null ? ParseQS.decode(options.query) : new HashMap<String, String>();
        // One trailing slash is trimmed and one is added, so "/socket.io" and "/socket.io/" both
        // become "/socket.io/", and null becomes "/engine.io/".
        path = (options.path != null ? options.path : "/engine.io").replaceAll("/$", "") + "/";

        timestampParam = options.timestampParam != null ? options.timestampParam : "t";
        timestampRequests = options.timestampRequests;

        // Only "websocket" is offered, so open, createTransport and filterUpgrades see no other
        // name.
        transports = new ArrayList<String>() {{
            add("websocket");
        }};
        transportOptions = options.transportOptions != null ? options.transportOptions : new HashMap<String, Transport.Options>();
        policyPort = options.policyPort != 0 ? options.policyPort : 843;
        rememberUpgrade = options.rememberUpgrade;
        callFactory = options.callFactory != null ? options.callFactory : okHttpClientLazy.get();
        webSocketFactory = options.webSocketFactory != null ? options.webSocketFactory : okHttpClientLazy.get();
        headers = options.headers;
    }

    /**
     * readyState becomes OPENING before the transport opens, so packets it delivers pass the state
     * check in onPacket.
     */
    public void open() {
        EventThread.exec(() -> {
            String transportName;
            // With rememberUpgrade set and an earlier WebSocket open recorded, WebSocket is picked
            // first.
            if (rememberUpgrade && priorWebSocketSuccess && transports.contains("websocket")) {
                transportName = "websocket";
            } else if (0 == transports.size()) {
                EventThread.nextTick(() -> emit("error", new SocketEngineIOException("没有添加通信协议")));
                return;
            } else {
                transportName = transports.get(0);
            }
            readyState = ReadyState.OPENING;
            Transport transport = createTransport(transportName);
            setTransport(transport);
            transport.open();
        });
    }

    private Transport createTransport(String name) {
        // A copy, so EIO, transport and sid do not leak into the engine's own query map.
        Map<String, String> query = new HashMap<>(this.query);
        query.put("EIO", String.valueOf(3));
        query.put("transport", name);
        if (id != null) {
            query.put("sid", id);
        }
        // A per-transport entry replaces every setting below as a whole, not field by field; only
        // the query is always built here.
        Transport.Options o = transportOptions.get(name);
        Transport.Options options = new Transport.Options();
        options.query = query;
        options.hostname = o != null ? o.hostname : hostname;
        options.port = o != null ? o.port : port;
        options.secure = o != null ? o.secure : secure;
        options.path = o != null ? o.path : path;
        options.timestampRequests = o != null ? o.timestampRequests : timestampRequests;
        options.timestampParam = o != null ? o.timestampParam : timestampParam;
        options.policyPort = o != null ? o.policyPort : policyPort;
        options.callFactory = o != null ? o.callFactory : callFactory;
        options.webSocketFactory = o != null ? o.webSocketFactory : webSocketFactory;
        options.headers = o != null ? o.headers : headers;
        Transport transport;
        if ("websocket".equals(name)) {
            transport = new WebSocket(options);
        } else {
            throw new RuntimeException();
        }
        emit("transport", transport);
        return transport;
    }

    /**
     * The previous transport's listeners are removed so its late events cannot reach this engine.
     */
    private void setTransport(Transport transport) {
        if (this.transport != null) {
            this.transport.off();
        }

        this.transport = transport;

        transport.on("drain", args -> onDrain())
                .on("packet", args -> onPacket(args.length > 0 ? (Packet) args[0] : null))
                .on("error", args -> onError(args.length > 0 ? (Exception) args[0] : null))
                .on("close", args -> onClose("transport close"));
    }

    /**
     * Drops the batch the transport just finished; packets queued meanwhile stay. For example,
     * with three sent and two queued during the send, three are polled, and the other two are
     * flushed at once.
     */
    private void onDrain() {
        for (int i = 0; i < this.prevBufferLen; i++) {
            writeBuffer.poll();
        }
        prevBufferLen = 0;
        if (0 == writeBuffer.size()) {
            emit("drain");
        } else {
            flush();
        }
    }

    /**
     * Sends only when the engine is not closed, the transport is writable and something is queued.
     * The whole queue goes out as one array, then EVENT_FLUSH listeners such as sendPacket
     * callbacks fire.
     */
    private void flush() {
        if (ReadyState.CLOSED != readyState && transport.writable
                && 0 != writeBuffer.size()) {
            this.prevBufferLen = writeBuffer.size();
            transport.send(writeBuffer.toArray(new Packet[writeBuffer.size()]));
            emit(EVENT_FLUSH);
        }
    }

    private void onPacket(Packet packet) {
        Logging.d("packet(type=%s) received with socket readyState '%s'",packet.type,readyState);
        if (ReadyState.OPENING == readyState
                || ReadyState.OPEN == readyState
                || ReadyState.CLOSING == readyState) {
            emit("packet", packet);
            // Every received packet counts as a heartbeat and resets the ping timeout once the
            // handshake has registered the listener.
            emit(EVENT_HEARTBEAT);
            // 0 carries the handshake JSON, 3 answers our ping (type 2), -1 reports a server error
            // with its payload as the code, and 4 carries application data.
            switch (packet.type) {
                case 0:
                    try {
                        onHandshake(new HandshakeData((String) packet.data));
                    } catch (JSONException e) {
                        emit("error", new SocketEngineIOException(e));
                    }
                    break;
                case 3:
                    setPing();
                    emit("pong");
                    break;
                case -1:
                    SocketEngineIOException err = new SocketEngineIOException("server error");
                    err.code = packet.data;
                    onError(err);
                    break;
                case 4:
                    emit(EVENT_DATA, packet.data);
                    emit(EVENT_MESSAGE, packet.data);
                    break;
                default:
                    Logging.d("packet received with socket type %s",packet.type);
                    break;
            }
        }
    }

    /**
     * The sid goes into the transport's query so its later requests name this session; the engine
     * becomes OPEN and flushes queued packets before the ping timer starts.
     */
    private void onHandshake(HandshakeData data) {
        emit(EVENT_HANDSHAKE, data);
        this.id = data.sid;
        transport.query.put("sid", data.sid);
        this.upgrades = filterUpgrades(Arrays.asList(data.upgrades));
        pingInterval = data.pingInterval;
        pingTimeout = data.pingTimeout;
        onOpen();

        // If anything during onOpen, such as an open listener or a failed flush, closed the
        // engine, no timers are started.
        if (ReadyState.CLOSED == readyState) return;

        setPing();

        // Removing first keeps a single heartbeat listener even if a second handshake arrives.
        off(EVENT_HEARTBEAT, onHeartbeatAsListener);
        on(EVENT_HEARTBEAT, onHeartbeatAsListener);
    }

    /**
     * A heartbeat event without a delay argument passes 0, which onHeartbeat turns into
     * pingInterval + pingTimeout.
     */
    private Listener onHeartbeatAsListener = args -> {
        long delay = 0;
        if (args.length > 0) {
            delay = ((Long) args[0]).longValue();
        }
        onHeartbeat(delay);
    };

    private void onOpen() {
        readyState = ReadyState.OPEN;
        priorWebSocketSuccess = "websocket".equals(transport.name);
        emit("open");
        flush();
    }

    private List<String> filterUpgrades(List<String> upgrades) {
        List<String> filteredUpgrades = new ArrayList<>();
        for (String upgrade : upgrades) {
            if (transports.contains(upgrade)) {
                filteredUpgrades.add(upgrade);
            }
        }
        return filteredUpgrades;
    }

    /**
     * Cancels any pending timeout and arms a new one. With a handshake giving pingInterval 25000
     * and pingTimeout 5000, each received packet sets 30000 ms, while a sent ping sets just 5000.
     */
    private void onHeartbeat(long delay) {
        if (pingTimeoutTimer != null) {
            pingTimeoutTimer.cancel(false);
        }

        if (delay <= 0) {
            // no explicit delay: wait one ping interval plus the ping timeout
            delay = pingInterval + pingTimeout;
        }


        // The scheduler thread only passes the state check and onClose to EventThread.exec.
        pingTimeoutTimer = getHeartbeatScheduler().schedule(() -> EventThread.exec(() -> {
            if (readyState == ReadyState.CLOSED) return;

            onClose("ping timeout");
        }), delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Rearmed by every pong; after pingInterval ms it sends a ping and arms a timeout of
     * pingTimeout for the reply.
     */
    private void setPing() {
        if (pingIntervalTimer != null) {
            pingIntervalTimer.cancel(false);
        }

        pingIntervalTimer = getHeartbeatScheduler().schedule(() -> EventThread.exec(() -> {
            if (readyState == ReadyState.CLOSED) return;
            Logging.d("writing ping packet - expecting pong within %sms", pingTimeout);

            ping();

            onHeartbeat(pingTimeout);

        }), pingInterval, TimeUnit.MILLISECONDS);
    }

    private void ping() {

        sendPacket(new Packet<String>(2), (args) ->
                emit("ping"));
    }

    /**
     * Packets are dropped while CLOSING or CLOSED; otherwise they are announced, queued and
     * flushed.
     */
    private void sendPacket(Packet packet, Emitter.Listener callback) {
        if (ReadyState.CLOSING == readyState || ReadyState.CLOSED == readyState) {
            return;
        }

        emit(EVENT_PACKET_CREATE, packet);
        writeBuffer.offer(packet);
        if (callback != null) {
            // The callback fires once on the next flush, which may carry other packets too, or
            // happen later if the transport is not writable.
            once(EVENT_FLUSH, callback);
        }
        flush();
    }

    /**
     * onClose shuts the scheduler down, so a new one is made when timers are needed again.
     */
    private ScheduledExecutorService getHeartbeatScheduler() {
        if (heartbeatScheduler == null || heartbeatScheduler.isShutdown()) {
            heartbeatScheduler = new ScheduledThreadPoolExecutor(1);
        }

        return heartbeatScheduler;
    }

    private void onError(Exception err) {
        priorWebSocketSuccess = false;
        emit("error", err);
        onClose("transport error", err);
    }


    /**
     * Only an OPENING or OPEN engine closes. CLOSING blocks new packets at once, while queued ones
     * are still written before the transport closes.
     */
    public void close() {
        EventThread.exec(() -> {
            if (ReadyState.OPENING == readyState || ReadyState.OPEN == readyState) {
                readyState = ReadyState.CLOSING;

                Runnable close = this::closeTransport;

                // wait for pending packets to be written before closing
                if (0 != writeBuffer.size()) {
                    once("drain", args -> close.run());
                } else {
                    close.run();
                }
            }
        });
    }

    private void closeTransport() {
        this.onClose("forced close");
        Logging.d("socket closing - telling transport to close");
        this.transport.close();
    }

    private void onClose(String resaon) {

        onClose(resaon, null);
    }

    /**
     * Acts only in OPENING, OPEN or CLOSING, so calls after CLOSED do nothing and the first reason
     * is the one emitted.
     */
    private void onClose(String resaon, Exception err) {
        if (ReadyState.OPENING == readyState
                || ReadyState.OPEN == readyState
                || ReadyState.CLOSING == readyState) {
            Logging.d("socket close with reason: %s, exception=%s——because %s", resaon, err, err != null ? err.getCause() : "");
            if (pingIntervalTimer != null) {
                pingIntervalTimer.cancel(false);
            }

            if (pingTimeoutTimer != null) {
                pingTimeoutTimer.cancel(false);
            }

            if (heartbeatScheduler != null) {
                heartbeatScheduler.shutdownNow();
            }
            // The close listener goes first so the transport's own close event cannot call onClose
            // again.
            this.transport.off("close");
            this.transport.close();
            this.transport.off();
            readyState = ReadyState.CLOSED;
            this.id = null;
            emit("close", resaon, err);
            // Unsent packets are discarded, and prevBufferLen is reset so a later drain removes
            // nothing.
            writeBuffer.clear();
            prevBufferLen = 0;
        }

    }

    public void write(String msg) {
        write(msg, null);
    }

    public void write(String msg, Emitter.Listener listener) {
        send(msg, listener);
    }

    public void write(byte[] msg) {
        write(msg, null);
    }

    public void write(byte[] msg, Emitter.Listener listener) {
        send(msg, listener);
    }

    /**
     * Message packets (type 4) are queued through EventThread.exec, like every other writeBuffer
     * change.
     */
    private void send(String msg, Emitter.Listener listener) {
        EventThread.exec(() -> sendPacket(new Packet<String>(4, msg), listener));
    }

    private void send(byte[] msg, Emitter.Listener listener) {
        EventThread.exec(() -> sendPacket(new Packet<byte[]>(4, msg), listener));
    }


    /**
     * Adds the URI host, a raw query string and per-transport overrides, keyed by transport name,
     * to the transport settings.
     */
    public static class Options extends Transport.Options {
        public boolean rememberUpgrade;
        public String host;
        public String query;
        public Map<String, Transport.Options> transportOptions;

        /**
         * The port is -1 when the URI has none, and the query is only replaced when the URI
         * carries one.
         */
        private void deployFromUri(URI uri) {
            this.host = uri.getHost();
            this.secure = "https".equals(uri.getScheme()) || "wss".equals(uri.getScheme());
            this.port = uri.getPort();

            String query = uri.getRawQuery();
            if (query != null) {
                this.query = query;
            }
        }

    }


    /**
     * Lifecycle of the engine; the field stays null until open() runs.
     */
    private enum ReadyState {
        OPENING, OPEN, CLOSING, CLOSED
    }
}
