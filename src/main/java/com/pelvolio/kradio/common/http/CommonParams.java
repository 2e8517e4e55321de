/*
 * Builds the shared query parameters for HTTP requests from app config and the current access
 * token, and signs some of them. buildCommonParams fills a map with identity fields and computes
 * "sign" from the map as it stands at that point. It then adds user, channel, version, token,
 * lat/lng and capability fields, which the signature does not cover. joinSignParams turns the
 * flattened entries into the string that HashUtil.digest hashes.
 */
package com.pelvolio.kradio.common.http;

import android.text.TextUtils;

import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.lib.utils.HashUtil;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.utils.BaseHttpsStrategy;

import java.util.Arrays;
import java.util.HashMap;

public final class CommonParams {

    /**
     * 构建通用参数
     */
    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();

        AppConfig appConfig = AppConfig.getInstance();
        KaolaAccessToken token = AccessTokenManager.getInstance().getKaolaAccessToken();

        String appId = appConfig.getAppId();
        String packageName = appConfig.getPackageName();
        String openId = token.getOpenId();
        String deviceId = appConfig.getDeviceId();

        params.put("appid", appId);
        params.put("packagename", packageName);
        // openid is left out of both the map and the signature when the token has none.
        if (!TextUtils.isEmpty(openId)) {
            params.put("openid", openId);
        }
        params.put("deviceid", deviceId);
        params.put("os", "android");

        // Only the entries put so far are signed. Flattening "{appid=a, os=android}" by dropping
        // braces and spaces and splitting on commas gives "appid=a" and "os=android". A space
        // inside a value is dropped, a comma inside a value splits it, and a null value appears as
        // "null".
        params.put("sign", HashUtil.digest(
                joinSignParams(params
                        .toString()
                        .replace("{", "")
                        .replace("}", "")
                        .replace(" ", "")
                        .split(","),
                        appConfig.getAppKey())));
        if (!TextUtils.isEmpty(token.getUserId())) {
            params.put("uid", token.getUserId());
        }
        params.put("channel", appConfig.getChannel());
        params.put("app_type", appConfig.getDefaultAppId());
        params.put("version", appConfig.getVersionName());

        if (!TextUtils.isEmpty(token.getUserId())) {
            params.put("kradioUid", token.getUserId());
        }
        if (!TextUtils.isEmpty(token.getAccessToken())) {
            params.put("token", token.getAccessToken());
        }

        String extraToken = appConfig.getExtraToken();
        // Null config values become empty strings, so both keys are always present.
        params.put("lat", extraToken == null ? "" : extraToken);
        String extraId = appConfig.getExtraId();
        params.put("lng", extraId == null ? "" : extraId);

        BaseHttpsStrategy strategy = RequestInterceptManager.getInstance().getHttpsStrategy();
        String capabilities;
        // The extra HTTPS capability flag is added only when a strategy exists and reports https
        // for "media".
        if (strategy != null && strategy.isHttps("media")) {
            capabilities = "PAY_CONTENT_SUPPORTTED,NEW_DOMAIN_SUPPORTTED" + ",MEDIA_URL_MUST_BE_HTTPS";
        } else {
            capabilities = "PAY_CONTENT_SUPPORTTED,NEW_DOMAIN_SUPPORTTED";
        }
        params.put("capabilities", capabilities);

        return params;
    }

    private static String joinSignParams(String[] params, String appKey) {
        // Sorting the "key=value" items makes the signature independent of HashMap iteration order
        // and puts equal items next to each other, so the check below skips repeats. For example,
        // app key K with items "os=android" and "appid=a" gives "K0appid=a1os=androidK".
        Arrays.sort(params);

        StringBuilder b = new StringBuilder();
        b.append(appKey);

        int index = 0;
        String preItem = null;
        for (String item : params) {
            if (!TextUtils.isEmpty(item)
                    && !item.equals(preItem)) {
                preItem = item.trim();
                b.append(index);
                b.append(preItem);
                index++;
            }
        }

        b.append(appKey);

        return b.toString();
    }
}
