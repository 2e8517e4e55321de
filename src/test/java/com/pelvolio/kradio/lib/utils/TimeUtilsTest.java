package com.pelvolio.kradio.lib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The time-left text of a duration counts its days after whole years and months. */
public class TimeUtilsTest {

    @Test
    public void daysCountAfterYearsAndMonths() {
        assertEquals("1年1个月5天", TimeUtils.formatDuration(400L * 24 * 60 * 60 * 1000));
    }
}
