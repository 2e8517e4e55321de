package com.pelvolio.base.utils;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 服务器时间工具类
 * 
 */
public class ServerTime {

    /**
     * 根据设定的格式，解析时间字符串获取时间
     * 
     * @param pattern 时间字符串格式
     * @param dateString 时间字符串
     * @return 时间的millis,解析失败为0
     */
    public static long parseWithPattern(String pattern, String dateString) {
        return parseWithLocale(dateString, pattern, Locale.CHINA);
    }

    /**
     * 使用默认格式 解析时间字符串获取时间
     *
     * @param dateString 时间字符串
     * @return 时间的millis,解析失败为0
     */
    public static long parseDefault(String dateString) {
        return parseWithPattern("yyyy-MM-dd HH:mm:ss", dateString);
    }

    /**
     * 根据设定的格式和Locale，解析时间字符串获取时间
     * 
     * @param pattern 时间字符串格式
     * @param dateString 时间字符串
     * @return 时间的millis,解析失败为0
     */
    public static long parseWithLocale(String dateString, String pattern, Locale locale) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        long result = 0;
        try {
            result = dateFormat.parse(dateString).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据设置的格式格式化时间
     * 
     * @param format 格式
     * @param millis 时间millis
     * @return 格式化后的时间字符串
     */
    public static String formatWithPattern(String format, long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        return formatter.format(millis);
    }

    /**
     * [格式化时间]
     *
     * @param millis
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDefault(long millis) {
        return formatWithPattern("yyyy-MM-dd HH:mm:ss", millis);
    }

    private static long serverTimeOffset;

    private static long elapsedAtSync;

    /**
     * 同步时间，格式为 Mon, 13 May 2019 09:54:15 GMT
     * 
     * @param date 服务端返回的时间字符串
     */
    public static void syncTime(String date) {

        // Changes the default time zone for the whole process, and every later parse or format
        // without an explicit zone uses it.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));

        // The pattern reads the zone from the string, so the result is absolute epoch millis; if
        // parsing fails, 0 is stored.
        serverTimeOffset = parseWithLocale(date, "EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);

        elapsedAtSync = SystemClock.elapsedRealtime();

    }

    /**
     * 时间戳长度为13则使用服务器校正后的时间，否则使用系统时间返回
     * 
     * @return 校正后的服务器时间
     */
    public static long now() {
        // Device uptime since the sync is added to the server time, so later changes to the wall
        // clock do not shift the result.
        long currentTime = serverTimeOffset + (SystemClock.elapsedRealtime() - elapsedAtSync);
        // Epoch millis have 13 digits from 2001 to 2286. Before any sync the sum is just uptime,
        // e.g. 3600000 after an hour, which has 7 digits, so the device clock is used.
        if (String.valueOf(currentTime).length() != 13) {
            currentTime = System.currentTimeMillis();
        }
        return currentTime;
    }
}
