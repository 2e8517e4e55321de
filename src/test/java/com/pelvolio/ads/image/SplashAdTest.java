package com.pelvolio.ads.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.auto.home.HubActivity;
import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.k_pelvolio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash advert of scene 1: the first start preloads zone 26's advert and downloads its image;
 * the next start of the program shows it full screen (SplashAdActivity) before the home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends HomeScreenTest {

    @Test
    public void secondStartShowsTheSplashAdvert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HubActivity first = startHub();
        first.findViewById(R.id.cb).performClick();
        first.findViewById(R.id.tvStart).performClick();
        // the first start goes on to the home, which is left unbuilt as in a process the system ends
        StandInHost.waitFor(() -> shadowOf(first).getNextStartedActivity() != null);
        // the download counts once the program has recorded its file (DownloadUtil), not when the file appears
        StandInHost.waitFor(() -> app.getSharedPreferences("ad", Context.MODE_PRIVATE).getAll().values().stream()
                .anyMatch(path -> String.valueOf(path).endsWith("/ad9006.png")));

        SplashAdActivity splash = StandInHost.startedActivity(startHub(), SplashAdActivity.class);
        assertEquals(9006L, ((ImageAdvert) splash.getIntent().getParcelableExtra("advert")).getId());
        View advert = splash.findViewById(R.id.cl_ad_view);
        StandInHost.waitFor(() -> advert.getVisibility() == View.VISIBLE);
    }
}
