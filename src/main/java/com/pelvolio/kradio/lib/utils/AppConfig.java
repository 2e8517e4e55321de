/*
 * Provides one shared holder of the app's identity. AppId, AppKey and channel are read from the
 * manifest meta-data on every call, and the package and version names from the package manager.
 * The device id comes through DeviceIds, while extraId and extraToken are plain fields set by
 * callers. The manifest, package and version getters return null when AppDelegate has no
 * application yet. getCommonParams joins these values into a query string for web pages.
 */
package com.pelvolio.kradio.lib.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pelvolio.base.device.DeviceIds;
import com.pelvolio.kradio.lib.base.AppDelegate;

/**
 * 应用身份信息：AndroidManifest.xml中配置的AppId、AppKey、渠道，以及包名、版本、设备号和位置附加信息
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private String extraId;
    /**
     * Both extra fields are null until set and are returned unchanged.
     */
    private String extraToken;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private Application app() {
        return AppDelegate.getInstance().getApplication();
    }

    /**
     * Returns null when there is no application, no meta-data block or no such key. A purely
     * numeric manifest value is stored as a number, so getString also returns null for it.
     */
    private String metaData(String key) {
        Application app = app();
        if (app == null) {
            return null;
        }
        try {
            // The GET_META_DATA flag is needed, because without it info.metaData is left null.
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAppId() {
        return metaData("com.pelvolio.open.sdk.AppId");
    }

    public String getAppKey() {
        return metaData("com.pelvolio.open.sdk.AppKey");
    }

    public String getChannel() {
        return metaData("com.pelvolio.open.sdk.Channel");
    }

    /**
     * Same as getAppId; no separate default is kept.
     */
    public String getDefaultAppId() {
        return getAppId();
    }

    public String getPackageName() {
        Application app = app();
        return app == null ? null : app.getPackageName();
    }

    public String getVersionName() {
        Application app = app();
        if (app == null) {
            return null;
        }
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getDeviceId() {
        return DeviceIds.getDeviceId(app());
    }

    /**
     * 网页地址后拼接的公共参数
     */
    public String getCommonParams() {
        // Each value is concatenated as it is, without URL encoding, and a null becomes the text
        // null; for example, with no channel in the manifest the string contains &channel=null.
        return "?appid=" + getAppId() + "&packagename=" + getPackageName() + "&channel=" + getChannel()
                + "&version=" + getVersionName() + "&deviceid=" + getDeviceId();
    }

    public String getExtraId() {
        return extraId;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public String getExtraToken() {
        return extraToken;
    }

    public void setExtraToken(String extraToken) {
        this.extraToken = extraToken;
    }

    /**
     * 是否显示返回栏，本版本不显示
     */
    public boolean isShowBackBar() {
        return false;
    }

    public boolean isShowHomeBackBar() {
        // Fixed to false, like isShowBackBar.
        return false;
    }
}
