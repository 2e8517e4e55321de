/*
 * Resolves the channel id used at SDK start-up. A channel named "fangyitong" is replaced by a
 * customer id read from a content provider, and any other channel passes through unchanged. The
 * provider query uses the Context held by the KlAdSdkLoader singleton, so that loader must already
 * hold one.
 */
package com.pelvolio.ad.sdk.core.util;

import android.database.Cursor;
import android.net.Uri;

import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;

/**
 * 初始化工具类，主要是为渠道号兼容提供处理方法
 */
final public class InitUtil {
    private InitUtil() {
    }

    public static final String FANGYITONG = "fangyitong";

    /**
     * 从 content://com.syu.ms.provider 获取customerId
     *
     * @return customerId, 失败则返回0
     */
    public static int getCustomerId() {
        Cursor cursor = null;
        int customerId = 0; // default id = 0
        // Passes "12" as the selection and reads column 0 of the first row; a null cursor makes
        // moveToFirst throw inside the try, leaving the default 0.
        cursor = KlAdSdkLoader.getInstance().getContext().getContentResolver().query(
                Uri.parse("content://com.syu.ms.provider"),
                null, Integer.toString(12), null, null);

        try {
            if (cursor.moveToFirst()) {
                customerId = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }

        return customerId;
    }


    /**
     * 获取渠道号
     *
     * @param channelID 初始化时的渠道号
     * @return 返回渠道号，"fangyitong"渠道号则从获取customerId渠道ID
     */
    public static String getChannel(String channelID) {

        if(FANGYITONG.equals(channelID)) {
            // A failed lookup yields the channel "0".
            channelID =getCustomerId()+"";
        }
        return channelID;
    }

}
