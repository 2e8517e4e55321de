/*
 * Runs flavor-specific startup when the application is created. Each optional step loads an
 * implementation by name through FlavorImplLoader and is skipped when none is found. Device info
 * is set, which fixes the report car type. Player listeners and a reflected auth instance are
 * wired next, and SetupManager starts last.
 */
package com.pelvolio.flavor;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pelvolio.kradio.common.http.info.AppInfo;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.interfaces.CacheFilter;
import com.pelvolio.kradio.lib.base.interfaces.ContextListener;
import com.pelvolio.kradio.lib.base.interfaces.Starter;
import com.pelvolio.kradio.lib.base.interfaces.StateCheck;
import com.pelvolio.kradio.lib.base.interfaces.StatusCheck;
import com.pelvolio.kradio.lib.init.AbstractAppInitializer;
import com.pelvolio.kradio.lib.init.AppInit;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.Reflect;
import com.pelvolio.kradio.lib.utils.SetupManager;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.report.ReportHelper;

@AppInit
public class ProductFlavorInitializer extends AbstractAppInitializer {

    @Override
    public void create(Application application) {
        // Initialises AppDelegate only if no application is set yet, so an earlier init is kept.
        if (AppDelegate.getInstance().getApplication() == null) {
            AppDelegate.getInstance().init(application);
        }

        Log.i("app_start", "ProductFlavorInitializer: onCreate");

        // A null result from newImpl means this flavor has no such implementation, and the step
        // is skipped.
        StatusCheck syncSpeechControl = FlavorImplLoader.newImpl("SyncInstrumentImpl");
        if (syncSpeechControl != null) {
            syncSpeechControl.isActive();
        }

        Starter speechAuth = FlavorImplLoader.newImpl("KRadioSpeechCtlAuthImpl");
        if (speechAuth != null) {
            speechAuth.start();
        }

        initDeviceInfo(application);

        CacheFilter thirdPlatform = FlavorImplLoader.newImpl("KRadioThirdPlatformInitImpl");
        if (thirdPlatform != null) {
            thirdPlatform.test(application);
        }

        // The loader result goes in unchecked, so a flavor without these implementations passes
        // null to each setter.
        PlayerCustomizeManager.getInstance().setPlayStreamTypeListener(FlavorImplLoader.newImpl("OnPlayerConfigImpl"));
        PlayerCustomizeManager.getInstance().setOnHandleAudioFocusListener(FlavorImplLoader.newImpl("OnHandleAudioFocusImpl"));
        PlayerCustomizeManager.getInstance().setKLAudioFocusOperationListener(FlavorImplLoader.newImpl("KLAudioFocusOperationImpl"));

        try {
            // A missing class or a failing getInstance is caught below, so startup goes on and
            // SetupManager still starts.
            Class<?> clz = Class.forName(StringUtils.concat("com.pelvolio.kradio.flavor.impl.", "KRadioAuthImpl"));
            // A null target calls getInstance as a static method on the loaded class.
            StateCheck state = Reflect.invokeMethod(clz, null, "getInstance");
            if (state != null) {
                state.isReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SetupManager.getInstance().start();
    }

    @Override
    public void asyncCreate(Application application) {
        // Adds nothing to the base async step.
        super.asyncCreate(application);
    }

    /**
     * Sets the app channel, then copies it to the report helper as the car type.
     */
    private void initDeviceInfo(Context context) {
        ContextListener deviceInfo = FlavorImplLoader.newImpl("DeviceInfoSettingImpl");
        if (deviceInfo != null) {
            deviceInfo.onContext(context);
        } else {
            // Without a flavor implementation the channel becomes the device name from
            // Build.DEVICE.
            AppInfo.getInstance().setChannel(Build.DEVICE);
        }

        // Reads the channel after either branch, so the car type matches whatever value the
        // channel holds at this point.
        ReportHelper.getInstance().setCarType(AppInfo.getInstance().getChannel());
    }
}
