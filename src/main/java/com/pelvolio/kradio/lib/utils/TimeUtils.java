/*
 * Parses and formats dates with Locale.CHINA patterns, and builds Chinese-language duration and
 * relative-time text. A new SimpleDateFormat is created on every call, and parse failures return 0
 * instead of throwing.
 */
package com.pelvolio.kradio.lib.utils;

import com.pelvolio.base.utils.ServerTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static long parseDateTime(String dateTime) {
        return parseDate("yyyy-MM-dd HH:mm:ss", dateTime);
    }

    public static long parseDate(String pattern, String value) {
        return parseDateWithLocale(value, pattern, Locale.CHINA);
    }

    public static long parseDateWithLocale(String value, String pattern, Locale locale) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        try {
            Date date = formatter.parse(value);
            return date.getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatTime(String pattern, long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        return formatter.format(millis);
    }

    public static String formatDate(long millis) {
        return formatTime("yyyy-MM-dd", millis);
    }

    public static String formatDuration(long millis) {
        final StringBuilder sb = new StringBuilder();
        final long second = millis / 1000;
        // A year counts as 365 days and a month as 30 days.
        final long year = second / (60 * 60 * 24 * 365);
        final long month = second % (60 * 60 * 24 * 365) / (60 * 60 * 24 * 30);
        // Days are what is left after whole years and months: 400 days gives "1年1个月5天".
        final long day = second % (60 * 60 * 24 * 365) % (60 * 60 * 24 * 30) / (60 * 60 * 24);
        // Zero parts are skipped, so any input under one day returns an empty string.
        if (year > 0) {
            sb.append(year);
            sb.append("年");
        }
        if (month > 0) {
            sb.append(month);
            sb.append("个月");
        }
        if (day > 0) {
            sb.append(day);
            sb.append("天");
        }
        return sb.toString();
    }

    public static String formatTimeAgo(long millis) {
        final long ts = (System.currentTimeMillis() - millis) / 1000;
        // A time in the future or within the same second (ts <= 0) returns null.
        if (ts > 0) {
            if (ts < 60) {
                return ts + "秒前";
            }
            if (ts < 60 * 60) {
                return (ts / 60) + "分前";
            }
            if (ts < 24 * 60 * 60) {
                return (ts / 3600) + "小时前";
            }
            if (ts < 30 * 24 * 60 * 60) {
                final long days = ts / (24 * 3600);
                // Exactly 7 whole days gives "一周前", and 8 to 29 days give "N天前". From 30 days on,
                // the absolute date is returned.
                if (days == 7) {
                    return "一周前";
                }
                return days + "天前";
            }
            return formatDate(millis);
        }
        return null;
    }

    public static long getServerTime() {
        // The server time that ServerTime keeps from the responses' Date header (the device clock
        // until the first sync); it is unaffected by user clock edits after a sync.
        return ServerTime.now();
    }
}
