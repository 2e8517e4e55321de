/*
 * Process-wide singleton that reports whether every permission in PermissionHelper's list is
 * granted, building that helper lazily from the application context.
 */
package com.pelvolio.kradio.common.crypto;

import com.pelvolio.kradio.lib.base.AppDelegate;

public class PermissionChecker {

    PermissionHelper permissionHelper;

    /**
     * The JVM creates the instance when InstanceHolder is first loaded, on the first call here.
     */
    public static PermissionChecker getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {

        private static final PermissionChecker instance = new PermissionChecker();
    }

    private PermissionChecker() {

    }

    public boolean hasAllPermissions() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(AppDelegate.getInstance().getApplication());
        }
        return permissionHelper.hasAllPermissions();
    }
}
