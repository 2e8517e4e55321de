/*
 * Socket listener that decodes an event's first argument with Gson into the type argument of the
 * callback's SocketListener interface. Success and decode failure are both posted to the main
 * thread. setCallback must run before events arrive, because events that come without a callback
 * are dropped.
 */
package com.pelvolio.opensdk.http.socket;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelvolio.opensdk.http.error.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns the first argument of a socket event into the listener's result type with Gson and hands
 * it to the listener on the main thread.
 */
class ListenerWrapper<T> implements Emitter.Listener {

    private final Gson mGson;
    /**
     * Created on the main looper, so callbacks run on the UI thread whatever thread delivers the
     * event.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mEvent;
    private SocketListener<T> mCallback;

    ListenerWrapper(Gson gson) {
        mGson = gson;
    }

    void setCallback(String event, SocketListener<T> callback) {
        mEvent = event;
        mCallback = callback;
    }

    @Override
    public void call(Object... args) {
        // Events with no callback or no arguments are ignored, and any further arguments are
        // ignored too.
        if (mCallback == null || args == null || args.length == 0) {
            return;
        }
        // String.valueOf turns a JSONObject or JSONArray into its JSON text, and a null argument
        // into "null".
        String json = String.valueOf(args[0]);
        try {
            Type type = resultType(mCallback.getClass());
            // A String result type receives the raw text without parsing.
            T result = type == String.class ? (T) json : mGson.fromJson(json, type);
            mHandler.post(() -> mCallback.onSuccess(result));
        } catch (RuntimeException e) {
            mHandler.post(() -> mCallback.onError(new ApiException(605, mEvent + ": " + e.getMessage())));
        }
    }

    /**
     * Only the interfaces the callback's own class implements directly are checked. An anonymous
     * new SocketListener<User>(){} yields User, while a lambda or a superclass-declared interface
     * yields String.
     */
    private static Type resultType(Class<?> cls) {
        for (Type type : cls.getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == SocketListener.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return String.class;
    }
}
