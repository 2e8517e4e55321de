/*
 * Generates a fresh identifier on each call from the current time and a random number, hashed into
 * a name-based UUID and encoded, so repeated calls give different values.
 */
package com.pelvolio.base.udid;

import android.content.Context;

import java.util.UUID;

/**
 * 用时间戳和随机数合成UUID
 */
public class TimeUuidProvider extends ChainedUdidProvider {

    @Override
    protected String readUdid(Context context) {
        // Milliseconds times 1000 plus a random 0 to 999; for example, 1000 ms and 437 give
        // "1000437".
        String dcTime = String.valueOf(System.currentTimeMillis() * 1000 + (int) (Math.random() * 1000.0));
        UUID deviceUuid;
        String result = null;

        try {
            deviceUuid = UUID.nameUUIDFromBytes(dcTime.getBytes("UTF-8"));
            result = com.pelvolio.base.utils.UdidEncoder.encode(deviceUuid.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
