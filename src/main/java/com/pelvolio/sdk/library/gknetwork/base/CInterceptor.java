/*
 * OkHttp interceptor that adds form-encoded Content-Type, keep-alive Connection and wildcard
 * Accept headers to every request before passing it down the chain.
 */
package com.pelvolio.sdk.library.gknetwork.base;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;

public class CInterceptor implements Interceptor {
    private static final String CONTENT_TYPE_KEY = "Content-Type";
    private static final String CONTENT_TYPE_VALUE =
            "application/x-www-form-urlencoded; charset=UTF-8";
    private static final String CONNECTION_KEY = "Connection";
    private static final String CONNECTION_VALUE = "keep-alive";
    private static final String ACCEPT_TYPE = "Accept";
    private static final String ACCEPT_VALUE = "*/*";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends, so a request that already carries one of these headers ends up with
        // both values rather than a replacement.
        Request request = chain.request().newBuilder()
                .addHeader(CONTENT_TYPE_KEY, CONTENT_TYPE_VALUE)
                .addHeader(CONNECTION_KEY, CONNECTION_VALUE)
                .addHeader(ACCEPT_TYPE, ACCEPT_VALUE)
                .build();
        return chain.proceed(request);
    }
}
