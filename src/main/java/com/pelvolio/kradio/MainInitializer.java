/*
 * Startup initializer marked @AppInit whose onCreate wires event reporting, starts InitService and
 * fires a login-success callback when an account interworking implementation is loaded and
 * available.
 */
package com.pelvolio.kradio;

import android.app.Application;
import android.util.Log;

import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.http.cartype.CarTypeHolder;
import com.pelvolio.kradio.lib.init.AppInit;
import com.pelvolio.kradio.lib.init.AppInitializer;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.report.ReportTracker;
import com.pelvolio.kradio.user.ui.UserLoginActions;
import com.pelvolio.launcher.InitService;
import com.pelvolio.report.ReportHelper;

@AppInit
public class MainInitializer extends AppInitializer {

    @Override
    public void onCreate(Application context) {
        Log.i("app_start", "MainInitializer: onCreate");

        // The car type from CarTypeHolder is set on ReportHelper before ReportManager receives
        // ReportTracker as its reporter.
        ReportHelper.getInstance().setCarType(CarTypeHolder.getInstance().getCarType());
        ReportManager.setReporter(ReportTracker.getInstance());

        InitService.start(context);
        // A null result or isAvailable() returning false skips onLoginSuccess; the log line below
        // is written in every case.
        final UserLoginActions userLoginActions = (UserLoginActions) FlavorImplLoader.newImpl("AccountInterworkImpl");
        if (userLoginActions != null && userLoginActions.isAvailable()) {
            userLoginActions.onLoginSuccess();
        }
        Log.i("app_start", "MainInitializer: onCreate，AccountInterworkInter：init");

    }

}
