/*
 * Adds two wrappers over the parent formatter. formatUpdateTime passes straight to
 * formatRelativeTime and formatDuration to formatClockTime, with no logic of their own.
 */
package com.pelvolio.kradio.common.crypto;

import android.content.Context;

/**
 * 时间格式化（{@link com.pelvolio.kradio.common.util.TimeFormatter}）
 */
public class TimeFormatter extends com.pelvolio.kradio.common.util.TimeFormatter {

    /**
     * 更新时间，如"x分钟前"
     */
    public static String formatUpdateTime(Context context, long time) {
        return formatRelativeTime(context, time);
    }

    /**
     * 时长，如"03:25"
     */
    public static String formatDuration(long duration) {
        return formatClockTime(duration);
    }
}
