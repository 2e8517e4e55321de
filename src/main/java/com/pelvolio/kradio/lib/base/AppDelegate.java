/*
 * Holds the process-wide Application and sets up app-wide services once at startup. getInstance
 * lazily builds one shared instance, and init must run before getApplication or isAppForeground
 * give useful answers. init returns early in the LeakCanary analyzer process or in any process
 * where AppUtil.isMainProcess is false, so there the application field stays null and no callbacks
 * are registered. Otherwise it stores the Application, installs LeakCanary, registers activity and
 * memory callbacks, initialises MMKV under the files directory, and finally hands the Application
 * to ComponentSession.
 */
package com.pelvolio.kradio.lib.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.lib.base.callback.KRadioRunningChecker;
import com.pelvolio.kradio.lib.base.lifecycle.ActivityLifecycleTracker;
import com.pelvolio.kradio.lib.base.lifecycle.ActivityRxTracker;
import com.pelvolio.kradio.lib.utils.AppUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.mmkv.MMKV;

public class AppDelegate {


    /**
     * volatile keeps a thread that skips the lock in getInstance from seeing a partly constructed
     * instance.
     */
    private volatile static AppDelegate instance;
    private boolean ready = true;

    /**
     * Activity跟踪器
     */
    private ActivityLifecycleTracker activityTracker;

    /**
     * Activity 监视器
     */
    private ActivityRxTracker activityMonitor;

    /**
     * 内存状态监听
     */
    private AppComponentCallbacks componentCallbacks;

    /**
     * @see Application
     */
    private Application application;

    private AppDelegate() {

    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two racing threads from each creating one.
     */
    public static AppDelegate getInstance() {
        if (instance == null) {
            synchronized (AppDelegate.class) {
                if (instance == null) {
                    instance = new AppDelegate();
                }
            }
        }
        return instance;
    }

    /**
     * Null until init has run past its early return.
     */
    public Application getApplication() {
        return application;
    }


    public void init(Application application) {
        Log.i("debugcontext", "AppDelegate--> oncreate");
        // Both checks are evaluated again in the log line below. Returning here leaves every field
        // unset, so getApplication returns null and isAppForeground returns false in such
        // processes.
        if (LeakCanary.isInAnalyzerProcess(application)
                || !AppUtil.isMainProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            Log.i("debugcontext", "LeakCanary.isInAnalyzerProcess(application) = " + LeakCanary.isInAnalyzerProcess(application)
                    + "AppUtil.isMainProcess(application) = " + AppUtil.isMainProcess(application));
            return;
        }

        // The loader's result is null-checked before use, and the boolean that isRunning returns
        // is ignored.
        KRadioRunningChecker isRunning = FlavorImplLoader.newImpl("KRadioIsKaolaRunningImpl");
        if (isRunning != null) {
            isRunning.isRunning(false);
        }

        Log.i("debugcontext", "mApplication ? null = " + (this.application == null));
        this.application = application;
        Log.i("debugcontext", "mApplication ? null = " + (this.application == null));
        LeakCanary.install(application);

        registerCallbacks(application);

        // init mmkv
        String rootDir = application.getFilesDir().getAbsolutePath() + "/mmkv";
        // MMKV data lives under the files directory in an mmkv folder; the lambda loads each
        // native library MMKV asks for by name through ReLinker with the application context.
        MMKV.initialize(rootDir, libName -> ReLinker.loadLibrary(application, libName));

        ComponentSession.setApplication(application);
    }

    /**
     * A reference to each callback object is kept in a field; activityTracker is the one
     * isAppForeground later reads.
     */
    private void registerCallbacks(Application application) {
        activityTracker = new ActivityLifecycleTracker(application);
        application.registerActivityLifecycleCallbacks(activityTracker);

        activityMonitor = new ActivityRxTracker(application);
        application.registerActivityLifecycleCallbacks(activityMonitor);

        componentCallbacks = new AppComponentCallbacks(application);
        application.registerComponentCallbacks(componentCallbacks);
    }

    /**
     * activityTracker is only set by registerCallbacks, so this answers false before init or in
     * processes where init returned early.
     */
    public boolean isAppForeground() {
        if (activityTracker == null) {
            return false;
        }
        return activityTracker.isInForeground();
    }


    /**
     * ready starts as true and is not reassigned anywhere in this class.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Acts only on TRIM_MEMORY_COMPLETE by clearing ImageLoader's memory; any other trim level is
     * only logged, and the configuration and low-memory callbacks do nothing.
     */
    private static class AppComponentCallbacks implements ComponentCallbacks2 {
        private final Application application;

        public AppComponentCallbacks(Application application) {
            this.application = application;
        }

        /**
         * Lint's SwitchIntDef check is silenced because the switch handles only one of the
         * possible trim levels.
         */
        @SuppressLint("SwitchIntDef")
        @Override
        public void onTrimMemory(int level) {
            Log.i("AppComponentCallbacks", "onTrimMemory: 内存情况=" + level);
            switch (level) {
                case TRIM_MEMORY_COMPLETE:
                    // 当前进程是LRU缓存列表中的最后一个，如果再次结束当前进程将删除缓存中的所有进程，可以在这里释放一些非关键资源
                    ImageLoader.getInstance().clearMemory(application);
                    break;
            }
        }

        @Override
        public void onConfigurationChanged(final Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
        }
    }
}
