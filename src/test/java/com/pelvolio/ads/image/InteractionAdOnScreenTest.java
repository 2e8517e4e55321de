package com.pelvolio.ads.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.ScreenViews;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.player.bean.AdPlayItem;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.launcher.ServerRequests;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Image adverts that carry an interaction advert (opportunity 1): the interaction shows at the
 * image's start over the home; a tap on the web kind opens the ad page with its URL and reports
 * the click (c.gif), a tap on the banner kind drops its banner over the home.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionAdOnScreenTest extends HomeScreenTest {

    @Test
    public void interactionAdvertIsShownAndATapOpensItsPageOrBanner() throws Exception {
        LauncherActivity home = startHome();
        View screen = home.getWindow().getDecorView();
        PlayerManager player = PlayerManager.getInstance();
        StandInHost.passTimeUntil(() -> player.isPlaying() && !(player.getCurrentTempTaskPlayItem() instanceof AdPlayItem));

        // What LauncherPresenter.exposeAd asks for a zone: 30 answers an image with a web interaction.
        AdvertisingManager.getInstance().expose("30", "1280", "720", "4", "");
        shown(screen, AdInteractWithWebviewContentView.class);
        StandInHost.waitFor(() -> ServerRequests.on("/m.gif").contains("%7C9003%7C"));
        assertTrue(ScreenViews.tap(screen, "Open the offer"));

        WebViewActivity pageActivity = StandInHost.startedActivity(home, WebViewActivity.class);
        WebView webView = pageActivity.findViewById(R.id.ad_webview);
        assertEquals("https://offers.example/spring-week", shadowOf(webView).getLastLoadedUrl());
        StandInHost.waitFor(() -> ServerRequests.on("/c.gif").contains("%7C9003%7C"));

        // Zone 31 answers an image with a banner interaction; it takes the place of zone 30's.
        AdvertisingManager.getInstance().expose("31", "1280", "720", "4", "");
        View icon = shown(screen, AdInteractWithBannerContentView.class).get(0);
        // Dragged down by its parent's height, the icon stays inside its parent.
        View parent = (View) icon.getParent();
        long now = SystemClock.uptimeMillis();
        int y = icon.getHeight() - 10;
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y + parent.getHeight(), 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y + parent.getHeight(), 0));
        assertTrue(icon.getY() + icon.getHeight() <= parent.getHeight());
        assertTrue(ScreenViews.tap(screen, "See the banner"));
        shown(screen, AdBannerView.class);
        assertFalse("the icon gives way to its banner", icon.isShown());
    }

    private static <T extends View> List<T> shown(View screen, Class<T> type) throws Exception {
        List<T>[] found = new List[1];
        StandInHost.waitFor(() -> !(found[0] = ScreenViews.findAll(screen, type)).isEmpty());
        return found[0];
    }
}
