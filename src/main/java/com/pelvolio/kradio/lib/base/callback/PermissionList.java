/*
 * Supplies permission names as a String array.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface PermissionList {

    String[] getPermissions();

}
