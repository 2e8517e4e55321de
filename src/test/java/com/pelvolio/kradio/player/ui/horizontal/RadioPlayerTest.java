package com.pelvolio.kradio.player.ui.horizontal;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioPlayerTest extends HomeScreenTest {

    @Test
    public void thePlayerShowsThePlayingItemsListAndMovesToTheNext() throws Exception {
        LauncherActivity home = startHome();
        waitForTheStartPlay();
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

    private static boolean audioPlays() {
        return !PlayerManagerHelper.getInstance().isAdPlaying() && PlayerManager.getInstance().isPlaying();
    }

    static RadioPlayerFragment openPlayer(LauncherActivity home) throws Exception {
        home.findViewById(R.id.player_bar_constrantlayout_rl).performClick();
        waitFor(() -> home.getTopFragment() instanceof RadioPlayerFragment);
        return (RadioPlayerFragment) home.getTopFragment();
    }

    /** The text of the row that shows the audio's title (after its episode number), or null. */
    static String row(View list, String title) {
        for (String text : texts(list)) {
            if (text.endsWith(title)) {
                return text;
            }
        }
        return null;
    }
}
