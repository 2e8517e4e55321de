/*
 * Process-wide holder for the app's version name and distribution channel, reached through
 * getInstance. The channel is a plain value that callers must set before reading it, or they get
 * null. The version name is looked up once from the package manager and cached.
 */
package com.pelvolio.kradio.common.http.info;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolio.base.utils.NetworkMonitor;
import com.pelvolio.kradio.lib.utils.DynamicComponentManager;

public class AppInfo {

    private String versionName;
    private String channel;
    private boolean enabled = true;

    NetworkMonitor.NetworkStatusListener statusListener = new NetworkMonitor.NetworkStatusListener() {
        @Override
        public void onStatusChanged(int oldStatus, int newStatus) {
            String openId = (String) DynamicComponentManager.getValueByName("UserComponent", "getOpenId");
            if (!TextUtils.isEmpty(openId)) {
                return;
            }
        }
    };

    private AppInfo() {
    }

    /**
     * The holder idiom creates the instance lazily on first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static AppInfo instance = new AppInfo();
    }

    public static AppInfo getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 设置渠道号
     *
     * @param channel 渠道
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 获取渠道号
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 获取版本号名称
     *
     * @return 当前版本
     */
    public String getVersionName(Context context) {
        // A cached non-empty value skips the package manager lookup.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
