/*
 * Configures the NIM instant-messaging SDK when the application is created.
 */
package com.pelvolio.kradio.live;

import android.app.Application;
import android.util.Log;

import com.pelvolio.base.utils.FileUtils;
import com.pelvolio.kradio.lib.init.AbstractAppInitializer;
import com.pelvolio.kradio.lib.init.AppInit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;

@AppInit
public class LiveAppInitializer extends AbstractAppInitializer {

    @Override
    public void create(Application application) {
        Log.i("app_start", "LiveInitializer: onCreate");
        SDKOptions options = new SDKOptions();
        // Init runs asynchronously, in reduced IM mode.
        options.asyncInitSDK = true;
        options.reducedIM = true;
        // Puts the SDK's data under a "nim" folder in the app cache.
        options.sdkStorageRootPath = FileUtils.getCacheFile(application, "nim").getAbsolutePath();
        options.appKey = "YOUR_NIM_APP_KEY";
        // Passes null as the second argument, so no login info is supplied at config time.
        NIMClient.config(application, null, options);
    }

}
