/*
 * Fills the app-scoped KaolaProfile in a fixed order: package name and version name first, then
 * app id, app key, channel and car type from manifest meta-data, then capabilities, device id and
 * SDK version. The manifest is skipped when an app id and key were already set, for example
 * through setAppId and setAppKey before loading. Options take precedence over the manifest for
 * version name and car type.
 */
package com.pelvolio.opensdk.account.profile;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvolio.base.device.DeviceIds;
import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.log.Logging;

import javax.inject.Inject;

@AppScope
public class KaolaProfileManager extends AbstractProfileManager<KaolaProfile, Options> {

    private static final String APP_ID_PROPERTY = "com.pelvolio.open.sdk.AppId";
    private static final String APP_KEY_PROPERTY = "com.pelvolio.open.sdk.AppKey";
    private static final String CHANNEL_PROPERTY = "com.pelvolio.open.sdk.Channel";
    private static final String IS_PACKAGE_APPEND_SUFFIX = "com.pelvolio.open.sdk.Suffix";
    private static final String CAR_TYPE_PROPERTYE = "com.pelvolio.open.sdk.CarType";

    /**
     * Cached base package name, needed later when the channel suffix is appended.
     */
    private String mPackageName;

    @Inject
    public KaolaProfileManager() {

    }

    @Override
    public void loadProfile() {
        // Runs before super.loadProfile so mPackageName is set when setupFromManifest builds the
        // suffixed package name.
        getAppInfo();
        super.loadProfile();
    }

    private String getDeviceId() {
        return DeviceIds.getDeviceId(mApplication);
    }

    private void getAppInfo() {
        mPackageName = mApplication.getPackageName();
        mProfile.setPackageName(mPackageName);

        // A version name from the options wins; the installed package's version is only the
        // fallback.
        String versionName = options.versionName();
        if (TextUtils.isEmpty(versionName)) {

            PackageManager pm = mApplication.getPackageManager();
            PackageInfo pInfo;
            try {
                pInfo = pm.getPackageInfo(mPackageName, 16384);
                versionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Failing to read the package info is rethrown unchecked, so loadProfile stops
                // before the manifest and capabilities are read.
                throw new RuntimeException(e);
            }
        }

        mProfile.setVersionName(versionName);
    }

    @Override
    protected void loadProfileFromManifest() {
        // Both values must be non-empty to skip the manifest; if only one is set, the manifest
        // values overwrite both.
        if (!TextUtils.isEmpty(mProfile.getAppId()) && !TextUtils.isEmpty(mProfile.getAppKey())) {
            // A car type from the options is still stored when the manifest is skipped.
            String carType = options.carType();
            if (!TextUtils.isEmpty(carType)) {
                mProfile.setCarType(carType);
            }
            return;
        }
        super.loadProfileFromManifest();
    }

    @Override
    protected void setupFromManifest(Bundle metaData) {
        // A null metaData throws here; the base class catches it.
        String appId = metaData.getString(APP_ID_PROPERTY);
        String appKey = metaData.getString(APP_KEY_PROPERTY);

        // Missing values are only logged; they are still stored below as they are.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Logging.d("没有在AndroidManifest.xml中设置AppId、AppKey");
        }

        String channel = metaData.getString(CHANNEL_PROPERTY);
        String carType = options.carType();
        if (TextUtils.isEmpty(carType)) {
            carType = metaData.getString(CAR_TYPE_PROPERTYE);
        }

        mProfile.setAppId(appId);
        mProfile.setAppKey(appKey);
        mProfile.setChannel(channel);
        mProfile.setCarType(carType);

        // Example: package "com.app", channel "car" and the suffix flag true give "com.app.car";
        // getBoolean returns false when the key is absent, so the package name stays unchanged.
        if (metaData.getBoolean(IS_PACKAGE_APPEND_SUFFIX) && !TextUtils.isEmpty(channel)) {
            mProfile.setPackageName(mPackageName + "." + channel);
        }
    }

    @Override
    protected void setProfile() {
        super.setProfile();
        // Added after the base capabilities, so these fields are set whether or not the manifest
        // was read.
        mProfile.setDeviceId(getDeviceId());
        mProfile.setSdkVersionName("1.6.0");
    }

    public void setAppId(String appId) {
        mProfile.setAppId(appId);
    }

    public void setAppKey(String appKey) {
        mProfile.setAppKey(appKey);
    }

    public void setChannel(String channel) {
        mProfile.setChannel(channel);
    }

    public String getAppId() {
        return mProfile.getAppId();
    }

    public String getAppKey() {
        return mProfile.getAppKey();
    }

    public String getChannel() {
        return mProfile.getChannel();
    }

    public String getPackageName() {
        return mProfile.getPackageName();
    }

    public void setPackageName(String name) {
        mProfile.setPackageName(name);
    }

    public String getCarType() {
        return mProfile.getCarType();
    }
}
