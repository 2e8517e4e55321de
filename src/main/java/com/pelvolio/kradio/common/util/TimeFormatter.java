/*
 * Formats millisecond durations as clock text and timestamps as relative age strings from app
 * resources. formatClockTime builds a fresh builder and formatter for formatDuration;
 * formatRelativeTime accepts seconds or milliseconds.
 */
package com.pelvolio.kradio.common.util;

import android.content.Context;
import android.content.res.Resources;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.pelvolio.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeFormatter {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat();

    private static StringBuffer buffer = new StringBuffer();

    public TimeFormatter() {

    }

    /**
     * Rounds to the nearest second and splits into hours, minutes and seconds; -1 counts as zero.
     * Example: 3,725,600 ms plus 500 gives 3,726 s, so 6 s, 62 min becomes 2 min and 1 h, giving
     * 1:02:06; 59,500 ms rounds to 60 s and yields 01:00. The formatter must write into
     * formatBuilder, which is cleared first so only this result is returned.
     */
    public static String formatDuration(final StringBuilder formatBuilder,
                                        final Formatter formatter, final long duration) {

        long temp = duration == -1 ? 0 : duration;
        temp += 500;
        temp /= 1000;
        long secs = temp % 60;
        temp /= 60;
        long mins = temp % 60;
        temp /= 60;
        long hours = temp;

        String durationformat;
        formatBuilder.setLength(0);
        if (hours > 0) {
            durationformat = formatter.format("%d:%02d:%02d", hours, mins, secs).toString();
        } else {
            durationformat = formatter.format("%02d:%02d", mins, secs).toString();
        }
        return durationformat;
    }

    public static String formatClockTime(final long duration) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        return formatDuration(mFormatBuilder, mFormatter, duration);
    }

    public static String formatRelativeTime(Context context, long unixtime) {
        long ctime = unixtime;
        // 13 digits or more means the value is already in milliseconds
        if (String.valueOf(unixtime).length() >= 13) {
            unixtime = unixtime / 1000;
        } else {
            ctime = unixtime * 1000;
        }
        // Elapsed seconds; a future time gives a negative value and lands in the first bucket.
        long t = System.currentTimeMillis() / 1000 - unixtime;
        String value;
        Resources res = context.getResources();
        // Buckets use integer division: 7,300 s falls in the hour bucket and shows 2; beyond 15
        // days the absolute date is printed from ctime in milliseconds.
        if (t <= 60) {
            value = res.getString(R.string.audio_update1_str);
        } else if (t <= 3600) {
            value = StringUtils.format(res.getString(R.string.audio_update2_str),
                    t / 60);
        } else if (t <= 24 * 3600) {
            value = StringUtils.format(res.getString(R.string.audio_update3_str),
                    t / 3600);
        } else if (t <= 15 * 24 * 3600) {
            value = StringUtils.format(res.getString(R.string.audio_update4_str),
                    t / (24 * 3600));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(res.getString(R.string.simple_date_format_str));
            Date date = new Date(ctime);
            String str = sdf.format(date);
            value = StringUtils.format(res.getString(R.string.audio_update5_str),
                    str);
        }

        return value;
    }
}
