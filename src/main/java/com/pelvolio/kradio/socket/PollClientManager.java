package com.pelvolio.kradio.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.kradio.player.radiolive.impl.LivePushInfo;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.HostConstant;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCategoryTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideColumnGrpTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideColumnMemberTypeFactoryFactory;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.http.socket.Emitter;
import com.pelvolio.opensdk.http.socket.Socket;
import com.pelvolio.opensdk.http.socket.SocketManager;
import com.pelvolio.opensdk.log.Logging;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The push connection of the app (socket.io on the API host). Each {@link ApiRequest} sends its
 * event with its parameters once connected and gets the pushes of that event, turned into its result
 * type, on the main thread. Resubscribable requests are sent again after each reconnect.
 */
public class PollClientManager {

    private static final String HOST = HostConstant.BASE_HOST_URL_OPEN_KAOLA_FM.trim();

    /**
     * Result types of requests that do not name theirs.
     */
    private static final Map<String, Type> EVENT_TYPES = new HashMap<>();

    static {
        EVENT_TYPES.put("saveUserHistory", SyncHistoryStatus.class);
        EVENT_TYPES.put("livePush", new TypeToken<List<LivePushInfo>>() {
        }.getType());
    }

    private static volatile PollClientManager sInstance;

    private final Map<ApiRequest, Emitter.Listener> mRequests = new ConcurrentHashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new GsonBuilder()
            .registerTypeAdapterFactory(HttpConfigModule_ProvideCategoryTypeFactoryFactory.provideInstance())
            .registerTypeAdapterFactory(HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory.provideInstance())
            .registerTypeAdapterFactory(HttpConfigModule_ProvideColumnGrpTypeFactoryFactory.provideInstance())
            .registerTypeAdapterFactory(HttpConfigModule_ProvideColumnMemberTypeFactoryFactory.provideInstance())
            .create();
    private Socket mSocket;
    private EventListener mEventListener;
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
        Socket socket = socket();
        Emitter.Listener listener = args -> deliver(request, args);
        Emitter.Listener old = mRequests.put(request, listener);
        if (old != null) {
            socket.off(request.getEventName(), old);
        }
        socket.on(request.getEventName(), listener);
        if (socket.isConnected()) {
            send(request);
        } else {
            socket.connect();
        }
    }

    public synchronized void cancel(ApiRequest request) {
        Emitter.Listener listener = mRequests.remove(request);
        if (listener != null && mSocket != null) {
            mSocket.off(request.getEventName(), listener);
        }
    }

    public synchronized void stop() {
        if (mSocket != null) {
            for (Map.Entry<ApiRequest, Emitter.Listener> entry : mRequests.entrySet()) {
                mSocket.off(entry.getKey().getEventName(), entry.getValue());
            }
            mSocket.disconnect();
        }
        mRequests.clear();
    }

    private Socket socket() {
        if (mSocket == null) {
            mSocket = SocketManager.getInstance().socket(HOST, "");
            mSocket.on("start", args -> onConnected());
            mSocket.on("error", args -> {
                EventListener listener = mEventListener;
                if (listener != null) {
                    mHandler.post(() -> listener.call(args));
                }
            });
        }
        return mSocket;
    }

    private synchronized void onConnected() {
        for (ApiRequest request : mRequests.keySet()) {
            if (!mSentOnce || request.isResubscribable()) {
                send(request);
            }
        }
        mSentOnce = true;
    }

    private void send(ApiRequest request) {
        Map<String, String> params = request.buildParams(new HashMap<>());
        if (request.needsToken()) {
            String token = AccessTokenManager.getInstance().getKaolaAccessToken().getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                params.put("token", token);
            }
        }
        Logging.d("push request %s %s", request.getEventName(), params);
        mSocket.emit(request.getEventName(), new JSONObject(mGson.toJson(params)));
    }

    private void deliver(ApiRequest request, Object... args) {
        String json = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
        try {
            Type type = resultType(request);
            Object result = json == null || type == String.class ? json : mGson.fromJson(json, type);
            mHandler.post(() -> request.onSuccess(result));
        } catch (RuntimeException e) {
            mHandler.post(() -> request.onError(new ApiException(605, e.getMessage())));
        }
    }

    private static Type resultType(ApiRequest request) {
        for (Type type : request.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ApiRequest.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        Type type = EVENT_TYPES.get(request.getEventName());
        return type != null ? type : String.class;
    }
}
