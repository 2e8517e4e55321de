package com.pelvolio.kradio.player.ui.horizontal;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.utils.PlayStateCache;
import com.pelvolio.kradio.user.ui.UserLoginActivity;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RadioPlayerTest extends HomeScreenTest {

    @Test
    public void thePlayerShowsThePlayingItemsListAndMovesToTheNext() throws Exception {
        LauncherActivity home = startHome();
        // play the album "Night Train" from its home card, then open the player from the bar
        waitFor(() -> tap(home.getWindow().getDecorView(), "Night Train"));
        waitFor(() -> playing() != null && playing().getAudioId() == 1201001L);
        RadioPlayerFragment player = openPlayer(home);

        // the play list is the album's audios
        waitFor(() -> row(player.mPlayListView, "The Conductor") != null);
        assertTrue(texts(player.mPlayListView).toString(), row(player.mPlayListView, "Departure") != null
                && row(player.mPlayListView, "Carriage Nine") != null);

        // next (on the bar under the player) plays the album's second audio, a row its own audio;
        // both refuse while the advert before an audio plays, so that is let end first
        passTimeUntil(RadioPlayerTest::audioPlays);
        home.findViewById(R.id.player_bar_next).performClick();
        waitFor(() -> playing().getAudioId() == 1201002L);
        passTimeUntil(RadioPlayerTest::audioPlays);
        assertTrue(tap(player.mPlayListView, row(player.mPlayListView, "The Conductor")));
        waitFor(() -> playing().getAudioId() == 1201003L);
    }

    // a sandbox of its own (the extra package sets it apart): the program keeps static state from the other test
    @Test
    @Config(instrumentedPackages = "com.pelvolio.kradio.player")
    public void anAudiosSubscribeIconSubscribesItAndTheReopenedListShowsIt() throws Exception {
        LauncherActivity home = startHome();
        // the user logs in on the program's login page, then plays "Night Train" and opens the player
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        UserCenterTest.confirmQrLogin("Ada");
        waitFor(login::isFinishing);
        waitFor(() -> tap(home.getWindow().getDecorView(), "Night Train"));
        waitFor(() -> playing() != null && playing().getAudioId() == 1201001L);
        RadioPlayerFragment player = openPlayer(home);

        // once the list has asked the audio's state, a tap on its icon subscribes it
        waitFor(() -> subscribeIcon(player, "Carriage Nine") != null && PlayStateCache.getInstance().hasState(1201002L));
        subscribeIcon(player, "Carriage Nine").performClick();
        waitFor(() -> subscribed(subscribeIcon(player, "Carriage Nine")));

        // the list reopened asks the server again and shows the audio subscribed
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RadioPlayerFragment reopened = openPlayer(home);
        waitFor(() -> subscribed(subscribeIcon(reopened, "Carriage Nine")));
    }

    private static boolean audioPlays() {
        return !PlayerManagerHelper.getInstance().isAdPlaying() && PlayerManager.getInstance().isPlaying();
    }

    private static RadioPlayerFragment openPlayer(LauncherActivity home) throws Exception {
        home.findViewById(R.id.player_bar_constrantlayout_rl).performClick();
        waitFor(() -> home.getTopFragment() instanceof RadioPlayerFragment);
        return (RadioPlayerFragment) home.getTopFragment();
    }

    /** The subscribe icon of the play list's row that shows the audio's title, or null. */
    private static ImageView subscribeIcon(RadioPlayerFragment player, String title) {
        RecyclerView rows = player.mPlayListView.findViewById(R.id.play_list_recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (row(rows.getChildAt(i), title) != null) {
                return rows.getChildAt(i).findViewById(R.id.iv_item_subscribe);
            }
        }
        return null;
    }

    private static boolean subscribed(ImageView icon) {
        return icon != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.player_item_sub_icon_select;
    }

    /** The text of the row that shows the audio's title (after its episode number), or null. */
    private static String row(View list, String title) {
        for (String text : texts(list)) {
            if (text.endsWith(title)) {
                return text;
            }
        }
        return null;
    }
}
