package com.pelvolio.launcher;

import static org.junit.Assert.assertEquals;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.report.util.CrashHandler;
import com.pelvolio.report.util.ReportTimerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Crash reporting: once the init jobs have run, the report's crash handler stores an uncaught
 * exception as a crash event, which is uploaded, and passes the crash on to the platform's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest extends HomeScreenTest {

    @Test
    public void aCrashIsStoredAndUploaded() throws Exception {
        // the platform's handler, which Android's runtime installs before the program starts
        Throwable[] passedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn[0] = e);
        startHome();
        InitJobs.runEnqueued();
        StandInHost.passTimeUntil(() -> Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash under test");
        });
        crashing.start();
        crashing.join();
        assertEquals("crash under test", passedOn[0].getMessage());
        StandInHost.passTimeUntil(() -> {
            // the report timer ticks every 60..600 s of real time; the test ticks it each second
            ReportTimerManager.getInstance().addSendTask();
            String uploaded = ServerRequests.on("/k").replace("\\", "");
            return uploaded.contains("\"eventcode\":\"999999\"") && uploaded.contains("crash under test");
        });
    }
}
