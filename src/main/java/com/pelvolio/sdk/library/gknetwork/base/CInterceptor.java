package com.pelvolio.sdk.library.gknetwork.base;

import d.ab;
import d.t;
import d.z;

import java.io.IOException;

public class CInterceptor implements t {
    private static final String CONTENT_TYPE_KEY = "Content-Type";
    private static final String CONTENT_TYPE_VALUE =
            "application/x-www-form-urlencoded; charset=UTF-8";
    private static final String CONNECTION_KEY = "Connection";
    private static final String CONNECTION_VALUE = "keep-alive";
    private static final String ACCEPT_TYPE = "Accept";
    private static final String ACCEPT_VALUE = "*/*";

    @Override
    public ab intercept(a_2 chain) throws IOException {
        z request = chain.a().e()
                .b(CONTENT_TYPE_KEY, CONTENT_TYPE_VALUE)
                .b(CONNECTION_KEY, CONNECTION_VALUE)
                .b(ACCEPT_TYPE, ACCEPT_VALUE)
                .b();
        return chain.a(request);
    }
}
