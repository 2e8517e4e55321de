package com.pelvolio.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerTimeTest {

    @Test
    public void nowFollowsTheServerDateAfterSync() {
        ServerTime.syncTime("Mon, 13 May 2019 09:54:15 GMT");
        long synced = ServerTime.now();
        assertEquals(1557741255000L, synced);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        assertEquals(1557741260000L, ServerTime.now());
    }

    @Test
    public void unparsableDateFallsBackToTheDeviceClock() {
        ServerTime.syncTime("not a date");
        long before = System.currentTimeMillis();
        assertTrue(ServerTime.now() >= before);
    }
}
