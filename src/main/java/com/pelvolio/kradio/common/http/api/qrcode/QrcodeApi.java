/*
 * Retrofit endpoints for a QR code on the "open_kaola" domain and for album feedback on the
 * "MINUS_FEED_BACK" domain. QrcodeRequest registers that second domain before building this
 * service.
 */
package com.pelvolio.kradio.common.http.api.qrcode;

import com.pelvolio.opensdk.api.feedabck.modle.WxQrcode;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface QrcodeApi {

    @Headers("Domain-Name:open_kaola")
    @GET("v2/group/kradioQRCode")
    Single<BaseResult<WxQrcode>> fetchQrcode();

    /**
     * This is a GET, so every map entry travels as a query parameter. The raw BaseResult is
     * returned without a typed payload.
     */
    @Headers("Domain-Name:MINUS_FEED_BACK")
    @GET("/radioStreamFeedBack")
    Single<BaseResult> postFeedback(@QueryMap HashMap<String, String> params);

}
