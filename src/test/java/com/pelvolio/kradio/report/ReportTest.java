package com.pelvolio.kradio.report;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.launcher.ServerRequests;
import com.pelvolio.report.util.ReportTimerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Event and play reporting: the home's first play (after its audio advert) is stored as a
 * start-listen event and uploaded to the server's report endpoint at the report timer's tick.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends HomeScreenTest {

    @Test
    public void aPlayIsStoredAndUploaded() throws Exception {
        startHome();
        StandInHost.passTimeUntil(() -> playing() != null && playing().getAudioId() > 0);
        String audio = "\"audioid\":\"" + playing().getAudioId() + "\"";
        StandInHost.passTimeUntil(() -> {
            // the report timer ticks every 60..600 s of real time; the test ticks it each second
            ReportTimerManager.getInstance().addSendTask();
            String uploaded = ServerRequests.on("/k").replace("\\", "");
            return uploaded.contains("\"eventcode\":\"101013\",") && uploaded.contains(audio);
        });
    }
}
