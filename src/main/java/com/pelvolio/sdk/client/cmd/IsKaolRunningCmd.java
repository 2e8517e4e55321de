/*
 * Command for isKaolaRunning, stamped with the version the KLClientAPI singleton reports at
 * construction.
 */
package com.pelvolio.sdk.client.cmd;

import com.pelvolio.sdk.client.KLClientAPI;

public class IsKaolRunningCmd extends Command {

    public static final String METHOD_NAME = "isKaolaRunning";

    public IsKaolRunningCmd() {
        super(KLClientAPI.getInstance().getVersion(), "isKaolaRunning");
    }
}
