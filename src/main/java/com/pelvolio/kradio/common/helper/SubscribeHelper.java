/*
 * Sends subscription requests (subscribe, unsubscribe, status checks and paged listing) to
 * SubscribeComponent as ComponentSession requests. Each request is tagged with the operation name
 * and carries the cp value, plus the content under SubscribeData where given. Each method attaches
 * a listener that reads the result's isSuccess flag and then either a per-operation result key or
 * errorInfo, and forwards these to the caller's callback. The session is returned so the caller
 * can release it later through cancelAll. Subscription change listeners are registered separately,
 * as observers of the same component.
 */
package com.pelvolio.kradio.common.helper;

import android.util.Log;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeHelper {

    public static boolean enabled;

    public static ComponentSession subscribe(int cp, ContentInfo contentInfo, final SubscribeCallback cb) {
        Log.i("player.subscribe", "subscribe: " + contentInfo.getCreatedAt() + ":" + contentInfo.getName());
        ComponentSession session = buildRequest("subscribe", cp, contentInfo);
        // A null callback only skips result handling; the request is still built and returned. The
        // result must hold a Boolean under isSuccess.
        session.addListener((sender, result) -> {
            if (cb == null) {
                return;
            }
            boolean isSuccess = (boolean) result.getValue("isSuccess");
            if (isSuccess) {
                int code = (int) result.getValue("resultOfSubscribe");
                Log.i("player.subscribe", "subscribe:onResult: code=" + code + ",["
                        + (code == 2 ? "重复订阅" : code == 1 ? "订阅成功" : "订阅失败") + "]");
                // onResult gets true whenever the request succeeded, and the code gives the
                // outcome: the log labels 1 as subscribed, 2 as already subscribed, and any other
                // value as failed.
                cb.onResult(true, code);
            } else {
                SubscribeError error = (SubscribeError) result.getValue("errorInfo");
                Log.i("player.subscribe", "subscribe:onResult: errorInfo=" + error);
                cb.onError(error);
            }
        });
        return session;
    }


    public static ComponentSession unsubscribe(int cp, ContentInfo contentInfo, final SubscribeCallback cb) {
        Log.i("player.subscribe", "unsubscribe: " + contentInfo.getCreatedAt());
        ComponentSession session = buildRequest("unsubscribe", cp, contentInfo);
        session.addListener((sender, result) -> {
            Log.i("player.subscribe", "onResult: " + result);
            if (cb == null) {
                return;
            }
            boolean isSuccess = (boolean) result.getValue("isSuccess");
            if (isSuccess) {
                int code = (int) result.getValue("resultOfUnsubscribe");
                Log.i("player.subscribe", "unsubscribe:onResult: code=" + code + ",["
                        + (code == 1 ? "取消订阅成功" : "取消订阅失败") + "]");
                // As with subscribe, true marks a completed request, and code 1 is the value the
                // log labels as a successful unsubscribe.
                cb.onResult(true, code);
            } else {
                SubscribeError error = (SubscribeError) result.getValue("errorInfo");
                Log.i("player.subscribe", "unsubscribe:onResult: errorInfo=" + error);
                cb.onError(error);
            }
        });
        return session;
    }

    public static ComponentSession isSubscribed(int cp, String createAt, final SubscribeCallback cb) {
        ContentInfo contentInfo = new ContentInfo();
        // createAt must be a decimal long; a non-numeric string makes parseLong throw
        // NumberFormatException before any request is built.
        contentInfo.setCreatedAt(Long.parseLong(createAt));
        ComponentSession session = buildRequest("isSubscribe", cp, contentInfo);
        session.addListener((sender, result) -> {
            Log.i("player.subscribe", "onResult: " + result);
            if (cb == null) {
                return;
            }
            boolean isSuccess = (boolean) result.getValue("isSuccess");
            if (isSuccess) {
                int code = (int) result.getValue("resultOfIsSubscribe");
                Log.i("player.subscribe", "isSubscribed:onResult: code=" + code + ",["
                        + (code == 1 ? "是订阅" : "不是订阅") + "]");
                // Unlike subscribe, the boolean here is the status itself, and it is true only for
                // code 1.
                cb.onResult(code == 1, code);
            } else {
                SubscribeError error = (SubscribeError) result.getValue("errorInfo");
                Log.i("player.subscribe", "isSubscribed:onResult: errorInfo=" + error);
                cb.onError(error);
            }
        });
        return session;
    }

    public static ComponentSession getPageSubscribes(int cp, int type, int pageIndex, int pageCount, HttpCallback<BasePageResult<List<SubscribeInfo>>> cb) {
        // Passes null content, so the request carries only cp, type, pageIndex and pageCount.
        ComponentSession session = buildPageRequest("getPageSubscribes", cp, type, pageIndex, pageCount, null);
        session.addListener((sender, result) -> {
            if (cb == null) {
                return;
            }
            Log.i("player.subscribe", "onResult: " + result);
            // A missing result or missing result data is reported as a plain ApiException, without
            // reading isSuccess.
            if (result == null || result.getData()==null) {
                cb.onError(new ApiException());
                return;
            }

            Boolean isSuccess = (Boolean) result.getValue("isSuccess");
            if (isSuccess) {
                cb.onSuccess((BasePageResult<List<SubscribeInfo>>) result.getValue("resultOfGetAllSubscribes"));
            } else {
                // Paged requests report errorInfo as an ApiException, not the SubscribeError that
                // the other operations use.
                cb.onError((ApiException) result.getValue("errorInfo"));
            }
        });
        return session;
    }

    public static void addSubscribeChangeListener(int cp, SubscribeChangeListenerComponent listener) {
        // listener must not be null, since its class name is logged.
        Log.i("player.subscribe", "addSubscribeChangeListener: listener=" + listener.getClass().getSimpleName());
        // The cp value travels with the observer registration; removal below matches on the
        // listener alone and ignores cp.
        Map<String, Object> params = new HashMap<>(1);
        params.put("cp", cp);
        DynamicComponentObservers.addObserverWithParams("SubscribeComponent", listener, params);
    }

    public static void removeSubscribeChangeListener(int cp, SubscribeChangeListenerComponent listener) {
        Log.i("player.subscribe", "removeSubscribeChangeListener: listener=" + listener.getClass().getSimpleName());
        DynamicComponentObservers.removeObserver("SubscribeComponent", listener);
    }

    private static ComponentSession buildRequest(String tag, int cp, ContentInfo data) {
        ComponentSession.Builder builder = ComponentSession.builder("SubscribeComponent")
                .setKeepAlive(true).setTag(tag).putParam("cp", cp);
        // Null data leaves out SubscribeData, so only cp and the tag reach the component.
        if (data != null) {
            builder.putParam("SubscribeData", data);
        }
        return builder.build();
    }

    private static ComponentSession buildPageRequest(String tag, int cp, int type, int pageIndex, int pageCount, ContentInfo data) {
        ComponentSession.Builder builder = ComponentSession.builder("SubscribeComponent")
                .setKeepAlive(true).setTag(tag).putParam("cp", cp)
                .putParam("pageIndex", pageIndex)
                .putParam("type", type)
                .putParam("pageCount", pageCount);
        if (data != null) {
            builder.putParam("SubscribeData", data);
        }
        return builder.build();
    }

    /**
     * Releases each non-null session; a null or empty argument list does nothing.
     */
    public static void cancelAll(ComponentSession ...sessions){
        if (sessions==null||sessions.length<=0){
            return;
        }
        for (int index=0;index<sessions.length;index++){
            ComponentSession session = sessions[index];
            if (session!=null){
                session.release();
            }
        }
    }
}
