package com.pelvolio.launcher;

import static org.junit.Assert.assertEquals;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.report.util.CrashHandler;
import com.pelvolio.report.util.ReportTimerManager;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Crash reporting: the init job starts the crash reporter with the app's version (the manifest's
 * 2.10.1.0001 without its last part), its channel and as the upload process; the report's crash
 * handler stores an uncaught exception as a crash event, which is uploaded, and passes the crash
 * on to the platform's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest extends HomeScreenTest {

    @Test
    public void theReporterStartsAndACrashIsReported() throws Exception {
        // the platform's handler, which Android's runtime installs before the program starts
        Throwable[] passedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn[0] = e);
        startHome();
        InitJobs.runEnqueued();
        Object strategy = kept(CrashReport.class, null, "userStrategy");
        assertEquals("2.10.1", kept(CrashReport.UserStrategy.class, strategy, "appVersion"));
        assertEquals("kradio", kept(CrashReport.UserStrategy.class, strategy, "appChannel"));
        assertEquals(true, kept(CrashReport.UserStrategy.class, strategy, "uploadProcess"));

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

    /** What the crash reporter was started with. */
    private static Object kept(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
