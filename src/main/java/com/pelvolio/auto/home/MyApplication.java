/*
 * Application entry point that installs MultiDex and, in onCreate, initializes the app's services
 * in a fixed order. Static fields expose the application context, a BaseManager and the child
 * channel read from the installed APK. That channel is read before the vehicle SDK and ad SDK are
 * set up, because both consult it. Platform-specific behavior is plugged in by class name through
 * reflection, and each flavor hook falls back to a default when its class is absent. releasePlayer
 * is the teardown counterpart to initPlayer for both player managers.
 */
package com.pelvolio.auto.home;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.pelvolio.ad.engine.api.entity.Device;
import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;
import com.pelvolio.ad.sdk.core.util.StringUtil;
import com.pelvolio.auto.base.BaseManager;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.flavor.OnInitCarTypeInter;
import com.pelvolio.auto.flavor.SkinInitInter;
import com.pelvolio.auto.flavor.VipDataManagerInter;
import com.pelvolio.auto.home.download.DownloaderConfig;
import com.pelvolio.auto.home.mine.login.UserInfoManager;
import com.pelvolio.auto.manager.SwitchManager;
import com.pelvolio.auto.skin.AppSkinInflater;
import com.pelvolio.auto.skin.AppSkinLoader;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.ScreenUtil;
import com.pelvolio.auto.util.ApkChannelUtil;
import com.pelvolio.auto.util.ActivityUtil;
import com.pelvolio.auto.util.LogUtil2;
import com.pelvolio.auto.util.tracker.ActivityTracker;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.VLCMediaPlayClient;
import com.pelvolio.sdk.core.util.ClazzUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import skin.support.SkinCompatManager;

public class MyApplication extends MultiDexApplication {

    public static BaseManager baseManager;

    /**
     * Read from the APK in initChildChannel; it may be empty, and both readers check for that
     * before using it.
     */
    public static String childChannel;

    /**
     * Set at the start of onCreate, before AppConfig and the downloader receive it.
     */
    public static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        try {
            // Exceptions from the superclass are printed and swallowed so that the
            // MultiDex.install call still runs.
            super.attachBaseContext(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;
        baseManager = new BaseManager();
        // Registered before any activity starts, so ActivityHolder sees each activity's lifecycle.
        registerActivityLifecycleCallbacks(ActivityHolder.getInstance());

        initPlayer();
        AppConfig.init(appContext);
        ActivityTracker.getInstance().init(this);
        //初始化子渠道
        initChildChannel();
        // Runs after initChildChannel because it passes childChannel to the SDK.
        initKlSdk();
        initAd();
        initAnalytics();

        initVipData();

        ImageLoader2.getInstance().init(3);
        // Reads the channel from KlSdkVehicle, so it must stay after initKlSdk.
        initChannel();
        initDownloader();
        initSkin();

        ActivityUtil.init(this);
    }

    private void initVipData() {
        //该平台方案对应的vip数据初始化
        VipDataManagerInter vipDataManagerInter = null;
        try {
            // Class.forName throws when the flavor class is not in the build; the exception is
            // printed and the VIP service binding is skipped.
            Class<?> clazz = Class.forName("com.pelvolio.auto.flavor.impl.VipDataManagerImpl");
            if (clazz != null) {
                // getInstance is invoked reflectively with a null target object.
                vipDataManagerInter = (VipDataManagerInter) ClazzUtil.invoke(clazz, null, "getInstance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (vipDataManagerInter != null) {
            vipDataManagerInter.bindService(this);
        }
    }

    /**
     * 在APP启动时,初始化播放器.
     */
    private void initPlayer() {
        final PlayerManager playerManager = PlayerManager.getInstance(this);
        // The listener removes itself on its first completion, so it logs the result once.
        playerManager.addPlayerInitCompleteListener(new VLCMediaPlayClient.OnPlayerInitCompleteListener() {
            @Override
            public void onPlayerInitComplete(boolean isSuccess) {
                LogUtil2.debug(MyApplication.class, "onPlayerInitComplete---------->{}", isSuccess);
                // 初始化完成后移除回调
                playerManager.removePlayerInitCompleteListener(this);
            }
        });
        // The listener is added before setupPlayer, so a completion reported during setup still
        // reaches it.
        playerManager.setupPlayer();
    }

    private void initSkin() {
        // The skin loader and inflaters are registered on the manager; status bar color and window
        // background are left out of skinning.
        SkinCompatManager skinCompatManager = SkinCompatManager.withoutActivity(this)
                .addStrategy(new AppSkinLoader())
                .addInflater(new skin.support.design.app.SkinMaterialViewInflater())
                .addInflater(new skin.support.constraint.app.SkinConstraintViewInflater())
                .addInflater(new skin.support.app.SkinAppCompatViewInflater())
                .addInflater(new AppSkinInflater())
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false);
        // A flavor hook may load a skin. Without the hook, or when it returns false, the default
        // theme is restored.
        SkinInitInter skinInitInter = (SkinInitInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.SkinInitImpl");
        if (skinInitInter != null) {
            boolean ret = skinInitInter.loadSkin(skinCompatManager);
            // 加载失败时使用默认皮肤.
            if (!ret) skinCompatManager.restoreDefaultTheme();
        } else {
            skinCompatManager.restoreDefaultTheme();
        }
    }

    private void initChannel() {
        SwitchManager.getInstance().setChannel(KlSdkVehicle.getInstance().getChannel());
    }

    private void initChildChannel() {
        String apkPath = ApkChannelUtil.getApkPath(this);
        // The child channel is read from this app's own installed APK file.
        File apkFile = new File(apkPath);
        childChannel = ApkChannelUtil.readChannel(apkFile);
    }

    public void releasePlayer() {
        // Stops and then releases the app's own player manager before destroying the SDK player
        // manager.
        com.pelvolio.auto.home.player.PlayerManager2 klAutoPlayerManager = com.pelvolio.auto.home.player.PlayerManager2.getInstance(this);
        klAutoPlayerManager.stop();
        klAutoPlayerManager.release();
        PlayerManager.getInstance(this.getApplicationContext()).destroy();
    }

    private void initKlSdk() {
        // Listeners are given to the SDK as class names, and all injections happen before
        // initKlSdkVehicle.
        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();

        //注入初始化SDK所需要用使用到数据的监听.
        klSdkVehicle.injectKLOnInitDataListener("com.pelvolio.auto.flavor.impl.InitDataImpl");
        //注入播放器配置项的监听.
        klSdkVehicle.injectKLOnPlayerConfigListener("com.pelvolio.auto.flavor.impl.PlayerConfigImpl");
        //注入播放器播放时的监听.
        klSdkVehicle.injectKLOnPlayerPlayLogicListener("com.pelvolio.auto.flavor.impl.PlayerLogicImpl");
        //注入切换音频焦点监听.
        klSdkVehicle.injectKLOnAudioFocusChangeListener("com.pelvolio.auto.flavor.impl.AudioFocusImpl");
        //注入播放事件监听.
        klSdkVehicle.injectKLOnPlayLogicListener("com.pelvolio.auto.flavor.impl.KLOnPlayLogicImpl");
        //注入是否可以播放节目监听.
        klSdkVehicle.injectKLCheckCanPlayListener("com.pelvolio.auto.flavor.impl.CheckCanPlayImpl");
        // 设置应用类型
        klSdkVehicle.setAppType("1000400");

        // Media key events also get a flavor implementation by class name.
        klSdkVehicle.injectKLMediaKeyEventListener("com.pelvolio.auto.flavor.impl.MediaKeyEventImpl");

        String carType = null;
        OnInitCarTypeInter onInitCarTypeInter = (OnInitCarTypeInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.OnInitCarTypeImpl");
        if (onInitCarTypeInter != null) {
            carType = onInitCarTypeInter.getCarType();
            LogUtil2.debug(MyApplication.class, "initKlSdk------------>carType = {}", carType);
        }
        // When the flavor class is absent or returns null or an empty string, the car type falls
        // back to Build.DEVICE; otherwise the flavor value is used.
        if (TextUtils.isEmpty(carType)) {
            carType = Build.DEVICE;
            klSdkVehicle.setCarType(carType);
        } else {
            klSdkVehicle.setCarType(carType);
        }

        UserInfoManager userInfoBeanManager = UserInfoManager.getInstance();
        klSdkVehicle.setUid(userInfoBeanManager.getUid());

        // Only a non-empty child channel is passed; otherwise setChildChannel is not called.
        if (!StringUtil.isEmpty(childChannel)) {
            klSdkVehicle.setChildChannel(childChannel);
        }


        // This callback ignores the results, errors and exceptions of SDK initialization.
        klSdkVehicle.initKlSdkVehicle(this.getApplicationContext(), new GeneralCallback<Boolean>() {
            @Override
            public void onError(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }

            @Override
            public void onResult(Boolean aBoolean) {
            }
        });
    }

    private void initAd() {
        KlAdSdkLoader klAdSdkLoader = KlAdSdkLoader.getInstance();
        // The ad channel is the child channel when one was read, and otherwise the vehicle SDK's
        // app id.
        if (!StringUtil.isEmpty(childChannel)) {
            klAdSdkLoader.setChannelId(childChannel);
        } else {
            klAdSdkLoader.setChannelId(KlSdkVehicle.getInstance().getAppId());
        }

        klAdSdkLoader.init(this, Device.DeviceType.APP);
    }

    private void initDownloader() {
        //开启调试日志
        FileDownloadLog.NEED_LOG = true;
        // Downloader logging is on, and downloads use the settings from DownloaderConfig.
        FileDownloader.init(appContext, new DownloaderConfig());
    }

    /**
     * 友盟统计
     */
    private void initAnalytics() {
        // The app key comes from the manifest meta-data entry UMENG_APPKEY and the channel from
        // ScreenUtil.
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(getApplicationContext(),
                ScreenUtil.getMetaData(getApplicationContext(), "UMENG_APPKEY"),
                ScreenUtil.getChannel(getApplicationContext()),
                MobclickAgent.EScenarioType.E_UM_NORMAL);

        //禁止默认的页面统计方式，这样将不会再自动统计Activity
        MobclickAgent.openActivityDurationTrack(false);
        // Encryption and debug mode are off, and the analytics SDK captures uncaught exceptions.
        MobclickAgent.enableEncrypt(false);
        MobclickAgent.startWithConfigure(config);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }
}
