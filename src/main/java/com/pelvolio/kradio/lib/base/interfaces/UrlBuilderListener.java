/*
 * Callback handed an OkHttp HttpUrl.Builder together with an HttpUrl.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import okhttp3.HttpUrl;

public interface UrlBuilderListener {
    void onBuildUrl(HttpUrl.Builder builder, HttpUrl url);
}
