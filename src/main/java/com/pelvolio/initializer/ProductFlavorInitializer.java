/*
 * Runs the flavor-specific start-up steps in a fixed order. It makes sure the app delegate holds
 * the application, runs optional hooks the flavor loader supplies by name, and sets device and
 * car-type information. It then installs three player listeners, calls an auth checker found by
 * reflection, and finally inits the logic manager. Each hook looked up through the loader is
 * skipped when the loader returns null, except the three player listeners, which are passed on as
 * returned.
 */
package com.pelvolio.initializer;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pelvolio.kradio.common.http.cartype.CarTypeHolder;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.Checker;
import com.pelvolio.kradio.lib.base.callback.Executor2;
import com.pelvolio.kradio.lib.base.callback.Initializer2;
import com.pelvolio.kradio.lib.base.callback.Releaser;
import com.pelvolio.kradio.lib.base.callback.Switcher;
import com.pelvolio.kradio.lib.base.callback.Toggle2;
import com.pelvolio.kradio.lib.init.AppInit;
import com.pelvolio.kradio.lib.init.AppInitializer;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.LogicManager;
import com.pelvolio.kradio.lib.utils.ReflectUtils;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.opensdk.player.core.listener.KLAudioFocusOperationListener;
import com.pelvolio.opensdk.player.core.listener.OnHandleAudioFocusListener;
import com.pelvolio.opensdk.player.core.listener.OnPlayStreamTypeListener;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.report.ReportHelper;

@AppInit
public class ProductFlavorInitializer extends AppInitializer {

    @Override
    public void create(Application application) {
        super.create(application);
    }

    @Override
    public void onCreate(Application application) {
        // Initializes the delegate only once, so an application set earlier is kept.
        if (AppDelegate.getInstance().getApplication() == null) {
            AppDelegate.getInstance().init(application);
        }

        Log.i("app_start", "ProductFlavorInitializer: onCreate");

        // Uses the shared instance rather than a new one. The result of isActive() is not used, so
        // the call matters only for its effects.
        Toggle2 syncInstrument = (Toggle2) FlavorImplLoader.getSharedImpl("SyncInstrumentImpl");
        if (syncInstrument != null) {
            syncInstrument.isActive();
        }

        Releaser releaser = (Releaser) FlavorImplLoader.newImpl("KRadioSpeechCtlAuthImpl");
        if (releaser != null) {
            releaser.release();
        }

        initDeviceInfo(application);

        Executor2 executor = (Executor2) FlavorImplLoader.newImpl("KRadioAppInitImpl");
        if (executor != null) {
            executor.execute();
        }

        Switcher switcher = (Switcher) FlavorImplLoader.newImpl("KRadioThirdPlatformInitImpl");
        if (switcher != null) {
            switcher.switchOn(application);
        }

        PlayerCustomizeManager.getInstance().setPlayStreamTypeListener((OnPlayStreamTypeListener) FlavorImplLoader.newImpl("OnPlayerConfigImpl"));
        PlayerCustomizeManager.getInstance().setOnHandleAudioFocusListener((OnHandleAudioFocusListener) FlavorImplLoader.newImpl("OnHandleAudioFocusImpl"));
        PlayerCustomizeManager.getInstance().setKLAudioFocusOperationListener((KLAudioFocusOperationListener) FlavorImplLoader.newImpl("KLAudioFocusOperationImpl"));

        // 反射获取渠道的授权实现，类不存在时只记录日志
        try {
            // Any exception here, not only a missing class, is caught and logged with the same
            // message, and start-up goes on. That includes a failed getInstance call or a failed
            // cast.
            Class<?> aClass = Class.forName(StringUtils.concat("com.pelvolio.kradio.flavor.impl.", "KRadioAuthImpl"));
            Checker checker = (Checker) ReflectUtils.invokeMethod(aClass, null, "getInstance");
            if (checker != null) {
                checker.isEnabled();
            }
        } catch (Exception e) {
            Log.i("app_start", "KRadioAuthImpl class not found");
        }

        LogicManager.getInstance().init();
    }

    /**
     * 设备信息初始化
     */
    private void initDeviceInfo(Context context) {

        Initializer2 deviceInfoSetting = (Initializer2) FlavorImplLoader.newImpl("DeviceInfoSettingImpl");
        if (deviceInfoSetting != null) {
            deviceInfoSetting.init(context);
        } else {
            // Without a flavor implementation, the device name from the build is the fallback.
            CarTypeHolder.getInstance().setDevice(Build.DEVICE);
        }

        // Runs after either branch, so the report helper gets whatever car type the holder has at
        // this point.
        ReportHelper.getInstance().setCarType(CarTypeHolder.getInstance().getCarType());
    }

}
