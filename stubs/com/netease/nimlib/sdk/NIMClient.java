// Stand-in for the NetEase IM SDK's NIMClient (served, but its native code and IM servers are out of reach here): configures nothing remote, stays logged out, and answers every service request with a connection failure.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NIMClient {

    private static SDKOptions options;

    public static void config(Context context, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions;
    }

    public static void initSDK() {
    }

    /** No IM server is reachable, so the client never logs in. */
    public static StatusCode getStatus() {
        return StatusCode.UNLOGIN;
    }

    /**
     * Returns the service: observer registrations are kept by nobody, and each request future
     * reports {@link ResponseCode#RES_ECONNECTION} to its callback on the main thread.
     */
    public static <T> T getService(Class<T> clazz) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : clazz.getName();
                }
                Class<?> type = method.getReturnType();
                if (InvocationFuture.class.isAssignableFrom(type)) {
                    return new AbortableFuture<Object>() {
                        @Override
                        public void setCallback(final RequestCallback callback) {
                            if (callback != null) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailed(ResponseCode.RES_ECONNECTION);
                                    }
                                });
                            }
                        }

                        @Override
                        public boolean abort() {
                            return false;
                        }
                    };
                }
                if (type == boolean.class) {
                    return false;
                }
                return type.isPrimitive() && type != void.class
                        ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0) : null;
            }
        };
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, handler));
    }
}
