/*
 * Only the getPermissions array getter, with the same signature as PermissionChecker's.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface PermissionProvider {
    String[] getPermissions();
}
