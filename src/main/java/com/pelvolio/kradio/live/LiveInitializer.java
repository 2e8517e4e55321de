/*
 * Configures the NIM instant-messaging SDK at app start. It builds SDKOptions with asynchronous
 * init, reduced IM mode and a storage root in the app's "nim" directory, then passes them to
 * NIMClient.config with no login info.
 */
package com.pelvolio.kradio.live;

import android.app.Application;
import android.util.Log;

import com.pelvolio.base.utils.FileUtil;
import com.pelvolio.kradio.lib.init.AppInit;
import com.pelvolio.kradio.lib.init.AppInitializer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;

@AppInit
public class LiveInitializer extends AppInitializer {
    @Override
    public void onCreate(Application context) {
        Log.i("app_start", "LiveInitializer: onCreate");
        SDKOptions options = new SDKOptions();
        options.asyncInitSDK = true;
        options.reducedIM = true;
        options.sdkStorageRootPath = FileUtil.getDirectory(context, "nim").getAbsolutePath();
        options.appKey = "YOUR_NIM_APP_KEY";
        NIMClient.config(context, null, options);
    }
}
