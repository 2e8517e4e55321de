package com.pelvolio.ad.timer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.launcher.ServerRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The timed advert of scene 6: the start asks the ad socket for the zone's timed adverts, the
 * stand-in answers one with a play time ahead, its alarm fires at that time and the advert is
 * shown and its display reported (s.gif).
 */
@RunWith(RobolectricTestRunner.class)
public class TimedAdTest extends HomeScreenTest {

    @Test
    public void timedAdvertIsShownAtItsTimeAndReported() throws Exception {
        ShadowAlarmManager.setAutoSchedule(true);
        startHome();
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        StandInHost.waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        assertTrue(ServerRequests.on("/engine.io/").contains("adzoneId=32"));
        assertFalse("not shown before its time", ServerRequests.on("/s.gif").contains("%7C9005%7C"));

        // its display is reported once its image is shown (AdImageController)
        StandInHost.passTimeUntil(() -> ServerRequests.on("/s.gif").contains("%7C9005%7C"));
    }
}
