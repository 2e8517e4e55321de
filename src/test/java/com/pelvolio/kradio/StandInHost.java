package com.pelvolio.kradio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.pelvolio.opensdk.player.core.PlayerService;

import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import server.StandInServer;

/**
 * The host's part for tests that run the program: the stand-in server the program is pointed at,
 * and waiting on the main looper for what the program answers from the network threads.
 */
public final class StandInHost {

    private static StandInServer server;

    public interface Condition {
        boolean met() throws Exception;
    }

    private StandInHost() {
    }

    /** Starts the stand-in server and points the program at it; call before the application starts. */
    public static void startServer() throws Exception {
        startServer(null);
    }

    /** As startServer, with the catalog at path (null: the server's own). */
    public static void startServer(String catalog) throws Exception {
        server = StandInServer.start(0, catalog);
        System.setProperty("kradio.server", "http://localhost:" + server.port());
        System.setProperty("kradio.server.cert", server.certificatePem());
    }

    public static void stopServer() {
        server.stop();
    }

    /** The host's part for tests that start the player alone: storage permissions granted and the player service bound in-process. */
    public static void bindPlayerService(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayerService service = Robolectric.setupService(PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                service.onBind(new Intent(app, PlayerService.class)));
    }

    /** Asks the stand-in server for a path (as the phone or the host would); returns its answer. */
    public static String call(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("kradio.server") + path).openConnection();
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        } finally {
            connection.disconnect();
        }
    }

    /** The system's part when the program starts an activity: waits for it, checks it is the given one and creates it. */
    public static <T extends Activity> T startedActivity(Activity from, Class<T> type) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most 60 seconds. */
    public static void waitFor(Condition condition) throws Exception {
        await(condition, Duration.ZERO);
    }

    /**
     * Like waitFor, but each round lets a second pass on the program's clock, so what runs by the
     * clock (the stand-in player's playback, an advert before an item) goes on meanwhile.
     */
    public static void passTimeUntil(Condition condition) throws Exception {
        await(condition, Duration.ofSeconds(1));
    }

    private static void await(Condition condition, Duration step) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.met()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
