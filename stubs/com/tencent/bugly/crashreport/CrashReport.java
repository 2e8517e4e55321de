// Stand-in for Bugly's CrashReport (served, but it needs the maker's app id in the manifest and uploads to Tencent's servers): keeps the strategy it is started with, captures and uploads nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static UserStrategy userStrategy;

    public static void initCrashReport(Context context, UserStrategy strategy) {
        userStrategy = strategy;
    }

    public static class UserStrategy {

        private String appVersion;
        private String appChannel;
        private boolean uploadProcess;

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
