package com.pelvolio.sdk.library.gknetwork.base;

import com.pelvolio.sdk.library.gknetwork.core.RequestHandler;

import d.ab;
import d.t;
import d.z;

import java.io.IOException;

public class XInterceptor implements t {

    RequestHandler handler;

    /**
     * The handler may be null; the request and response then pass through unchanged.
     */
    public XInterceptor(RequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public ab intercept(a_2 chain) throws IOException {

        z request = chain.a();
        // The handler may replace the request before it is sent down the chain.
        request = handler != null ? handler.onBeforeRequest(request, chain) : request;
        ab response = chain.a(request);
        return handler != null ? handler
                .onAfterRequest(response, response.g().f(), chain) : response;
    }

}
