package com.pelvolio.kradio.pay;

import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;

import com.pelvolio.ad.ADDataHandle.GetAdDataMap;
import com.pelvolio.ad.KradioAdAudioManager;
import com.pelvolio.ad.adreport.AdReportImpl;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.pay.audios.OrderAudiosDialog;
import com.pelvolio.kradio.player.bean.AdPlayItem;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Buying the playing audio of a paid album (what the pay hint of an unpaid audio asks of
 * PayManager) shows its order at the audio's share of the album's price. Once the hint has ended, a
 * free album plays: its audio advert first, then its audio.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPayTest extends UserCenterTest {

    @Test
    public void buyingAnAudioShowsItsOrder() throws Exception {
        SupportActivity host = AlbumPayTest.playPaidAlbum();

        PayManager.getInstance().pay(102, PlayerManager.getInstance().getCurPlayItem());
        OrderAudiosDialog[] dialog = new OrderAudiosDialog[1];
        waitFor(() -> (dialog[0] = (OrderAudiosDialog) host.getSupportFragmentManager().findFragmentByTag("audios")) != null
                && dialog[0].getView() != null && texts(dialog[0].getView()).contains("¥4.95"));

        // what HubActivity does for ads; the hint ends, then the free album 1101 is played
        PlayerManager player = PlayerManager.getInstance();
        GetAdDataMap.getInstance().getAdData();
        waitFor(() -> GetAdDataMap.getInstance().mState == GetAdDataMap.STATE_SUCCESS);
        AdvertisingManager.getInstance().setReporter(new AdReportImpl());
        KradioAdAudioManager.getInstance().init();
        passTimeUntil(() -> player.getCurrentTempTaskPlayItem() instanceof TempTaskPlayItem
                && ((TempTaskPlayItem) player.getCurrentTempTaskPlayItem()).getTempTaskType() == 2 && player.isPlaying());
        passTimeUntil(() -> !player.isPlaying());
        player.start(new PlayerBuilder().setId("1101").setType(0));
        passTimeUntil(() -> player.getCurrentTempTaskPlayItem() instanceof AdPlayItem && player.isPlaying());
        passTimeUntil(() -> !(player.getCurrentTempTaskPlayItem() instanceof AdPlayItem) && player.isPlaying());
        assertEquals(1101001L, player.getCurPlayItem().getAudioId());
    }
}
