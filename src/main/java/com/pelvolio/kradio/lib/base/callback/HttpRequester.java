package com.pelvolio.kradio.lib.base.callback;

import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * HTTP requester interface.
 */
public interface HttpRequester {

    /**
     * Make HTTP request
     * @param url Request URL
     * @param method Request method
     * @param params Request parameters
     * @param callback Response callback
     */
    void request(String url, String method, String params, HttpCallback callback);
}
