/*
 * Small static helpers that build the action string for a named command, test for the generic
 * command action, and read activation state from OpenSDK.
 */
package com.pelvolio.launcher.scene;

import android.content.Intent;

import com.pelvolio.opensdk.OpenSDK;

public final class SceneUtils {

    public static final String commandAction(String cmd) {
        return "com.pelvolio.kradio.scene.CMD_" + cmd;
    }

    public static boolean isCommandIntent(Intent intent) {
        return "com.pelvolio.kradio.scene.CMD".equals(intent.getAction());
    }

    public static boolean isActivated() {
        // 检查激活
        return OpenSDK.getInstance().isActivate();
    }
}
