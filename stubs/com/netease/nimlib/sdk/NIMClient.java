// Stand-in for the NetEase IM SDK's NIMClient (served, but its native code and IM servers are out of reach here): configures nothing remote; logs in with the account and token the app server issued, enters chat rooms, and delivers a message sent into an entered room to the message observers in-process (not back to its own sender, as the IM does); every other request fails with a connection failure.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class NIMClient {

    private static SDKOptions options;

    /** The account logged in, or null. */
    private static volatile String account;

    private static final Set<String> rooms = new CopyOnWriteArraySet<>();

    private static final List<Observer<List<ChatRoomMessage>>> receivers = new CopyOnWriteArrayList<>();

    public static void config(Context context, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions;
    }

    public static void initSDK() {
    }

    public static StatusCode getStatus() {
        return account != null ? StatusCode.LOGINED : StatusCode.UNLOGIN;
    }

    /**
     * Returns the service. Login, logout, entering and leaving rooms, sending a room message and
     * observing received messages work as above; other observer registrations are kept by nobody,
     * and other requests report {@link ResponseCode#RES_ECONNECTION}. Callbacks run on the main thread.
     */
    public static <T> T getService(Class<T> clazz) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : clazz.getName();
                }
                switch (method.getName()) {
                    case "login": {
                        LoginInfo info = (LoginInfo) args[0];
                        boolean valid = !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
                        if (valid) {
                            account = info.getAccount();
                        }
                        return answer(valid ? info : null, valid ? ResponseCode.RES_SUCCESS : ResponseCode.RES_EUIDPASS);
                    }
                    case "logout":
                        account = null;
                        rooms.clear();
                        return null;
                    case "enterChatRoom": {
                        String roomId = ((EnterChatRoomData) args[0]).getRoomId();
                        if (account == null) {
                            return answer(null, ResponseCode.RES_EXCEPTION);
                        }
                        rooms.add(roomId);
                        return answer(new EnterChatRoomResultData(roomId, ResponseCode.RES_SUCCESS, StatusCode.LOGINED, null, null),
                                ResponseCode.RES_SUCCESS);
                    }
                    case "exitChatRoom":
                        rooms.remove(args[0]);
                        return null;
                    case "sendMessage":
                        if (args[0] instanceof ChatRoomMessage) {
                            return send((ChatRoomMessage) args[0]);
                        }
                        break;
                    case "observeReceiveMessage":
                        if ((Boolean) args[1]) {
                            receivers.add((Observer<List<ChatRoomMessage>>) args[0]);
                        } else {
                            receivers.remove(args[0]);
                        }
                        return null;
                    default:
                        break;
                }
                Class<?> type = method.getReturnType();
                if (InvocationFuture.class.isAssignableFrom(type)) {
                    return answer(null, ResponseCode.RES_ECONNECTION);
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

    /** Sends into an entered room: the message is stamped with the sender's account and reaches the other accounts' observers. */
    private static AbortableFuture<Object> send(final ChatRoomMessage message) {
        if (account == null || !rooms.contains(message.getSessionId())) {
            return answer(null, ResponseCode.RES_CHATROOM_STATUS_EXCEPTION);
        }
        if (message.getFromAccount() == null) {
            message.setFromAccount(account);
        }
        if (!message.getFromAccount().equals(account)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (Observer<List<ChatRoomMessage>> receiver : receivers) {
                        receiver.onEvent(Collections.singletonList(message));
                    }
                }
            });
        }
        return answer(null, ResponseCode.RES_SUCCESS);
    }

    /** A future that reports the result (code 200) or the failure code to its callback on the main thread. */
    private static AbortableFuture<Object> answer(final Object result, final int code) {
        return new AbortableFuture<Object>() {
            @Override
            public void setCallback(final RequestCallback callback) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == ResponseCode.RES_SUCCESS) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFailed(code);
                            }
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
}
