/*
 * Lazily creates one process-wide manager that records when the app went to the background and
 * hands out a session id. The id is built on the first request from the vehicle SDK's udid
 * followed by the launch time in milliseconds. It is then reused, so every event built in the
 * process reports the same session. The context from the first getInstance call is the one kept.
 */
package com.pelvolio.sdk.core.statistics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pelvolio.sdk.vehicle.KlSdkVehicle;

/**
 * app启动管理器
 */
public class AppLaunchManager {

    /**普通启动*/
    public static final int TYPE_LAUNCH = 1;
    /**通过PUSH启动*/
    public static final int TYPE_PUSH = 2;
    /**3小时内启动*/
    public static final int TYPE_THREE_HOURS = 3;

    /**最大启动间隔时间*/
    private static final long MAX_LAUNCH_APP_INTERVAL = 1000 * 60 * 60 * 3;

    /**app是否已被打开*/
    private boolean mIsAppLaunched = false;
    /**app启动时间*/
    private long mAppLaunchTime = System.currentTimeMillis();
    /**返回前台的时间*/
    private long mResumeToForegroundTime = System.currentTimeMillis();
    /**进入后台的时间*/
    private long mMoveToBackgroundTime = System.currentTimeMillis();
    /**全局唯一ID*/
    private String mSessionId = "";

    private static AppLaunchManager sAppLaunchManager;
    private Context mContext;

    /**
     * AppLaunchManager
     * @param context
     */
    private AppLaunchManager(Context context) {
        mContext = context;
    }

    /**
     * 获取实例
     * @param context Context对象
     * @return 启动对象
     */
    public static AppLaunchManager getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (sAppLaunchManager == null) {
            synchronized (AppLaunchManager.class) {
                if (sAppLaunchManager == null) {
                    // An Activity is swapped for its application context so the long-lived
                    // singleton does not keep the Activity reachable.
                    Context c = context instanceof Activity ? context.getApplicationContext() : context;
                    sAppLaunchManager = new AppLaunchManager(c);
                }
            }
        }
        return sAppLaunchManager;
    }

    /**
     * app退到后台（关闭）
     */
    public void onAppMoveToBackground() {
        // Only stores the time; nothing shown reads it yet.
        mMoveToBackgroundTime = System.currentTimeMillis();
    }

    public void checkToReportAppLaunchFromBackground() {

    }


    /**
     * 获取SessionId
     * @return String
     */
    public String getSessionId() {
        // The id is generated lazily and only while empty, so it stays fixed once set.
        if (TextUtils.isEmpty(mSessionId)) {
            generateSessionId();
        }
        return mSessionId;
    }

    /**
     * 生成SessionId，规则是 udid + app启动时间
     */
    private void generateSessionId() {
        // Plain string concatenation: udid "abc" with launch time 1700000000000 gives
        // "abc1700000000000"; the time is the moment this manager was constructed.
        mSessionId = KlSdkVehicle.getInstance().getUdid() + mAppLaunchTime;
    }

    public boolean isAppLaunched() {
        return mIsAppLaunched;
    }
}
