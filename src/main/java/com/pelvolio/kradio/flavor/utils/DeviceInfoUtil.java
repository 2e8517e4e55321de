/*
 * Applies the head unit's car type and device id. The car type goes to CarTypeHolder and falls
 * back to Build.DEVICE when none is given. A non-empty device id replaces the stored one, and if
 * it differs from the stored id, the SDK is told to clear its token on the next initialization.
 */
package com.pelvolio.kradio.flavor.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.base.device.DeviceIds;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.common.crypto.PermissionHelper;
import com.pelvolio.kradio.common.http.cartype.CarTypeHolder;
import com.pelvolio.kradio.lib.base.AppDelegate;

/**
 * 设置车机信息
 */
public class DeviceInfoUtil {

    private static final String TAG = "DeviceInfoUtil";

    /**
     * 设置车机deviceId和车型，deviceId变化时在初始化时清除token
     */
    public static void setDeviceIdAndCarType(String deviceid, String type) {
        Log.i(TAG, "setDeviceIdAndCarType: deviceid = " + deviceid + ", carType = " + type);
        if (TextUtils.isEmpty(type)) {
            CarTypeHolder.getInstance().setCarType(Build.DEVICE);
        } else {
            CarTypeHolder.getInstance().setCarType(type);
        }
        final String PERMISSION_ACCESS_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
        final String PERMISSION_ACCESS_EXTERNAL_STORAGE1 = "android.permission.WRITE_EXTERNAL_STORAGE";
        PermissionHelper.hasPermissions(AppDelegate.getInstance().getApplication(), PERMISSION_ACCESS_EXTERNAL_STORAGE, PERMISSION_ACCESS_EXTERNAL_STORAGE1);
        // An empty or null id leaves both the stored id and the token untouched.
        if (!TextUtils.isEmpty(deviceid)) {
            try {
                String oldDeviceId = DeviceIds.getDeviceId(AppDelegate.getInstance().getApplication());
                Log.i(TAG, "setDeviceIdAndCarType: oldDeviceId = " + oldDeviceId + " nowDeviceId = " + deviceid);
                // The old id is compared before setDeviceId overwrites it. An exception at any
                // step is logged and skips the remaining steps, so the new id may not be stored.
                if (!oldDeviceId.equals(deviceid)) {
                    KradioSdkManager.getInstance().setClearTokenOnInit(true);
                }
                DeviceIds.setDeviceId(deviceid);
            } catch (Exception e) {
                Log.e(TAG, " " + e.toString());
            }
        }
    }
}
