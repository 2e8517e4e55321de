/*
 * Sends album feedback and fetches a QR code URL through QrcodeApi. The constructor registers the
 * "MINUS_FEED_BACK" domain with the URL manager before creating the Retrofit service. Both calls
 * go through doHttpDeal with the caller's callback.
 */
package com.pelvolio.kradio.common.http.api.feedback;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.common.http.api.qrcode.QrcodeApi;
import com.pelvolio.opensdk.api.feedabck.modle.WxQrcode;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;

public class FeedbackRequest extends BaseRequest {

    QrcodeApi api;

    public FeedbackRequest() {
        mUrlManager.putDomain("MINUS_FEED_BACK", "https://recommend.example/");
        api = obtainRetrofitService(QrcodeApi.class);
    }

    public void submitFeedback(String albumId, HttpCallback<BaseResult> call) {
        HashMap<String, String> params = new HashMap<>();
        params.put("albumId", albumId);
        // The device id is always sent; uid is sent only when the current token has a non-empty
        // user id.
        params.put("deviceId", AppConfig.getInstance().getDeviceId());
        KaolaAccessToken token = AccessTokenManager.getInstance().getKaolaAccessToken();
        String userId = token.getUserId();
        if (!StringUtils.isEmpty(userId)) {
            params.put("uid", userId);
        }

        doHttpDeal(api.postFeedback(params), call);
    }

    public void getWxQrcodeUrl(HttpCallback<String> call) {
        doHttpDeal(api.fetchQrcode(), result -> {
            // Maps the result to its URL, or to null when the server returns no QR code object.
            WxQrcode wxQrcode = result.getResult();
            if (wxQrcode != null) {
                return wxQrcode.getUrl();
            }
            return null;
        }, call);
    }
}
