/*
 * Keeps one shared socket.io connection over engine.io long polling and routes server pushes to
 * subscribed ApiRequest objects. request registers a listener per request on a local Emitter, then
 * either sends the subscription at once or queues it and opens the socket. Incoming messages are
 * decoded as socket.io packets. A connect packet marks the connection live and sends the
 * subscriptions; an event packet is dispatched by name to deliver, which parses the API envelope
 * and posts the outcome to the main thread. A close schedules a reconnect while subscriptions
 * remain, and stop tears everything down.
 */
package com.pelvolio.kradio.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.kradio.player.radiolive.impl.LivePushInfo;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.HostConstant;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCategoryTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideColumnGrpTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideColumnMemberTypeFactoryFactory;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.http.socket.Emitter;
import com.pelvolio.opensdk.http.socket.parser.Parser;
import com.pelvolio.opensdk.http.urlmanager.ServerSetting;
import com.pelvolio.opensdk.log.Logging;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.socket.engineio.client.Socket;
import io.socket.engineio.client.transports.Polling;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push connection of the app (socket.io over the engine.io client's long polling, on the API
 * host). Each {@link ApiRequest} sends its event with its parameters once connected and gets the
 * pushes of that event, turned into its result type, on the main thread. Resubscribable requests
 * are sent again after each reconnect.
 */
public class PollClientManager {

    /**
     * Milliseconds between a closed connection and the next connect attempt, posted on the
     * main-thread handler.
     */
    private static final long RECONNECT_DELAY = 2000L;

    /**
     * Computed once when the class loads, so every connection uses the same host.
     */
    private static final String HOST = ServerSetting.host("", HostConstant.BASE_HOST_URL_OPEN_KAOLA_FM.trim());

    /**
     * Result types of requests that do not name theirs.
     */
    private static final Map<String, Type> EVENT_TYPES = new HashMap<>();

    static {
        // Consulted only by resultType, and only when the request's class names no type argument;
        // other events fall back to String.
        EVENT_TYPES.put("saveUserHistory", SyncHistoryStatus.class);
        EVENT_TYPES.put("livePush", new TypeToken<List<LivePushInfo>>() {
        }.getType());
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PollClientManager sInstance;

    /**
     * Keyed by the request's equals, so registering an equal request again replaces its listener
     * instead of adding a second one.
     */
    private final Map<ApiRequest, Emitter.Listener> mRequests = new ConcurrentHashMap<>();
    /**
     * Requests made while disconnected. On the next connect they are sent even if they are not
     * resubscribable, and then the set is cleared; it is touched only inside synchronized methods.
     */
    private final Set<ApiRequest> mPending = new HashSet<>();
    private final Emitter mEvents = new Emitter();
    /**
     * Results of deliver and calls to the error listener are posted here so they run on the main
     * thread; the encode failure in send is not posted.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Serialises request parameters and parses pushed envelopes and results, with the registered
     * type adapter factories applied in both directions.
     */
    private final Gson mGson = new GsonBuilder()
            .registerTypeAdapterFactory(HttpConfigModule_ProvideCategoryTypeFactoryFactory.provideInstance())
            .registerTypeAdapterFactory(HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory.provideInstance())
            .registerTypeAdapterFactory(HttpConfigModule_ProvideColumnGrpTypeFactoryFactory.provideInstance())
            .registerTypeAdapterFactory(HttpConfigModule_ProvideColumnMemberTypeFactoryFactory.provideInstance())
            .create();
    private final Parser.Encoder mEncoder = new Parser.Encoder();
    /**
     * The current socket, or null when none is open; onClose compares against it to ignore closes
     * from sockets already replaced or stopped.
     */
    private Socket mSocket;
    /**
     * Set by the socket.io connect packet and cleared on close or stop; request sends directly
     * only while it is true.
     */
    private volatile boolean mConnected;
    private EventListener mEventListener;
    /**
     * Set after the first onConnected; from then on, a reconnect resends only resubscribable
     * requests and newly queued ones.
     */
    private boolean mSentOnce;

    private PollClientManager() {
    }

    public static PollClientManager getInstance() {
        if (sInstance == null) {
            synchronized (PollClientManager.class) {
                if (sInstance == null) {
                    sInstance = new PollClientManager();
                }
            }
        }
        return sInstance;
    }

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    /**
     * Subscribes the request: sends it now if connected, else once the connection is up.
     */
    public synchronized void request(ApiRequest request) {
        // The listener captures this request, so each push for its event is parsed with this
        // request's result type.
        Emitter.Listener listener = args -> deliver(request, args);
        Emitter.Listener old = mRequests.put(request, listener);
        // Removes the earlier listener of an equal request, so pushes are not delivered twice.
        if (old != null) {
            mEvents.off(request.getEventName(), old);
        }
        mEvents.on(request.getEventName(), listener);
        // When not connected, the request is queued; connect returns early if a socket is already
        // opening, and the queue is sent once that socket connects.
        if (mConnected) {
            send(request);
        } else {
            mPending.add(request);
            connect();
        }
    }

    public synchronized void cancel(ApiRequest request) {
        // This only stops local delivery; nothing is sent to the server. A request cancelled
        // before the connection is up is never sent, because onConnected walks mRequests.
        Emitter.Listener listener = mRequests.remove(request);
        if (listener != null) {
            mEvents.off(request.getEventName(), listener);
        }
    }

    public synchronized void stop() {
        mEvents.off();
        mRequests.clear();
        // mSocket is cleared before close, so the close event reaches onClose with a stale socket
        // and no reconnect is scheduled.
        Socket socket = mSocket;
        mSocket = null;
        mConnected = false;
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * Opens the engine.io connection (long polling on the socket.io path) unless one is open.
     */
    private synchronized void connect() {
        // Only one socket exists at a time; a call while one is open or still opening does
        // nothing.
        if (mSocket != null) {
            return;
        }
        Socket.Options options = new Socket.Options();
        options.path = "/socket.io";
        // Only polling is listed, so no WebSocket transport is tried.
        options.transports = new String[]{Polling.NAME};
        options.callFactory = ServerSetting.trust(new OkHttpClient.Builder()).build();
        Socket socket;
        try {
            socket = new Socket(HOST, options);
        } catch (URISyntaxException e) {
            // A malformed host becomes an unchecked exception thrown out of request or out of the
            // posted reconnect.
            throw new IllegalStateException(e);
        }
        mSocket = socket;
        // Listeners are attached before open. The close handler captures this socket, so onClose
        // can tell it apart from a newer one.
        socket.on(Socket.EVENT_MESSAGE, args -> onMessage(String.valueOf(args[0])))
                .on(Socket.EVENT_ERROR, args -> {
                    // The listener is read when the error arrives, so setEventListener also
                    // applies to a socket that is already open.
                    EventListener listener = mEventListener;
                    if (listener != null) {
                        mHandler.post(() -> listener.call(args));
                    }
                })
                .on(Socket.EVENT_CLOSE, args -> onClose(socket));
        socket.open();
    }

    /**
     * A socket.io packet: the connect of the namespace, or an event for the subscribers.
     */
    private void onMessage(String data) {
        Object[] packet = Parser.decode(data);
        // Drops packets that do not decode and any namespace other than the root one.
        if (packet == null || !"/".equals(packet[1])) {
            return;
        }
        // Runs on the engine.io client's event thread, so the parsing in deliver also happens here
        // and only its outcome is posted.
        if ((int) packet[0] == Parser.CONNECT) {
            onConnected();
        } else if ((int) packet[0] == Parser.EVENT) {
            try {
                JSONArray array = new JSONArray((String) packet[2]);
                // The packet data is expected as a JSON array holding the event name, then the
                // payload, or null when only the name came.
                mEvents.emit(array.getString(0), array.length() > 1 ? array.get(1) : null);
            } catch (JSONException | RuntimeException e) {
                // A malformed event is logged and dropped, and no request is told of it.
                Logging.d("bad push event %s", data);
            }
        }
    }

    /**
     * Opens a new connection after a delay while requests are subscribed.
     */
    private synchronized void onClose(Socket socket) {
        // Ignores a close from a socket that stop or a later connect has already replaced.
        if (socket != mSocket) {
            return;
        }
        mSocket = null;
        mConnected = false;
        // A reconnect is scheduled only while subscriptions remain; when it runs on the main
        // thread it may find a socket already opened by a request in between.
        if (!mRequests.isEmpty()) {
            mHandler.postDelayed(this::connect, RECONNECT_DELAY);
        }
    }

    private synchronized void onConnected() {
        mConnected = true;
        for (ApiRequest request : mRequests.keySet()) {
            // The first connect sends every subscription. Later, with A resubscribable and B not,
            // A is resent, and B only if it was requested again while disconnected.
            if (!mSentOnce || request.isResubscribable() || mPending.contains(request)) {
                send(request);
            }
        }
        mPending.clear();
        mSentOnce = true;
    }

    private void send(ApiRequest request) {
        // Parameters start from an empty map on every send, so buildParams never sees values from
        // an earlier send.
        Map<String, String> params = request.buildParams(new HashMap<>());
        if (request.needsToken()) {
            String token = AccessTokenManager.getInstance().getKaolaAccessToken().getAccessToken();
            // A missing or empty token is left out, and the request is still sent.
            if (!TextUtils.isEmpty(token)) {
                params.put("token", token);
            }
        }
        Logging.d("push request %s %s", request.getEventName(), params);
        try {
            // Gson serialises the params, which are read back as a JSONObject. The event payload
            // becomes [eventName, {params}], encoded as an event packet on the root namespace.
            JSONArray array = new JSONArray().put(request.getEventName()).put(new JSONObject(mGson.toJson(params)));
            mSocket.send(mEncoder.encode(Parser.EVENT, "/", array));
        } catch (JSONException e) {
            // Reported on the calling thread rather than through mHandler, unlike the failures in
            // deliver.
            request.onError(new ApiException(605, e.getMessage()));
        }
    }

    /**
     * Pushes come in the API envelope: an error code goes to onError, the result to onSuccess.
     */
    private void deliver(ApiRequest request, Object... args) {
        // A missing or null first argument gives null JSON, which Gson parses to a null envelope;
        // that path ends in onSuccess(null).
        String json = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
        try {
            BaseResult<JsonElement> envelope = mGson.fromJson(json, new TypeToken<BaseResult<JsonElement>>() {
            }.getType());
            // Only an envelope that reports failure goes to onError, with the envelope's own code
            // and message.
            if (envelope != null && !envelope.isSuccess()) {
                mHandler.post(() -> request.onError(new ApiException(envelope.getCode(), envelope.getMessage())));
                return;
            }
            JsonElement data = envelope != null ? envelope.getResult() : null;
            Type type = resultType(request);
            // JSON null or a missing result gives null for any type. With String as the type, a
            // result of "ok" gives ok, and {"a":1} gives the text {"a":1}.
            Object result = data == null || data.isJsonNull() ? null
                    : type == String.class ? (data.isJsonPrimitive() ? data.getAsString() : data.toString()) : mGson.fromJson(data, type);
            mHandler.post(() -> request.onSuccess(result));
        } catch (RuntimeException e) {
            // Parse failures, such as a result that does not fit the type, reach onError as code
            // 605 on the main thread.
            mHandler.post(() -> request.onError(new ApiException(605, e.getMessage())));
        }
    }

    private static Type resultType(ApiRequest request) {
        // Looks only at interfaces the request's own class implements directly, as in new
        // ApiRequest<SyncHistoryStatus>() {...}; a request that inherits ApiRequest through a
        // superclass falls through to EVENT_TYPES.
        for (Type type : request.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ApiRequest.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        Type type = EVENT_TYPES.get(request.getEventName());
        // For example, a raw livePush request gets List<LivePushInfo>, and an unlisted event gets
        // String.
        return type != null ? type : String.class;
    }
}
