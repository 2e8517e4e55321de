/*
 * OkHttp interceptor that lets a RequestHandler rewrite each request before it is sent and the
 * response after it returns; with a null handler both pass through unchanged.
 */
package com.pelvolio.sdk.library.gknetwork.base;

import com.pelvolio.sdk.library.gknetwork.core.RequestHandler;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;

public class XInterceptor implements Interceptor {

    RequestHandler handler;

    public XInterceptor(RequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        request = handler != null ? handler.onBeforeRequest(request, chain) : request;
        Response response = chain.proceed(request);
        // body().string() reads and consumes the whole body; the handler gets that text, and its
        // return value becomes the response.
        return handler != null ? handler
                .onAfterRequest(response, response.body().string(), chain) : response;
    }

}
