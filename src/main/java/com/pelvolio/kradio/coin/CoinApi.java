/*
 * Retrofit description of the single call that fetches a QR code string for a given pixel width.
 */
package com.pelvolio.kradio.coin;

import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

interface CoinApi {

    /**
     * The header names a domain key, which the HTTP layer uses to pick the base host.
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/integral/getQRCode")
    Single<BaseResult<String>> getQrCode(@Query("width") int width);

}
