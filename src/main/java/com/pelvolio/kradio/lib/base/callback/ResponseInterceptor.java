package com.pelvolio.kradio.lib.base.callback;

import okhttp3.Response;

/**
 * Response interceptor interface.
 * Used for processing HTTP responses.
 */
public interface ResponseInterceptor {

    /**
     * Process the HTTP response
     * @param response HTTP response
     * @return Processed response
     */
    Response intercept(Response response);
}
