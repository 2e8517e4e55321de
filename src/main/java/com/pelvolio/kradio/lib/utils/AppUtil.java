/*
 * Static helpers tied to the running app: a holder for the Application that cache() stores and
 * getCached() returns, a reader for the AppKey meta-data entry in the manifest, and a check of
 * whether the calling process is the one named after the package.
 */
package com.pelvolio.kradio.lib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

public class AppUtil {

    private static Application cachedApplication;

    public static void cache(Application application) {
        cachedApplication = application;
    }

    /**
     * Ignores its argument and returns whatever cache() last stored, so the result is null until
     * cache() has been called.
     */
    public static Application getCached(Context context) {
        return cachedApplication;
    }

    /**
     * 读取AndroidManifest.xml中配置的AppKey，没有时返回null
     */
    public static String getAppKey(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Returns null both when the manifest has no meta-data block at all and when the block
            // lacks this key.
            return metaData == null ? null : metaData.getString("com.pelvolio.open.sdk.AppKey");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 当前进程是否为主进程（进程名与包名相同）
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    // Only the entry whose pid matches decides the answer; any process whose name
                    // differs from the package name gives false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // Also reached when the process list is unavailable or holds no entry for this pid, so
        // those cases count as the main process.
        return true;
    }
}
