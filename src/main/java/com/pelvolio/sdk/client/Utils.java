/*
 * Decides whether an installed app is running by combining two ActivityManager checks.
 * isAppRunning first resolves the package's uid through PackageManager, and only a positive uid
 * leads to the checks. One check looks for a task whose base activity belongs to the package, and
 * the other looks for any running service owned by that uid. Either match counts as running, and
 * an unknown package yields false.
 */
package com.pelvolio.sdk.client;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.List;

class Utils {

    /***
     * 判断指定包名的应用是否在运行（有任务或有服务在运行）
     *
     * @param context     上下文对象
     * @param packageName 应用包名
     * @return true表示正在运行，否则不在
     */
    static boolean isAppRunning(Context context, String packageName) {
        // getPackageUid returns -1 when the package is missing or the lookup throws, so the guard
        // below skips both scans.
        int uid = getPackageUid(context, packageName);
        boolean running = false;
        if (uid > 0) {
            boolean appRunningWithoutService = isAppRunningWithoutService(context, packageName);
            // Both scans run even when the first has already matched.
            boolean processRunning = isProcessRunning(context, uid);
            running = appRunningWithoutService || processRunning;
        }
        return running;
    }

    /**
     * 判断程序是否有任务在运行
     *
     * @return true 表示正在运行
     * false 表示没有运行
     */
    private static boolean isAppRunningWithoutService(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only up to 100 tasks are requested, so a task beyond that count is never seen.
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(100);
        boolean isAppRunning = false;
        if (taskInfoList.size() > 0) {
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // A task counts only through its base activity's package.
                if (taskInfo.baseActivity.getPackageName().equals(packageName)) {
                    isAppRunning = true;
                    break;
                }
            }
        }
        return isAppRunning;
    }

    private static int getPackageUid(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra metadata; an unknown package throws, which is caught below
            // and mapped to -1.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                return applicationInfo.uid;
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    /**
     * 判断该uid是否有服务正在运行
     *
     * @param context 运行的上下文
     * @param uid     应用程序uid可以使用PackageManager来获得
     * @return true 表示正在运行
     * false 表示没有运行
     */
    private static boolean isProcessRunning(Context context, int uid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // All running services reported by the system are scanned.
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(Integer.MAX_VALUE);
        boolean isAppRunning = false;
        if (serviceList.size() > 0) {
            for (ActivityManager.RunningServiceInfo info : serviceList) {
                // The match is by uid rather than package name, so a service from another package
                // sharing that uid also counts.
                if (uid == info.uid) {
                    isAppRunning = true;
                    break;
                }
            }
        }
        return isAppRunning;
    }
}
