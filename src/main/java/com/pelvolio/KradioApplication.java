/*
 * Runs process start-up. Multidex is installed when the base context is attached. onCreate then
 * registers init tasks if none are registered yet, optionally checks the app signature, and runs
 * the shared init only when free space suffices. A static field holds the instance, set from the
 * constructor, and a static list tracks the activities passed to addActivity and removeActivity.
 */
package com.pelvolio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.pelvolio.kradio.InitTaskRegistry;
import com.pelvolio.kradio.lib.base.callback.Validity;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.utils.FreeSpaceUtils;
import com.pelvolio.utils.SignUtil;

import java.util.LinkedList;

public class KradioApplication extends Application {
    public static KradioApplication instance;

    public KradioApplication() {
        setInstance(this);
    }

    private static void setInstance(KradioApplication application) {
        instance = application;
    }

    public static KradioApplication getInstance() {
        if (instance == null) {
            instance = new KradioApplication();
        }
        return instance;
    }

    public static LinkedList<Activity> activities = new LinkedList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i("app_start", "KradioApplication attachBaseContext");
        // Installs the secondary dex files at the earliest hook, before onCreate, so classes
        // outside the main dex can be loaded by the rest of start-up.
        MultiDex.install(base);
        Log.i("app_start", "KradioApplication attachBaseContext end");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("app_start", "onCreate");
        // Registering only when the manager has no tasks avoids adding the registry's tasks on top
        // of ones already present.
        if (com.pelvolio.kradio.lib.init.AppInitManager.isTaskEmpty()) {
            Log.e("app_start", "init task is empty");
            com.pelvolio.kradio.lib.init.AppInitManager.registerTasks(new InitTaskRegistry());
        } else {
            Log.i("app_start", "init task is not empty");
        }
        boolean checkFlag = false;
        // The checker comes from the flavor loader and may be null, in which case checkFlag stays
        // false and the signature check is skipped. When the check is on and the signature does
        // not match, the process kills itself before any init runs.
        Validity flavorValidityChecker = (Validity) FlavorImplLoader.newImpl("SignCheckInterImpl");
        if (null != flavorValidityChecker) {
            checkFlag = flavorValidityChecker.isValid();
        }

        if (checkFlag) {
            if (!SignUtil.isValidSignature(this)) {
                Process.killProcess(Process.myPid());
            }
        }
        boolean checkSpace = FreeSpaceUtils.isFreeSpaceEnough(this);
        // With too little free space the shared init is skipped entirely, and start-up finishes
        // with nothing initialized by the manager.
        if (checkSpace) {
            Log.i("app_start", "checkFreeSpace true");
            com.pelvolio.kradio.lib.init.AppInitManager.init(this);
        } else {
            Log.i("app_start", "checkFreeSpace false");
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        com.pelvolio.kradio.lib.init.AppInitManager.release();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * 添加Activity到任务栈
     */
    public void addActivity(Activity activity) {
        // Null is ignored. The same activity can be added twice, and removeActivity then removes
        // only its first entry.
        if (activity != null) {
            activities.add(activity);
            Log.i("Application", "app tasks ：" + activities.toString());
        }
    }

    /**
     * 移除指定Activity
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

}
