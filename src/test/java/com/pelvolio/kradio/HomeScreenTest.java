package com.pelvolio.kradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvolio.auto.home.HubActivity;
import com.pelvolio.base.utils.ShadowSeCore;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.categories.AllCategoriesFragment;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.k_pelvolio.home.list.HomeAdapter;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the browse-and-play tests: the stand-in server and the program's home screen.
 */
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = {ShadowSeCore.class, ShadowSystemClockSleep.class},
        instrumentedPackages = "com.pelvolio.base.utils")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HomeScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // the host binds the program's own services (the player service) as the system would
        System.setProperty("robolectric.bindRealServices", "true");
        StandInHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StandInHost.stopServer();
    }

    /** The program from its launcher activity (agreement notice, activation) to the home. */
    protected static LauncherActivity startHome() throws Exception {
        return startHomeController().get();
    }

    /** As startHome, keeping the home's controller (the host destroys the home once it finishes). */
    protected static ActivityController<LauncherActivity> startHomeController() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HubActivity hub = startHub();
        assertNotNull("the program asked for no permissions", shadowOf(hub).getLastRequestedPermission());
        hub.findViewById(R.id.cb).performClick();
        hub.findViewById(R.id.tvStart).performClick();
        Intent[] next = new Intent[1];
        StandInHost.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && new ComponentName(app, LauncherActivity.class).equals(next[0].getComponent()));
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class, next[0]).setup();
        // a second passes before the first tap, as with a user (taps within 500 ms are dropped)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    /**
     * Starts the launcher activity; when the program asks for permissions, the system's permission
     * screen shows, the user allows all and the system answers.
     */
    protected static HubActivity startHub() throws Exception {
        HubActivity hub = Robolectric.buildActivity(HubActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(hub).getLastRequestedPermission();
        if (asked != null) {
            Intent[] screen = new Intent[1];
            StandInHost.waitFor(() -> (screen[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, screen[0].getAction());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            hub.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        return hub;
    }

    /** The home navigation's "more" button opens all categories; returns their screen. */
    protected static View openCategories(LauncherActivity home) throws Exception {
        View more = home.findViewById(R.id.iv_home_nav_allcategray_more);
        StandInHost.waitFor(more::isShown);
        more.performClick();
        StandInHost.waitFor(() -> home.getTopFragment() instanceof AllCategoriesFragment);
        return ((AllCategoriesFragment) home.getTopFragment()).getView();
    }

    /** Waits till the program's own start play, the home's first card (Bedtime Tales), plays: a tap before it is lost. */
    protected static void waitForTheStartPlay() throws Exception {
        StandInHost.waitFor(() -> playing() != null && "1101".equals(playing().getAlbumId()) && started());
    }

    /** Swipes the home list to the card with the given title and taps it. */
    protected static void tapHomeCard(LauncherActivity home, String title) throws Exception {
        RecyclerView cards = home.findViewById(R.id.rv_home_content);
        StandInHost.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        List<HomeCell> cells = ((HomeAdapter) cards.getAdapter()).getDataList();
        for (int i = 0; i < cells.size(); i++) {
            if (title.equals(cells.get(i).title)) {
                cards.scrollToPosition(i);
            }
        }
        StandInHost.waitFor(() -> ScreenViews.tap(cards, title));
    }

    /** Whether the player plays and has no start under way (the player drops a start asked for meanwhile). */
    protected static boolean started() {
        return PlayerManager.getInstance().isPlaying() && !PlayerManager.getInstance().isAsyncStartExecuting();
    }

    protected static PlayItem playing() {
        return PlayerManager.getInstance().getCurPlayItem();
    }
}
