/*
 * Sends album feedback and loads a QR code URL through QrcodeApi. The constructor registers the
 * feedback domain before building the service, so postFeedback's Domain-Name header can be
 * resolved. reportFeedback assembles its query map from the album, the device and the current
 * user. loadQrcodeUrl reduces the response to one URL string.
 */
package com.pelvolio.kradio.common.http.api.qrcode;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.api.feedabck.modle.WxQrcode;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;

public class QrcodeRequest extends BaseRequest {

    QrcodeApi qrcodeApi;

    public QrcodeRequest() {
        // This must run before obtainRetrofitService so the feedback domain key is known when
        // requests are made.
        mUrlManager.putDomain("MINUS_FEED_BACK", "http://api.rec.example/");
        qrcodeApi = obtainRetrofitService(QrcodeApi.class);
    }

    /**
     * 提交反馈结果
     * @param albumId 专辑ID
     * @param callback 回调结果
     */
    public void reportFeedback(String albumId, HttpCallback<BaseResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("albumId", albumId);
        // The device id is always sent, while the user id below is conditional.
        params.put("deviceId", AppConfig.getInstance().getDeviceId());

        String uid = AccessTokenManager.getInstance().getKaolaAccessToken().getUserId();
        // Anonymous users have no user id, so "uid" is left out of the map instead of being sent
        // empty. For example, album "42" without login sends only albumId and deviceId.
        if (!StringUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        doHttpDeal(qrcodeApi.postFeedback(params), callback);
    }

    public void loadQrcodeUrl(HttpCallback<String> callback) {
        doHttpDeal(qrcodeApi.fetchQrcode(), result -> {
            WxQrcode wxQrcode = result.getResult();
            // A missing payload gives the callback null, not an error.
            return wxQrcode != null ? wxQrcode.getUrl() : null;
        }, callback);
    }
}
