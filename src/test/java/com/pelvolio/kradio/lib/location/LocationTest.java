/*
 * Starts the home and enables GPS on the shadow LocationManager. It then runs the queued init jobs
 * and feeds a fix until AppConfig holds the latitude and longitude as strings. Finally it opens
 * the categories and polls the recorded category requests for lat and lng query parameters. The
 * order matters: the provider must be on before the jobs run, and the fix must be stored before
 * the requests are sent.
 */
package com.pelvolio.kradio.lib.location;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.launcher.InitJobs;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.launcher.ServerRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Location to the SDK: InitService.initLocation → LocationProviderCache's provider → a fix of the
 * device's LocationManager reaches the SDK's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends HomeScreenTest {

    @Test
    public void aFixReachesTheSdkParameters() throws Exception {
        LauncherActivity home = startHome();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before InitJobs.runEnqueued, so the location setup those jobs run finds
        // the provider already on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        InitJobs.runEnqueued();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // The fix is simulated again on every round, so it still arrives if the listener registers
        // only after some time has passed.
        StandInHost.passTimeUntil(() -> {
            shadowOf(manager).simulateLocation(fix);
            // AppConfig keeps the latitude in getExtraToken and the longitude in getExtraId as
            // decimal strings, so 31.2304 must read back exactly as "31.2304".
            return "31.2304".equals(AppConfig.getInstance().getExtraToken())
                    && "121.4737".equals(AppConfig.getInstance().getExtraId());
        });
        // the SDK's common parameters of the next request carry it to the server
        openCategories(home);
        StandInHost.waitFor(() -> {
            // The bodies recorded for both category endpoints are joined, so the parameters count
            // whichever of the two requests carries them.
            String sent = ServerRequests.on("/v2/operation/categoryRoot") + ServerRequests.on("/v2/operation/category/list");
            return sent.contains("lat=31.2304") && sent.contains("lng=121.4737");
        });
    }
}
