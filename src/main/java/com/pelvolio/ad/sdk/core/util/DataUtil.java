/*
 * Formats a millisecond duration as a zero-padded "minutes:seconds" string.
 */
package com.pelvolio.ad.sdk.core.util;

public class DataUtil {

    /**
     * Leftover milliseconds are dropped. Example: 125000 ms gives 125 s, then 2 min 5 s, returned
     * as "02:05". Minutes are not capped, so 6000000 ms gives "100:00".
     */
    public static String getStrTime(int timeMs) {
        int minute = 0;
        int second = timeMs / 1000;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        String strMinute = null;
        if (minute < 10) {
            strMinute = "0" + minute + ":";
        } else {
            strMinute = minute + ":";
        }
        String strSecond = null;
        if (second < 10) {
            strSecond = "0" + second;
        } else {
            strSecond = second + "";
        }
        return strMinute + strSecond;
    }
}
