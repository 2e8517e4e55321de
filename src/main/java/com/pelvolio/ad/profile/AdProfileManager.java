/*
 * Fills the advertising profile with the caller's details. loadProfile reads the manifest first
 * and then calls setProfile. The manifest read is skipped when an app id is already present. A
 * missing app id in the manifest stops loading with an exception. setProfile adds IP address,
 * screen resolution, brand, device type and a fixed version name on top of whatever the base class
 * sets.
 */
package com.pelvolio.ad.profile;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.base.utils.DeviceInfo;
import com.pelvolio.opensdk.account.profile.AbstractProfileManager;
import com.pelvolio.opensdk.di.scope.AppScope;

import javax.inject.Inject;

/**
 * 广告 Profile 管理器。
 * <p>
 * 负责提供当前调用方的一些信息<br>
 * AppId 为必须设置的字段，其它字段由 SDK 在合适的时机进行填充<br>
 * AppId 设置方式：需在 AndroidManifest.xml 文件中添加上这些 meta data <i>ps：以下为必须添加字段</i><br>
 * <pre>
 *  <meta-data
 *      android:name="com.pelvolio.ad.AppId"
 *      android:value="adId" />
 * </pre>
 */
@AppScope
public class AdProfileManager extends AbstractProfileManager<AdvertisingProfile, AdvertOptions> {

    private static final String APP_ID_PROPERTY = "com.pelvolio.ad.AppId";

    @Inject
    public AdProfileManager() {
    }

    /**
     * 加载Profile
     */
    @Override
    public void loadProfile() {
        loadProfileFromManifest();
        setProfile();
    }

    @Override
    protected void loadProfileFromManifest() {
        // Returning early when an id is already set keeps a repeated loadProfile call from running
        // the base manifest load again.
        if (!TextUtils.isEmpty(mProfile.getAppId())) {
            return;
        }
        super.loadProfileFromManifest();
    }

    @Override
    protected void setupFromManifest(Bundle bundle) {
        // 广告 AppId
        String adAppId = bundle.getString(APP_ID_PROPERTY);
        // An absent or empty value fails fast with a RuntimeException, so setAppId is never
        // reached with an empty id.
        if (TextUtils.isEmpty(adAppId)) {
            throw new RuntimeException("必须在AndroidManifest.xml中设置广告AppId");
        }

        mProfile.setAppId(adAppId);
    }

    /**
     * <p>
     * 配置 Profile 信息。
     */
    @Override
    protected void setProfile() {
        super.setProfile();

        // IP地址
        mProfile.setIp(DeviceInfo.getLocalIpAddress());
        // 屏幕尺寸
        mProfile.setResolution(DeviceInfo.getScreenResolution(mApplication));

        // Brand goes through the public setBrand, so an outside setBrand call made after loading
        // overwrites the value taken from options.
        setBrand(options.brand());
        mProfile.setDeviceType(options.deviceType());
        mProfile.setVersionName("1.2.0");
    }

    public void setBrand(String brand) {
        mProfile.setBrand(brand);
    }
}
