/*
 * Computes the "sign" query value that RequestInterceptManager adds to account requests. getSign
 * gathers app id, device id, open id, OS, package name and a fixed "access=internal" entry and
 * flattens them to "key=value" items. It wraps them with the app key through joinSignParams and
 * hashes the result with HashUtil.digest.
 */
package com.pelvolio.kradio.common.http;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.lib.utils.HashUtil;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import java.util.LinkedHashMap;

class SignUtil {

    public static String getSign() {
        // LinkedHashMap keeps insertion order and the items are not sorted afterwards, so the
        // order of these puts is the order in the signed string.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

        AppConfig appConfig = AppConfig.getInstance();
        KaolaAccessToken token = AccessTokenManager.getInstance().getKaolaAccessToken();

        String appId = appConfig.getAppId();
        String packageName = appConfig.getPackageName();
        String deviceId = appConfig.getDeviceId();

        // 计算签名
        paramsMap.put("appid", appId);
        paramsMap.put("deviceid", deviceId);
        // openid is always included here; a null value is rendered as "openid=null".
        paramsMap.put("openid", token.getOpenId());
        paramsMap.put("os", "android");
        paramsMap.put("packagename", packageName);
        paramsMap.put("access", "internal");

        Log.i("RequestInterceptManager", "SignUtil->deviceId = " + deviceId);
        Log.i("RequestInterceptManager", "SignUtil->pkgName = " + packageName);
        Log.i("RequestInterceptManager", "SignUtil->openid = " + token.getOpenId());

        String[] params = paramsMap
                .toString()
                .replace("{", "")
                .replace("}", "")
                .replace(" ", "")
                .split(",");
        String signStr = joinSignParams(params, appConfig.getAppKey());
        return HashUtil.digest(signStr);
    }

    /**
     * For example, key K with "appid=a" then "os=android" gives "K0appid=a1os=androidK". Only an
     * item equal to the one just before it is skipped.
     */
    private static String joinSignParams(String[] params, String appKey) {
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
