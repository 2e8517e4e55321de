/*
 * Builds a repeatable identifier from build properties. A digit string of "35" followed by the
 * last digit of the length of each of seven build fields becomes the UUID's high half, and the
 * serial's hash becomes its low half. The UUID is then encoded with UdidEncoder, and a value is
 * returned on every path.
 */
package com.pelvolio.base.udid;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

/**
 * 获取Build信息
 */
public class BuildInfoUdidProvider extends ChainedUdidProvider {


    @Override
    protected String readUdid(Context context) {
        int abiLen = 0;
        // Above API 20 the lengths of all supported ABI names are summed; older builds use the
        // single CPU_ABI length. Example: "arm64-v8a" (9) and "armeabi-v7a" (11) give abiLen 20,
        // which contributes the digit 0.
        if (Build.VERSION.SDK_INT > 20) {
            for (String abi : Build.SUPPORTED_ABIS) {
                if (abi != null) {
                    abiLen += abi.length();
                }
            }
        } else {
            abiLen = Build.CPU_ABI.length();
        }

        String longStr = "35"
                + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + abiLen % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10;

        String serial = null;

        try {
            // The serial is read by reflection; if the lookup or toString throws, the catch hashes
            // the literal "serial", so the low half is then the same on every device.
            serial = Build.class.getField("SERIAL").get(null).toString();
            serial = serial == null ? "" : serial;
            final UUID deviceUuid = new UUID(longStr.hashCode(), serial.hashCode());
            return com.pelvolio.base.utils.UdidEncoder.encode(deviceUuid.toString());

        } catch (Exception e) {
            final UUID deviceUuid = new UUID(longStr.hashCode(), "serial".hashCode());
            return com.pelvolio.base.utils.UdidEncoder.encode(deviceUuid.toString());
        }
    }
}
