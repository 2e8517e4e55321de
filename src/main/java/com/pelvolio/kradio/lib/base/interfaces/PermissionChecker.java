/*
 * Context-based boolean query plus a String array from getPermissions.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.content.Context;

public interface PermissionChecker {
    boolean hasPermission(Context context);
    String[] getPermissions();
}
