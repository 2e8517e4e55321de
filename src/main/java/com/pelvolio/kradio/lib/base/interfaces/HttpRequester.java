/*
 * Takes method, scheme and URL strings plus an HttpCallback that receives the outcome.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import com.pelvolio.opensdk.http.core.HttpCallback;

public interface HttpRequester {

    void request(String method,
                 String scheme,
                 String url,
                 HttpCallback callback);
}
