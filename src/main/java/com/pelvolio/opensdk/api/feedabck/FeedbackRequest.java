/*
 * Builds feedback requests on top of FeedbackApiService. The constructor maps the MINUS_FEED_BACK
 * domain name to its base URL before creating the service. Each public method then assembles a
 * call and hands it, with the callback, to doHttpDeal.
 */
package com.pelvolio.opensdk.api.feedabck;

import com.pelvolio.base.device.DeviceIds;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.feedabck.modle.WxQrcode;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;

public class FeedbackRequest extends BaseRequest {

    FeedbackApiService mFeedbackApiService;

    public FeedbackRequest() {
        // Maps the MINUS_FEED_BACK header name to the base URL that getMinusFeedback's requests
        // are sent to.
        mUrlManager.putDomain(FeedbackRequestConstant.DOMAIN_NAME_MINUS_FEED_BACK,
                FeedbackRequestConstant.AI_RADIO_FEED_BACK);
        mFeedbackApiService = obtainRetrofitService(FeedbackApiService.class);
    }

    /**
     * 电台点击减号客户端反馈接口
     *
     * @param albumId  专辑Id
     * @param callback 回调
     */
    public void getMinusFeedback(String albumId, HttpCallback<BaseResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(FeedbackRequestConstant.KEY_ALBUM_ID, albumId);
        // The device id is read through the application held by ComponentKit, so that component
        // must be set up before this call.
        params.put(FeedbackRequestConstant.KEY_DEVICE_ID, DeviceIds.getDeviceId(ComponentKit.getInstance().getApplication()));
        // uid is added only when StringUtils.isEmpty(uid) is false, but albumId and deviceId are always put, even
        // when null.
        String uid = AccessTokenManager.getInstance().getKaolaAccessToken().getUserId();
        if (!StringUtils.isEmpty(uid)) {
            params.put(FeedbackRequestConstant.KEY_UID, uid);
        }

        doHttpDeal(mFeedbackApiService.getMinusFeedback(params), callback);
    }

    /**
     * 获取反馈二维码
     *
     * @param callback 回调
     */
    public void getWechatQRCodeForFeedback(HttpCallback<String> callback) {
        // The mapper reduces the wrapped WxQrcode to its URL string, and gives the callback null
        // when the result is missing.
        doHttpDeal(mFeedbackApiService.getWechatQRCodeForFeedback(), wxQrcodeBaseResult -> {
            WxQrcode wxQrcode = wxQrcodeBaseResult.getResult();
            return wxQrcode != null ? wxQrcode.getUrl() : null;
        }, callback);
    }
}
