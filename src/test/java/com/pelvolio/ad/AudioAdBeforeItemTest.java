package com.pelvolio.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.pelvolio.ad.ADDataHandle.GetAdDataMap;
import com.pelvolio.ad.adreport.AdReportImpl;
import com.pelvolio.ad.api.internal.AdReportRequest;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.util.AdParamsUtil;
import com.pelvolio.base.utils.ShadowSeCore;
import com.pelvolio.initializer.ProductFlavorInitializer;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.common.CommonInitializer;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.player.PlayerInitializer;
import com.pelvolio.kradio.player.bean.AdPlayItem;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's ad step before an album item: the ad interceptor asks the ad component, the zone of
 * scene 2 comes from the stand-in's mapping, its audio advert plays as a temp task, and the item
 * plays once the advert has ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowSeCore.class, instrumentedPackages = "com.pelvolio.base.utils")
public class AudioAdBeforeItemTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StandInHost.stopServer();
    }

    @Test
    public void audioAdvertPlaysBeforeTheItemAndTheItemPlaysAfterIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInHost.bindPlayerService(app);

        // The init tasks, then what HubActivity does for ads once the SDK is active.
        new ProductFlavorInitializer().onCreate(app);
        new CommonInitializer().onCreate(app);
        new PlayerInitializer().onCreate(app);
        PlayerManager player = PlayerManager.getInstance();
        StandInHost.waitFor(() -> KradioSdkManager.getInstance().isReady() && player.isPlayerInitSuccess());
        GetAdDataMap.getInstance().getAdData();
        StandInHost.waitFor(() -> GetAdDataMap.getInstance().mState == GetAdDataMap.STATE_SUCCESS);
        AdvertisingManager.getInstance().setReporter(new AdReportImpl());
        KradioAdAudioManager.getInstance().init();

        List<PlayItem> playing = new ArrayList<>();
        player.addPlayControlStateCallback(new BasePlayStateListener() {
            @Override
            public void onPlayerPlaying(PlayItem playItem) {
                playing.add(playItem);
            }
        });
        player.start(new PlayerBuilder().setId("1101").setType(0));

        StandInHost.waitFor(() -> player.getCurrentTempTaskPlayItem() instanceof AdPlayItem && player.isPlaying());
        assertTrue(player.getCurrentTempTaskPlayItem().getPlayUrl().endsWith("/media/ad/9001.wav"));
        assertTrue("the item waits for the advert", playing.isEmpty());

        // The stand-in engine runs the advert by the clock to its end; then the item starts.
        StandInHost.passTimeUntil(() -> !playing.isEmpty());
        assertEquals(1101001L, playing.get(0).getAudioId());
        assertFalse(player.getCurrentTempTaskPlayItem() instanceof AdPlayItem);
        assertTrue(player.isPlaying());

        // An end-play report for a session with no stored advert still goes out, without sessionId.
        Boolean[] sent = new Boolean[1];
        new AdReportRequest().endPlay("no-such-session", AdParamsUtil.getTime(), 3, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean delivered) {
                sent[0] = delivered;
            }

            @Override
            public void onError(ApiException e) {
                sent[0] = false;
            }
        });
        StandInHost.waitFor(() -> sent[0] != null);
        assertTrue(sent[0]);
    }
}
