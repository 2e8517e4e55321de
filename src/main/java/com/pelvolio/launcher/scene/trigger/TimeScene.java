/*
 * Adds a time gate to the action match: a scene fires only on listed weekdays, inside a clock
 * window, and outside a cooldown since it last fired. The checks run in that order, and the
 * cooldown check records the current time when it passes, so a timestamp is written only once the
 * action, day and window all match.
 */
package com.pelvolio.launcher.scene.trigger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 时间触发类：在具备触发时机（时间）的同时还需要具备触发次数（重复时间）
 */

public class TimeScene extends Scene2 {

    private Rule rule;

    public TimeScene(String action, int id, Rule rule) {
        super(action, id);
        this.rule = rule;
    }

    @Override
    public boolean matches(Context context, Intent intent) {
        if (!super.matches(context, intent)) {
            return false;
        }

        // 2. 计算时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Log.i("kradio.scene", "    trigger calendar: " + calendar);
        if (!rule.matchesCalendar(calendar)) {
            return false;
        }

        // 3. 是否触发过
        if (rule.hasTriggered(context)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return rule == null ? "TimeScene:NULL" : rule.toString();
    }

    public static class Rule {
        int[] weekdays = null;
        /**
         * Bounds are hour.minute values read as decimals, so 9.30f means 09:30. An end of 24 lies
         * above the largest value, 23.59, so it covers every minute.
         */
        float clockBegin;
        float clockEnd;

        String prefKey;
        long cooldownMillis;

        public Rule(int[] weekdays, float begin, float end, String key, long cooldown) {
            super();
            this.weekdays = weekdays;
            clockBegin = begin;
            clockEnd = end;
            prefKey = key;
            cooldownMillis = cooldown;
        }

        public boolean matchesCalendar(Calendar calendar) {
            if (!inWeek(calendar)) {
                return false;
            }

            return inTimeRange(calendar);
        }

        @SuppressLint("DefaultLocale")
        private boolean inTimeRange(Calendar calendar) {

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            // Encodes the current time like the bounds: 09:05 gives "09.05", or 9.05. Both ends
            // are inclusive, so the window 6 to 9.30 admits 06:00 through 09:30.
            float crtTime = Float.valueOf(String.format("%02d.%02d", hour, min));
            boolean inTimeRange = crtTime >= clockBegin && crtTime <= clockEnd;

            Log.i("kradio.scene", "withInTime: " + inTimeRange);
            Log.i("kradio.scene", "    withInTime: crtTime=       " + crtTime);
            Log.i("kradio.scene", "    withInTime: calendarBegin= " + clockBegin);
            Log.i("kradio.scene", "    withInTime: calendarEnd=   " + clockEnd);

            return inTimeRange;
        }

        private boolean inWeek(Calendar calendar) {
            // No list, or an empty one, allows every day.
            if (weekdays == null || weekdays.length == 0) {
                return true;
            }

            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            // Days run from SUNDAY = 1 to SATURDAY = 7, so {2, 3, 4, 5, 6} means Monday to Friday.
            int day = calendar.get(Calendar.DAY_OF_WEEK);

            boolean inWeekDays = false;
            for (int i = 0; i < weekdays.length; i++) {
                if (weekdays[i] == day) {
                    inWeekDays = true;
                    break;
                }
            }

            Log.i("kradio.scene", "withInWeek: " + inWeekDays);
            Log.i("kradio.scene", "    withInWeek: calendar=" + calendar);

            return inWeekDays;
        }

        public boolean hasTriggered(Context context) {
            // A missing key or a non-positive cooldown never blocks; the test scene's rule, with a
            // null key and 0 cooldown, relies on this.
            if (TextUtils.isEmpty(prefKey) || cooldownMillis <= 0) {
                return false;
            }

            SharedPreferences pref = context.getSharedPreferences("kradio.scene", Context.MODE_PRIVATE);
            boolean triggered = false;
            long timePre = pref.getLong(prefKey, 0);
            long timeCur = System.currentTimeMillis();

            // An unset key reads 0, so a first run clears these cooldowns. With 4 hours
            // (14,400,000 ms), a stamp at 10:00 blocks until 14:00.
            if (timeCur - timePre < cooldownMillis) {
                triggered = true;
            }

            if (!triggered) {
                // Stamped only when the scene will fire, so blocked attempts do not extend the
                // cooldown.
                pref.edit().putLong(prefKey, timeCur).commit();
            }

            Log.i("kradio.scene", "hasTriggered:" + prefKey + " hasTriggered=" + triggered);
            Log.i("kradio.scene", "    hasTriggered: timePre=" + timePre);
            Log.i("kradio.scene", "    hasTriggered: timeCur=" + timeCur);

            return triggered;
        }

        @Override
        public String toString() {
            return new StringBuilder("TimeScene.Rule:[weeks=").append(Arrays.toString(weekdays)).append(",clockBegin=").append(clockBegin).append(",clockEnd=").append(clockEnd).append("]").toString();
        }
    }
}
