package com.pelvolio.kradio.pay;

import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.waitFor;

import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.pay.audios.OrderAudiosDialog;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        startProgram();
        loginByQr("Ada");
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        PlayerManager.getInstance().start(new PlayerBuilder().setId("1202").setType(0));
        waitFor(() -> PlayerManager.getInstance().getCurPlayItem() != null
                && "1202".equals(PlayerManager.getInstance().getCurPlayItem().getAlbumId()));

        PayManager.getInstance().pay(102, PlayerManager.getInstance().getCurPlayItem());
        OrderAudiosDialog[] dialog = new OrderAudiosDialog[1];
        waitFor(() -> (dialog[0] = (OrderAudiosDialog) host.getSupportFragmentManager().findFragmentByTag("audios")) != null
                && dialog[0].getView() != null && texts(dialog[0].getView()).contains("¥4.95"));
    }
}
