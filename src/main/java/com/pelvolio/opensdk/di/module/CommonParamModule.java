/*
 * Dagger module that builds the request parameters and host strings the SDK's HTTP layer uses. The
 * common parameter map is filled from the current profile and access token, signed over its
 * identity fields, and then extended with unsigned fields. The same parameters are published under
 * two keys of the @ParamQualifier map. A separate map carries device details for the
 * initialization request, and the search and kaola hosts go into the @DomainQualifier map. No
 * provider here is scoped, so every injection rebuilds its value from current state.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.base.utils.DnsRemarkFetcher;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.ApiConstants;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.DomainQualifier;
import com.pelvolio.opensdk.di.qualifier.KaolaInitParam;
import com.pelvolio.opensdk.di.qualifier.KaolaParam;
import com.pelvolio.opensdk.di.qualifier.ParamQualifier;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.http.urlmanager.ServerSetting;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import java.util.HashMap;
import java.util.Map;

@dagger.Module
public class CommonParamModule {

    @KaolaParam
    @Provides
    Map<String, String> provideKaolaParams(@ProfileQualifier KaolaProfile profile, @AccessTokenQualifier KaolaAccessToken accessToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", profile.getAppId());
        params.put("packagename", profile.getPackageName());
        params.put("os", "android");
        params.put("deviceid", profile.getDeviceId());

        // openid is left out when it is null or empty, which also keeps it out of the signature.
        String openId = accessToken.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            params.put("openid", openId);
        }

        // 对此前加入的params进行签名
        String sign = StringUtils.createSign(params, profile.getAppKey());
        // Order matters: the signature covers only appid, packagename, os, deviceid and openid
        // (when present), so any key put before createSign is signed and any key put after it is
        // not.
        params.put("sign", sign);

        // 以下参数不参与签名
        params.put("channel", profile.getChannel());
        params.put("version", profile.getVersionName());

        // When the token has a user id, it is sent as both open_uid and udid; otherwise udid falls
        // back to the device id and open_uid is omitted, e.g. userId "" with deviceId "d1" gives
        // udid=d1 and no open_uid.
        String uid = accessToken.getUserId();
        if (!TextUtils.isEmpty(uid)) {
            params.put("open_uid", uid);
        } else {
            uid = profile.getDeviceId();
        }
        params.put("udid", uid);

        // access_token and sdkversion are sent only when they are non-empty.
        String accessTokenStr = accessToken.getAccessToken();
        if (!TextUtils.isEmpty(accessTokenStr)) {
            params.put("access_token", accessTokenStr);
        }
        String sdkVersion = profile.getSdkVersionName();
        if (!TextUtils.isEmpty(sdkVersion)) {
            params.put("sdkversion", sdkVersion);
        }

        // lat and lng are always present, with null turned into an empty string, whereas carType
        // and capabilities are omitted when empty.
        String tmpValue = profile.getLat();
        params.put("lat", null == tmpValue ? "" : tmpValue);
        tmpValue = profile.getLng();
        params.put("lng", null == tmpValue ? "" : tmpValue);
        tmpValue = profile.getCarType();
        if (!TextUtils.isEmpty(tmpValue)) {
            params.put("carType", tmpValue);
        }
        tmpValue = profile.getCapabilities();
        if (!TextUtils.isEmpty(tmpValue)) {
            params.put("capabilities", tmpValue);
        }

        return params;
    }

    /**
     * 初始化时请求的参数
     */
    @KaolaInitParam
    @Provides
    Map<String, String> provideKaoloInitParams(Application application) {
        HashMap<String, String> map = new HashMap<>();

        // putNotNull leaves out any key whose value is null or empty, so a missing IMEI or screen
        // size just drops that key; devicetype is fixed and always included.
        putNotNull(map, "osversion", Build.VERSION.RELEASE);
        putNotNull(map, "devicename", Build.MANUFACTURER);
        putNotNull(map, "resolution", DnsRemarkFetcher.getResolution(application));
        putNotNull(map, "screensize", DnsRemarkFetcher.getScreenSize(application));
        putNotNull(map, "imei", DnsRemarkFetcher.getImei(application));
        map.put("devicetype", "0");

        return map;
    }

    /**
     * TextUtils.isEmpty rejects both null and the empty string, for the key and the value alike.
     */
    private void putNotNull(HashMap<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(value)
        ) {
            map.put(key, value);
        }
    }

    @DomainQualifier
    @Provides
    @IntoMap
    @StringKey(ApiConstants.CACHE_HTTP_HOST_SEARCH)
    String provideSearchHost(Options options) {
        // ServerSetting.host gets the slash-prefixed key and a default host chosen by whether
        // options enables https for getHost.
        return ServerSetting.host("/" + ApiConstants.CACHE_HTTP_HOST_SEARCH, options.isUseHttps("getHost") ? "https://host-two.example" : "http://host-three.example");
    }

    @DomainQualifier
    @Provides
    @IntoMap
    @StringKey(ApiConstants.CACHE_HTTP_HOST_KAOLA)
    String provideKaolaHost() {
        // Contributes the kaola host under CACHE_HTTP_HOST_KAOLA, with ServerSetting.host given
        // the slash-prefixed key and a fixed https default.
        return ServerSetting.host("/" + ApiConstants.CACHE_HTTP_HOST_KAOLA, "https://host-one.example ");
    }

    /**
     * 考拉接口的公共参数
     */
    @ParamQualifier
    @Provides
    @IntoMap
    @StringKey(ApiConstants.PARAM_KAOLA)
    Map<String, String> provideOpenKaolaParams(@KaolaParam Map<String, String> kaolaParams) {
        // Because @KaolaParam is unscoped, this entry and the PARAM_SEARCH entry each get a
        // separately built map from the same inputs, so changing one map does not affect the
        // other.
        return kaolaParams;
    }

    /**
     * The search entry reuses the signed kaola parameters unchanged.
     */
    @ParamQualifier
    @Provides
    @IntoMap
    @StringKey(ApiConstants.PARAM_SEARCH)
    Map<String, String> provideVoiceSearchParams(@KaolaParam Map<String, String> kaolaParams) {
        return kaolaParams;
    }
}
