package com.pelvolio.kradio.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The VIP time-left text: the days of a duration, and the server time it is counted from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilsTest {

    @Test
    public void daysCountAfterYearsAndMonths() {
        assertEquals("1年1个月5天", TimeUtils.formatDuration(400L * 24 * 60 * 60 * 1000));
    }

    /** Before any sync with the server the server time is the clock's, not the time since boot. */
    @Test
    public void serverTimeIsAClockTime() {
        assertTrue(Math.abs(TimeUtils.getServerTime() - System.currentTimeMillis()) < 60_000);
    }
}
