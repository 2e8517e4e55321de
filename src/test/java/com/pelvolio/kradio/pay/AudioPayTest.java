package com.pelvolio.kradio.pay;

import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvolio.ad.ADDataHandle.GetAdDataMap;
import com.pelvolio.ad.KradioAdAudioManager;
import com.pelvolio.ad.adreport.AdReportImpl;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.pay.audios.OrderAudiosDialog;
import com.pelvolio.kradio.player.bean.AdPlayItem;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.user.ui.UserLoginActivity;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Buying the playing audio of a paid album (what the pay hint of an unpaid audio asks of
 * PayManager) shows its order at the audio's share of the album's price. Once the hint has ended, a
 * free album plays: its audio advert first, then its audio. Asked for while logged out, the paid
 * audio plays the login hint; asked again after login, its order opens.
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
        startAds();
        hintEnds();
        player.start(new PlayerBuilder().setId("1101").setType(0));
        passTimeUntil(() -> player.getCurrentTempTaskPlayItem() instanceof AdPlayItem && player.isPlaying());
        passTimeUntil(() -> !(player.getCurrentTempTaskPlayItem() instanceof AdPlayItem) && player.isPlaying());
        assertEquals(1101001L, player.getCurPlayItem().getAudioId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAudioAskedAgainAfterLoginOpensItsOrder() throws Exception {
        startProgram();
        startAds();
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // what the paid album's home card does
        PlayerManagerHelper.getInstance().startPlay("1202", 0);

        // logged out, the login hint plays and the program opens its login page; after the hint
        // the user logs in
        Intent[] next = new Intent[1];
        passTimeUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        hintEnds();
        ActivityController<UserLoginActivity> login = Robolectric.buildActivity(UserLoginActivity.class, next[0]).setup();
        confirmQrLogin("Ada");
        waitFor(() -> login.get().isFinishing());
        login.pause().stop().destroy(); // the system's part once the page finishes

        // asked again, the audio's order opens
        PlayerManagerHelper.getInstance().startPlay("1202", 0);
        passTimeUntil(() -> home.getSupportFragmentManager().findFragmentByTag("audios") instanceof OrderAudiosDialog);
    }

    /** What HubActivity does for ads once the SDK is active. */
    static void startAds() throws Exception {
        GetAdDataMap.getInstance().getAdData();
        waitFor(() -> GetAdDataMap.getInstance().mState == GetAdDataMap.STATE_SUCCESS);
        AdvertisingManager.getInstance().setReporter(new AdReportImpl());
        KradioAdAudioManager.getInstance().init();
    }

    /** Passes the time while the pay hint (temp task 2) plays, to its end. */
    private static void hintEnds() throws Exception {
        PlayerManager player = PlayerManager.getInstance();
        passTimeUntil(() -> player.getCurrentTempTaskPlayItem() instanceof TempTaskPlayItem
                && ((TempTaskPlayItem) player.getCurrentTempTaskPlayItem()).getTempTaskType() == 2 && player.isPlaying());
        passTimeUntil(() -> !player.isPlaying());
    }
}
