/*
 * Holds one lazily built process-wide PermissionHelper and answers whether all its permissions are
 * granted.
 */
package com.pelvolio.kradio.common.util;

import com.pelvolio.kradio.lib.base.AppDelegate;

public class PermissionManager {

    PermissionHelper helper;

    private PermissionManager() {

    }

    public static PermissionManager getInstance() {
        return PermissionManager.SingletonHolder.INSTANCE;
    }

    public boolean checkPermissions() {
        // Built from the Application context, so this helper has no rxPermissions and serves
        // checks only.
        if (helper == null) {
            helper = new PermissionHelper(AppDelegate.getInstance().getApplication());
        }
        return helper.hasAllPermissions();
    }

    private static final class SingletonHolder {
        private static final PermissionManager INSTANCE = new PermissionManager();
    }
}
