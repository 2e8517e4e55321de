/*
 * Derives an identifier from the secure Android ID, or from the telephony device ID when the
 * Android ID equals one fixed string. Either value is hashed into a name-based UUID and encoded
 * with UdidEncoder, and null is returned when neither source yields a value.
 */
package com.pelvolio.base.udid;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 获取AndroidID
 */
public class AndroidIdProvider extends ChainedUdidProvider {


    @Override
    protected String readUdid(Context context) {
        String name = "android_id";
        String androidId = Settings.Secure.getString(context.getContentResolver(), name);
        String result = null;

        try {
            // A null androidId fails this equals test, so getBytes then throws; the Throwable
            // catch absorbs it and result stays null.
            if (!"9774d56d682e549c".equals(androidId)) {
                UUID id = UUID.nameUUIDFromBytes(androidId.getBytes("UTF-8"));
                result = id.toString();
            } else {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = telephony.getDeviceId();

                if (!TextUtils.isEmpty(deviceId)) {
                    UUID id = UUID.nameUUIDFromBytes(deviceId.getBytes("UTF-8"));
                    result = id.toString();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // An empty result is returned as null instead of being encoded, so the next provider in
        // the chain reads its own value.
        return (!TextUtils.isEmpty(result)) ? com.pelvolio.base.utils.UdidEncoder.encode(result) : null;
    }
}
