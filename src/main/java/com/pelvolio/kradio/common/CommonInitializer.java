/*
 * Runs at app start to prepare shared services. It caches the Application, makes sure AppDelegate
 * holds it, and starts network monitoring unless a flavor-specific checker turns it off. When the
 * flavor gives no asynchronous device-info step, it initializes and activates the SDK right away.
 * Flavor parts are looked up by name through FlavorImplLoader, and a null result means the flavor
 * does not provide that part.
 */
package com.pelvolio.kradio.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.CallbackRegistrar;
import com.pelvolio.kradio.lib.base.callback.TrueChecker;
import com.pelvolio.kradio.lib.init.AppInit;
import com.pelvolio.kradio.lib.init.AppInitializer;
import com.pelvolio.kradio.lib.utils.AppUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;

/**
 * 通用的初始化组件.
 *
 */
@AppInit
public final class CommonInitializer extends AppInitializer {
    private Application app;

    @Override
    public void onCreate(Application application) {
        Log.i("app_start", "CommonInitializer: onCreate");
        app = application;
        // Caches the application only when nothing is cached yet, so an earlier cache is not
        // overwritten.
        if (AppUtil.getCached((Context) application) == null) {
            AppUtil.cache(application);
        }
        mAppDelegate = AppDelegate.getInstance();

        Log.i("debugcontext", "CommonInitializer --> oncreate-->mAppDelegate -->onCreatemApplication ? null = " + (application == null));
        TrueChecker netPingOptions = (TrueChecker) FlavorImplLoader.newImpl("NetPingOptionsImp");
        // With no NetPingOptionsImp, monitoring always starts; with one, it starts only when
        // isTrue returns true.
        if (netPingOptions != null) {
            if (netPingOptions.isTrue()) {
                //开启网络状态检测
                NetworkMonitor2.getInstance().start();
            }
        } else {
            NetworkMonitor2.getInstance().start();
        }

        // Initializes the delegate only if no application is set yet, so a second run does not
        // re-initialize it.
        if (AppDelegate.getInstance().getApplication() == null) {
            mAppDelegate.init(application);
        }

        //渠道没有DeviceInfoSettingASync实现时，直接初始化并激活SDK
        CallbackRegistrar deviceInfoSettingAsynctask = (CallbackRegistrar) FlavorImplLoader.newImpl("DeviceInfoSettingASyncImpl");
        // When the flavor supplies this part, the SDK start is left to it and not done here.
        if (deviceInfoSettingAsynctask == null) {
            KradioSdkManager.getInstance().initAndActivate();
        }
    }


    private AppDelegate mAppDelegate;
}
