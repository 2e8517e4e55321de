package com.pelvolio.ads.image;

import static org.junit.Assert.assertTrue;

import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.player.bean.AdPlayItem;
import com.pelvolio.launcher.ServerRequests;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An image advert of zone 28 answered by the stand-in: the start's imager shows it in its toast
 * over the home, and its display is reported to the advertising-report host (s.gif).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageAdOnScreenTest extends HomeScreenTest {

    @Test
    public void imageAdvertIsShownAndItsDisplayReported() throws Exception {
        startHome();
        // HubActivity set the imager; the home player fragment prepared its views on the home.
        ImageAdvertisingImpl imager = (ImageAdvertisingImpl) AdvertisingManager.getInstance().getImager();
        // The home's first item plays after its audio advert, which would take the image advert's place.
        PlayerManager player = PlayerManager.getInstance();
        StandInHost.passTimeUntil(() -> player.isPlaying() && !(player.getCurrentTempTaskPlayItem() instanceof AdPlayItem));

        // What LauncherPresenter.exposeAd asks for a zone.
        AdvertisingManager.getInstance().expose("28", "1280", "720", "4", "");

        StandInHost.waitFor(() -> ServerRequests.on("/s.gif").contains("%7C9002%7C"));
        assertTrue(imager.imageAdView.isShowing());
        assertTrue(ServerRequests.on("/2.0.0/e").contains("adzoneId=28"));
    }
}
