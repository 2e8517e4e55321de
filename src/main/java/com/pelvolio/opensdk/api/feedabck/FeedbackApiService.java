/*
 * Declares the Retrofit endpoints for feedback: a minus-feedback GET that takes caller-built query
 * parameters, and a QR code GET. Each Headers value names the domain whose base URL the request
 * layer registers.
 */
package com.pelvolio.opensdk.api.feedabck;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.feedabck.modle.WxQrcode;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

interface FeedbackApiService {
    @Headers(FeedbackRequestConstant.DOMAIN_HEADER_MINUS_FEED_BACK)
    @GET(FeedbackRequestConstant.REQUEST_GET_MINUS_FEED_BACK)
    Single<BaseResult> getMinusFeedback(@QueryMap HashMap<String, String> params);

    @Headers("Domain-Name:open_kaola")
    @GET(FeedbackRequestConstant.GET_FEEDBACK_WX_QRCODE)
    Single<BaseResult<WxQrcode>> getWechatQRCodeForFeedback();
}
