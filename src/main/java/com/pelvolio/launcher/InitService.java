/*
 * Runs startup work as a background job: logging setup, crash-report setup, location tracking and
 * registration of a scene broadcast receiver, in that order. start enqueues the job, and
 * onHandleWork runs the steps on the job's worker thread. Location lookups run on one static
 * HandlerThread that every instance shares. startLocation can trigger location setup outside the
 * job. Location updates are pushed to OpenSDK and AppConfig. When the app exits, the receiver is
 * unregistered, SceneService is stopped and this service stops itself.
 */
package com.pelvolio.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.kradio.common.http.cartype.CarTypeHolder;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.base.callback.NameProvider;
import com.pelvolio.kradio.lib.base.callback.Toggle;
import com.pelvolio.kradio.lib.location.LocationProviderCache;
import com.pelvolio.kradio.lib.data.DataConfig;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.LogHelper;
import com.pelvolio.launcher.scene.SceneReceiver;
import com.pelvolio.launcher.scene.SceneService;
import com.pelvolio.opensdk.OpenSDK;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 后台任务服务
 */
public class InitService extends JobIntentService {

    /**
     * Holds the most recently constructed instance, which startLocation uses.
     */
    private static InitService instance;
    private SceneReceiver sceneReceiver;
    String longitude;
    String latitude;
    /**
     * Static, so every instance shares one location thread. locationProvider records which
     * provider was last given the listener.
     */
    private static HandlerThread locationThread;
    private static DataConfig locationProvider;

    public InitService() {
        super();
        instance = this;
    }

    @Override
    protected void onHandleWork(@Nullable Intent intent) {
        // The four setup steps run in sequence on the job's worker thread.
        LogHelper.init();
        initBugly();
        initLocation();
        registerScene();
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    public static void start(Context context) {
        Intent intent = new Intent();
        // JobIntentService needs the same job id on every enqueue for this class; this code uses
        // 100. The intent carries no extras.
        enqueueWork(context, InitService.class, 100, intent);
    }

    /**
     * Works even without a running service, because initLocation uses no Context from the
     * instance.
     */
    public static void startLocation() {
        if (instance == null) {
            instance = new InitService();
        }
        instance.initLocation();
    }

    /**
     * @Desc: 初始化定位信息
     */
    private void initLocation() {
        HandlerThread handlerThread;
        // The lock makes sure that only one location thread is created and started, even when the
        // job and startLocation arrive at the same moment.
        synchronized (InitService.class) {
            if (locationThread == null) {
                locationThread = new HandlerThread("kradio.map");
                locationThread.start();
            }
            handlerThread = locationThread;
        }
        // The provider lookup runs on the location thread. The listener is added only when the
        // provider differs from the last one. For example, a first call with locationProvider null
        // adds it, and a repeat call that returns the same provider adds nothing.
        Handler mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                DataConfig provider = LocationProviderCache.getProvider(getLocationStrategy());
                if (provider != locationProvider) {
                    locationProvider = provider;
                    provider.addLocationListener(locationListener);
                }
            }
        };
        mHandler.sendEmptyMessage(0);

    }

    private String getLocationStrategy() {
        NameProvider provider = FlavorImplLoader.newImpl("LocationStrategyImpl");
        // Uses the strategy name from the flavor implementation when one loads, and "2" otherwise.
        return provider != null ? provider.getName() : "2";
    }

    /**
     * Null updates are ignored. Latitude is also stored as the extra token and longitude as the
     * extra id.
     */
    private DataConfig.LocationListener locationListener = (locationInfo) -> {
        if (locationInfo != null) {
            Log.i("location", "位置变化监听: Latitude = " + locationInfo.getLatitude()
                    + ", Longitude = " + locationInfo.getLongitude());
            latitude = String.valueOf(locationInfo.getLatitude());
            longitude = String.valueOf(locationInfo.getLongitude());
            OpenSDK.getInstance().setLocation(longitude, latitude);
            AppConfig.getInstance().setExtraToken(latitude);
            AppConfig.getInstance().setExtraId(longitude);
        }
    };

    /**
     * init the bugly module
     */
    private void initBugly() {
        Toggle toggle = FlavorImplLoader.newImpl("BuglyUsageControlInterImpl");
        // An implementation that loads and reports on means crash reporting is skipped. If no
        // implementation loads, setup goes ahead.
        if (toggle != null && toggle.isOn()) {
            Log.i("kradio.init", "Bugly is disabled.");
            return;
        }
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        String appVersion = CarTypeHolder.getInstance().getAppVersion(context);
        if (!TextUtils.isEmpty(appVersion)) {
            // Drops the last dot-separated part of the version, so "1.2.3" becomes "1.2".
            appVersion = appVersion.substring(0, appVersion.lastIndexOf('.'));
        }
        strategy.setAppVersion(appVersion);
        strategy.setAppChannel(AppConfig.getInstance().getChannel());
        // Reports upload only from the main process, whose name equals the package name, or when
        // the process name could not be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, strategy);
        Log.i("kradio.init", "Bugly init success.");
    }

    /**
     * @return the process name
     */
    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds NUL-separated arguments. trim removes characters up to
            // U+0020, which includes trailing NULs. Any error returns null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void registerScene() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelvolio.kradio.scene.CMD");
        // Reuses an existing receiver. Registering on the application context keeps the receiver
        // tied to the app rather than to this service.
        sceneReceiver = sceneReceiver == null ? new SceneReceiver() : sceneReceiver;
        getApplication().registerReceiver(sceneReceiver, filter);
        AppManager.getInstance().addExitListener(new AppManager.ExitListener() {
            @Override
            public void onExit() {
                Log.i("kradio.init", "onAppExit: onAppExit");
                if (sceneReceiver != null) {
                    // unregisterReceiver throws if the receiver is not registered, so the
                    // exception is caught and the scene service and this service still stop.
                    try{
                        getApplication().unregisterReceiver(sceneReceiver);
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                    stopScene();
                    stopSelf();
                }
            }
        });
    }

    /**
     * Does nothing when AppDelegate has no application.
     */
    private void stopScene() {
        Application application = AppDelegate.getInstance().getApplication();
        if (application != null) {
            application.stopService(new Intent(application, SceneService.class));
        }
    }
}
