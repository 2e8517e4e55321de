/*
 * Retrofit endpoint that fetches the feature-switch settings from the "open_kaola" domain, parsed
 * into SwitchConfig.
 */
package com.pelvolio.kradio.common.http.api.config;

import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;

interface SwitchApi {

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/config/switchs")
    Single<BaseResult<SwitchConfig>> fetchSwitchConfig();
}
