/*
 * Edits an OkHttp HttpUrl.Builder given the original HttpUrl, returning nothing.
 */
package com.pelvolio.kradio.lib.base.callback;

import okhttp3.HttpUrl;

public interface UrlBuilder {

    void buildUrl(HttpUrl.Builder urlBuilder, HttpUrl origUrl);

}
