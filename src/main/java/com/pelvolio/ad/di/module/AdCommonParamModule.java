/*
 * Dagger module that supplies the request parameters and server hosts for the ad SDK. One
 * app-scoped map of device, token and profile values becomes the request parameters under the
 * "advertising" key. The advertising, report and socket hosts each use their https or http base,
 * chosen by a single flag from Options. Two ordered-pair sets hold the basic and common query
 * parameters. A serialized init parameter string is built through AdParamsUtil.
 */
package com.pelvolio.ad.di.module;

import com.pelvolio.ad.api.internal.OrderedPair;
import com.pelvolio.ad.di.qualifier.AdInitParam;
import com.pelvolio.ad.di.qualifier.AdvertHostQualifier;
import com.pelvolio.ad.di.qualifier.BasicParam;
import com.pelvolio.ad.di.qualifier.CommonParam;
import com.pelvolio.ad.profile.AdvertisingProfile;
import com.pelvolio.ad.util.AdParamsUtil;
import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.DomainQualifier;
import com.pelvolio.opensdk.di.qualifier.ParamQualifier;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.urlmanager.ServerSetting;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Module
public class AdCommonParamModule {

    //提供一个广告专用Map类型接口请求参数对象
    @AppScope
    @Provides
    Map<String, String> provideParams(@ProfileQualifier AdvertisingProfile advertisingProfile,
                                      @ProfileQualifier KaolaProfile kaolaProfile,
                                      @AccessTokenQualifier KaolaAccessToken kaolaAccessToken) {
        // Double-brace initialization creates an anonymous HashMap subclass. Because of @AppScope
        // the map is built once per component and keeps the string values read at that moment.
        return new HashMap<String, String>() {{
            put(KaolaProfile.KEY_DEVICE_ID, kaolaProfile.getDeviceId());
            put(KaolaAccessToken.KEY_API_ACCESS_TOKEN, kaolaAccessToken.getAccessToken());
            put(KaolaAccessToken.KEY_API_ACCESS_TOKEN_SECRET, kaolaAccessToken.getAccessTokenSecret());
            put(KaolaAccessToken.KEY_API_USER_ID, kaolaAccessToken.getUserId());
            // The int device type is turned into a string by concatenating it with an empty
            // string.
            put(AdvertisingProfile.KEY_DEVICE_TYPE, advertisingProfile.getDeviceType() + "");
            put(AdvertisingProfile.KEY_OS_TYPE, advertisingProfile.getOsType());
            put(AdvertisingProfile.KEY_OS_VERSION, advertisingProfile.getOsVersion());
            put(KaolaProfile.KEY_SERVER_VERSION, kaolaProfile.getVersionName());
            // The channel key gets the app id, not getChannelId. The basic set does the same for
            // channel_id.
            put(KaolaProfile.KEY_CHANNEL_ID, kaolaProfile.getAppId());
            put(KaolaProfile.KEY_CAR_TYPE, kaolaProfile.getCarType());
            put(KaolaProfile.KEY_BRAND, advertisingProfile.getBrand());
        }};
    }

    @Provides
    boolean isUseHttps(Options option) {
        // One flag, read from Options under "adParam", selects the scheme for the advertising,
        // report and socket hosts together.
        return option.isUseHttps("adParam");
    }

    @DomainQualifier
    @Provides
    @IntoMap
    @StringKey("advertising")
    String provideEngineHost(boolean useHttps) {
        if (useHttps) {
            // Both branches pass the same "/advertising" path; only the base URL handed to
            // ServerSetting.host differs.
            return ServerSetting.host("/advertising", "https://ads-secure.example");
        }
        return ServerSetting.host("/advertising", "http://ads.example");
    }

    @ParamQualifier
    @Provides
    @IntoMap
    @StringKey("advertising")
    Map<String, String> provideEngineParams(@AppScope Map<String, String> params) {
        // The same app-scoped map is registered in the parameter multimap under "advertising", the
        // key the engine host uses, so host and parameters pair up.
        return params;
    }

    @DomainQualifier
    @Provides
    @IntoMap
    @StringKey("advertising-report")
    String provideReportHost(boolean useHttps) {
        if (useHttps) {
            return ServerSetting.host("/advertising-report", "https://report-secure.example");
        }
        return ServerSetting.host("/advertising-report", "http://report.example");
    }

    @AdvertHostQualifier
    @Provides
    String provideSocketHost(boolean useHttps) {
        if (useHttps) {
            return ServerSetting.host("", "https://socket-secure.example");
        }
        return ServerSetting.host("", "http://socket.example");
    }

    @CommonParam
    @Provides
    Set<OrderedPair> provideCommonParam(@ProfileQualifier AdvertisingProfile profile,
                                        @ProfileQualifier KaolaProfile kaolaProfile,
                                        @BasicParam Set<OrderedPair> basicParams) {
        // The basic set is copied, so the injected basic set is not changed by the entries added
        // here.
        Set<OrderedPair> params = new HashSet<>(basicParams);
        // The numbers added here (60, 70, 180, 190, 200) fall between the basic set's 30–50 and
        // 220–240, so the two sets mix into one sequence.
        params.add(new OrderedPair(60, "device_type", profile.getDeviceType()));
        params.add(new OrderedPair(70, "os_type", profile.getOsType()));
        params.add(new OrderedPair(180, "os_version", profile.getOsVersion()));
        params.add(new OrderedPair(190, "app_version", kaolaProfile.getVersionName()));
        params.add(new OrderedPair(200, "sdk_version", profile.getVersionName()));
        return params;
    }

    @BasicParam
    @Provides
    Set<OrderedPair> provideBasicCommonParam(@ProfileQualifier AdvertisingProfile profile,
                                             @ProfileQualifier KaolaProfile kaolaProfile,
                                             @AccessTokenQualifier KaolaAccessToken kaolaAccessToken) {
        Set<OrderedPair> params = new HashSet<>();
        params.add(new OrderedPair(30, "appId", profile.getAppId()));
        params.add(new OrderedPair(40, "udid", kaolaProfile.getDeviceId()));
        params.add(new OrderedPair(50, "uid", kaolaAccessToken.getUserId()));
        // channel_id takes kaolaProfile.getAppId(), the same value the parameter map puts under
        // its channel key.
        params.add(new OrderedPair(220, "channel_id", kaolaProfile.getAppId()));
        params.add(new OrderedPair(230, "car_type", kaolaProfile.getCarType()));
        params.add(new OrderedPair(240, "brand", profile.getBrand()));
        return params;
    }


    @AdInitParam
    @Provides
    String provideActiveParam(@ProfileQualifier AdvertisingProfile profile,
                              @ProfileQualifier KaolaProfile kaolaProfile,
                              @AccessTokenQualifier KaolaAccessToken kaolaAccessToken) {

        // Each getter of the anonymous BundleData reads the injected profile or token when it is
        // called, not when the object is created.
        return AdParamsUtil.createParamData(new AdParamsUtil.BundleData() {
            @Override
            public int getDeviceType() {
                return profile.getDeviceType();
            }

            @Override
            public int getChannelId() {
                // This channel id comes from getChannelId, unlike the map and the basic set, which
                // put getAppId under their channel keys.
                return kaolaProfile.getChannelId();
            }

            @Override
            public String getDeviceId() {
                return kaolaProfile.getDeviceId();
            }

            @Override
            public String getUserId() {
                return kaolaAccessToken.getUserId();
            }

            @Override
            public String getOsType() {
                return profile.getOsType();
            }

            @Override
            public String getAppVersion() {
                return kaolaProfile.getVersionName();
            }

            @Override
            public String getVersionName() {
                return profile.getVersionName();
            }

            @Override
            public String getAppId() {
                return profile.getAppId();
            }

            @Override
            public String getOsVersion() {
                return profile.getOsVersion();
            }
        });

    }
}
