/*
 * Retrofit interface for a GET request to the QR-code endpoint with the width as a query
 * parameter, returning a Single that emits a BaseResult wrapping a string.
 */
package com.pelvolio.kradio.coin;

import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

interface QrCodeApi {

    String HEADER = "Domain-Name:open_kaola";

    @Headers({HEADER})
    @GET("/v2/integral/getQRCode")
    Single<BaseResult<String>> getQrCode(@Query("width") int width);
}
