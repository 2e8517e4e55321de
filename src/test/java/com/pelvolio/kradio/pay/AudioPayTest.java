package com.pelvolio.kradio.pay;

import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.waitFor;

import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.pay.audios.OrderAudiosDialog;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Buying the playing audio of a paid album (what the pay hint of an unpaid audio asks of
 * PayManager) shows its order at the audio's share of the album's price.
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
    }
}
