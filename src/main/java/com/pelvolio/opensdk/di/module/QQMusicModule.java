/*
 * Builds the request parameter maps for QQ Music calls from the current access token and the app
 * profile. Each map method takes a new HashMap from provideNewHashMap, fills it and returns that
 * same object, so the maps share no entries. The common map carries app credentials plus login
 * fields, while the QQ refresh, WeChat refresh and user-info maps carry only their own keys. The
 * token is fetched from AccessTokenManager again whenever a map is built.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.base.utils.EncodeUtils;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.QQMusicNewParam;
import com.pelvolio.opensdk.di.qualifier.QQMusicParam;
import com.pelvolio.opensdk.di.qualifier.QQRefreshParam;
import com.pelvolio.opensdk.di.qualifier.QQUserInfoParam;
import com.pelvolio.opensdk.di.qualifier.WeChatRefreshParam;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

@dagger.Module
public abstract class QQMusicModule {

    /**
     * Has no scope, so each injection asks AccessTokenManager again and sees the token's current
     * state rather than a copy captured earlier.
     */
    @Provides
    @AccessTokenQualifier
    static QQMusicAccessToken provideQQMusicAccessToken(@AppScope AccessTokenManager accessTokenManager) {
        return accessTokenManager.getQQMusicAccessToken();
    }


    @QQMusicParam
    @Provides
    static Map<String, String> provideQQMusicCommonParam(@AppScope QQMusicProfileManger profileManger,
                                                         @QQMusicNewParam Map<String, String> params,
                                                         @AccessTokenQualifier QQMusicAccessToken accessToken) {
        params.put("app_id", profileManger.getAppId());
        params.put("app_key", profileManger.getAppKey());
        params.put("sign", profileManger.getSign());
        params.put("device_id", profileManger.getDeviceId());
        params.put("client_ip", profileManger.getClientIp());
        params.put("timestamp", profileManger.getTimestamp());

        // Login fields are added only for a non-null, logged-in token whose type is not -1;
        // otherwise the map holds just the six app entries. A token delivered by its factory has
        // already passed a null check, so the null test matters only for direct calls.
        if (accessToken != null && accessToken.isLogin()
                && accessToken.getLoginType() != -1) {
            // login_type is always the constant 5, and the token's own type goes under
            // user_login_type. A type of 3, for example, yields login_type=5 and
            // user_login_type=3.
            params.put("login_type", String.valueOf(5));
            int loginType = accessToken.getLoginType();
            params.put("user_login_type", String.valueOf(loginType));
            // Type 2 adds the open id, union id and token, and type 3 adds the music id and key.
            // Any other type gets only the two type fields.
            if (2 == loginType) {
                params.put("open_id", accessToken.getOpenId());
                params.put("open_app_id", accessToken.getUnionId());
                params.put("access_token", accessToken.getToken());
            } else if (3 == loginType) {
                params.put("music_id", String.valueOf(accessToken.getMusicId()));
                params.put("music_key", accessToken.getMusicKey());
            }
        }
        return params;
    }

    @QQRefreshParam
    @Provides
    static Map<String, String> provideQQRefreshParams(@AccessTokenQualifier QQMusicAccessToken token, @QQMusicNewParam Map<String, String> params) {
        params.put("cmd", "2");
        params.put("qq_access_token", token.getToken());
        params.put("qq_openid", token.getOpenId());
        params.put("qq_refresh_token", token.getRefreshToken());
        //secret is derived from the open id plus a fixed suffix, lowercased
        params.put("secret", EncodeUtils.encode(token.getOpenId() + "music_opi_qqconnet_login").toLowerCase());
        return params;
    }


    @WeChatRefreshParam
    @Provides
    static Map<String, String> provideWxRefreshParams(@AccessTokenQualifier QQMusicAccessToken token, @QQMusicNewParam Map<String, String> params) {
        params.put("refresh_key", "1");
        // The music id is sent as text: an id of 12345 becomes "12345", which also begins the
        // secret input "12345pc_music_wxlogin" below.
        params.put("music_id", String.valueOf(token.getMusicId()));
        params.put("music_key", token.getMusicKey());
        params.put("wx_openid", token.getOpenId());
        params.put("wx_refresh_token", token.getRefreshToken());
        //secret is derived from the music id plus a fixed suffix, lowercased
        params.put("secret", EncodeUtils.encode(token.getMusicId() + "pc_music_wxlogin").toLowerCase());
        return params;
    }

    @QQUserInfoParam
    @Provides
    static Map<String, String> provideQQUserInfoParams(@AccessTokenQualifier QQMusicAccessToken token, @QQMusicNewParam Map<String, String> params) {
        params.put("cmd", "3");
        params.put("qq_access_token", token.getToken());
        params.put("qq_openid", token.getOpenId());
        return params;
    }

    /**
     * Has no scope, so each injection gets a new empty map; a shared map would let the builders
     * overwrite each other's keys, such as cmd.
     */
    @QQMusicNewParam
    @Provides
    static Map<String, String> provideNewHashMap() {
        return new HashMap<>();
    }

}
