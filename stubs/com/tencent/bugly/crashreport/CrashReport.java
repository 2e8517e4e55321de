// Stand-in for Bugly's CrashReport (served, but it needs the maker's app id in the manifest and uploads to Tencent's servers): captures and uploads nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, UserStrategy strategy) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String appVersion) {
        }

        public void setAppChannel(String appChannel) {
        }

        public void setUploadProcess(boolean uploadProcess) {
        }
    }
}
