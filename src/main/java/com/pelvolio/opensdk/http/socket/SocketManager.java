/*
 * Keeps one Socket per URI string for the process and offers helpers to connect, listen for events
 * and emit them. socket() takes a Socket from the injected provider on first use and caches it in
 * CLIENTS. request, addListener and sendMessage register a ListenerWrapper built with the injected
 * Gson and connect the socket when it is not yet connected. LISTENERS records the wrapper
 * getListener made for each URI so removeListener can detach it.
 */
package com.pelvolio.opensdk.http.socket;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.log.Logging;

import dagger.Lazy;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully injected instance.
     */
    private static volatile SocketManager mInstance;

    private static final ConcurrentHashMap<String, Socket> CLIENTS = new ConcurrentHashMap<>();
    /**
     * Holds one wrapper per URI, the last one getListener made; a later call for the same URI
     * replaces it whatever the event.
     */
    private static final ConcurrentHashMap<String, ListenerWrapper> LISTENERS = new ConcurrentHashMap<>();

    @Inject
    Provider<Socket> mSocketProvider;

    @AppScope
    @Inject
    Lazy<Gson> mGsonLazy;

    private SocketManager(){
        ComponentKit.getInstance().inject(this);
    }

    public static SocketManager getInstance(){
        if (mInstance==null){
            synchronized (SocketManager.class){
                if (mInstance==null){
                    mInstance=new SocketManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * putIfAbsent settles races: if another thread cached a socket first, that one is returned and
     * the newly built one is never connected.
     */
    public Socket socket(String uri, Socket.Options opts) {
        Socket socket = CLIENTS.get(uri);
        if (socket == null) {
            socket = newSocket(uri, opts);
            Socket existing = CLIENTS.putIfAbsent(uri, socket);
            if (existing != null) socket = existing;
        }
        return socket;
    }

    /**
     * Returns the cached socket for the uri, creating a reconnecting one if needed.
     *
     * @param uri     socket address
     * @param query   query string sent with the connection
     * @param headers extra request headers
     */
    public Socket socket(String uri, String query, Map<String,String> headers) {
        // The options apply only when nothing is cached; a later call with a different query or
        // headers gets the cached socket unchanged.
        Socket socket = CLIENTS.get(uri);
        if (socket == null) {
            Socket.Options options = new Socket.Options();
            options.query=query;
            options.reconnection=true;
            options.reconnectionDelay=2000L;//2s
            options.headers=headers;

            socket = newSocket(uri, options);
            Socket existing = CLIENTS.putIfAbsent(uri, socket);
            if (existing != null) socket = existing;
        }
        return socket;
    }

    public Socket socket(String uri,String query) {
        return socket(uri,query,null);
    }


    /**
     * Uses an empty query string, which only matters when this call creates the socket.
     */
    private Socket socket(String uri) {
        return socket(uri,"");
    }

    /**
     * Configures a Socket from the provider without caching it; the URL path becomes the
     * namespace, and a URISyntaxException is rethrown unchecked.
     */
    public Socket newSocket(String uri, Socket.Options opts) {
        URL parsed;
        URI url;
        try {
            parsed = Url.parse(uri);
            url = parsed.toURI();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        Socket.Options options = opts == null? new Socket.Options() :opts;


        Socket socket = mSocketProvider.get();
        socket.config(url, options);
        socket.namespace(parsed.getPath());
        return socket;
    }

    /**
     * The event listener is added on every call. The payload is emitted only by the start listener
     * added when the socket is unconnected; since it uses on, not once, it stays registered and
     * emits again on each later start.
     */
    public <T> void request(String uri, String query, String event, Map<String, Object> map, SocketListener<T> listener) {
        final Socket socket = socket(uri, query);
        if (!TextUtils.isEmpty(event)) {
            socket.on(event, getListener(uri, event, listener));
        }
        if (!socket.isConnected()) {
            socket.on("start", args -> {
                if(TextUtils.isEmpty(event)){
                    return;
                }
                JSONObject jsonObj = null;
                try {
                    // The map goes through Gson and back into a JSONObject, so the socket emits
                    // JSON rather than the raw map; a parse failure leaves jsonObj null.
                    jsonObj = new JSONObject(mGsonLazy.get().toJson(map));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Logging.d("emit event %s with param %s", event, jsonObj);
                socket.emit(event, jsonObj);

            });
            socket.connect();
        }

    }

    public <T> void addListener(String uri, String event,
                                SocketListener<T> listener) {
        addListener(uri,null,event, listener);
    }

    public <T> void addListener(String uri,String query, String event,
                                SocketListener<T> listener) {
        addListener(uri, query, event, null, listener);
    }

    /**
     * This wrapper is not stored in LISTENERS, so removeListener cannot reach it.
     */
    public <T> void addListener(String uri,String query, String event,Map<String,String> headers,
                                SocketListener<T> listener) {
        Socket socket = socket(uri, query,headers);
        ListenerWrapper<T> w = new ListenerWrapper<>(mGsonLazy.get());
        w.setCallback(event, listener);
        socket.on(event, w);
        if (!socket.isConnected())
            socket.connect();
    }

    /**
     * The stored wrapper leaves LISTENERS before off runs, whichever event it was registered for.
     */
    public void removeListener(String uri, String event) {
        ListenerWrapper w = LISTENERS.remove(uri);
        if (w != null) {
            socket(uri).off(event, w);
        }
    }

    /**
     * Unlike request, the map is emitted as given; when unconnected, the emit waits for a single
     * start event.
     */
    public <T> void sendMessage(String uri, String event, Map<String, Object> map, SocketListener<T> listener) {
        Socket socket = socket(uri);
        socket.on(event, getListener(uri, event, listener));
        if (socket.isConnected()) {
            socket.emit(event, map);
        } else {
            socket.once("start", args -> socket.emit(event, map));
            socket.connect();
        }
    }


    /**
     * Builds a wrapper for the event and records it as the URI's removable listener.
     */
    private <T> ListenerWrapper<T> getListener(String uri, String event, SocketListener<T> listener) {
        ListenerWrapper<T> w = new ListenerWrapper<>(mGsonLazy.get());
        w.setCallback(event, listener);
        LISTENERS.put(uri, w);
        return w;
    }

    /**
     * The socket stays in CLIENTS, so a later socket() call for the URI returns the same instance.
     */
    public void disconnect(String url) {
        Socket sk = CLIENTS.get(url);
        if (sk != null) {
            sk.disconnect();
        }
    }

    /**
     * Disconnects every cached socket and removes none from CLIENTS.
     */
    public void disconnenct() {
        for (Socket sk : CLIENTS.values()) {
            sk.disconnect();
        }
    }
}
