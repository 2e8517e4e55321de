/*
 * Tests permissions against a Context and lists the permission names as a String array.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.content.Context;

public interface PermissionChecker {

    boolean hasPermission(Context context);
    String[] getPermissions();

}
