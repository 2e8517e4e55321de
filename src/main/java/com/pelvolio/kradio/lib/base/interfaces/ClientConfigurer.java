/*
 * Receives an OkHttp client builder and returns the builder that later steps should use.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import okhttp3.OkHttpClient;

public interface ClientConfigurer {

    OkHttpClient.Builder configure(OkHttpClient.Builder builder);
}
