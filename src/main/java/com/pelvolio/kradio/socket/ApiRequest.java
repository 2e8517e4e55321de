package com.pelvolio.kradio.socket;

import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.Map;

/**
 * A subscription on the push connection: the event it sends and listens on, the parameters it
 * sends, whether the user token goes along and whether it is sent again after a reconnect. Pushed
 * results arrive in {@link #onSuccess}, errors in {@link #onError}.
 */
public interface ApiRequest<T> extends HttpCallback<T> {

    String getEventName();

    Map<String, String> buildParams(Map<String, String> map);

    boolean needsToken();

    boolean isResubscribable();
}
