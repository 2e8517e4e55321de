package com.pelvolio.kradio.lib.base.callback;

import okhttp3.OkHttpClient;

/**
 * OkHttp client configurer interface.
 * Used for configuring OkHttp client builder.
 */
public interface HttpClientConfigurer {

    /**
     * Configure OkHttp client builder
     * @param builder OkHttpClient.Builder instance
     * @return Modified builder instance
     */
    OkHttpClient.Builder configure(OkHttpClient.Builder builder);
}
