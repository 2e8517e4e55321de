/*
 * Starts the home, waits for its first play, logs in, plays the radio "Story Mix" from its card
 * and opens the player. The player is expected to start the radio again, so the test waits for a
 * new playing item before it checks that the playing audio's row in the list is selected.
 */
package com.pelvolio.kradio.player.ui.horizontal;

import static com.pelvolio.kradio.ScreenViews.findAll;
import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;

import android.view.View;
import android.widget.TextView;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logged in, a radio's play list marks the playing audio's row, also after the player, opened
 * for the first time since the login, has loaded and started the radio again.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayListTest extends HomeScreenTest {

    @Test
    public void theRadiosListMarksThePlayingAudio() throws Exception {
        LauncherActivity home = startHome();
        waitForTheStartPlay();
        UserCenterTest.loginByQr("Ada");
        waitFor(() -> tap(home.getWindow().getDecorView(), "Story Mix"));
        // The item is kept only once this radio has started, so that the next wait can tell the
        // player's new item apart from it.
        waitFor(() -> "3101".equals(playing().getRadioId()) && started());
        PlayItem before = playing();
        RadioPlayerFragment player = RadioPlayerTest.openPlayer(home);
        // `!=` compares references, so any new item object counts, even one for the same audio;
        // the advert must also be over before the list is read.
        waitFor(() -> playing() != before && started() && !PlayerManagerHelper.getInstance().isAdPlaying());
        passTimeUntil(() -> playing().getAudioId() == 1101001L && marked(player.mPlayListView, "The Lost Kite"));
    }

    /**
     * True if any TextView under the list has exactly the title as its text and is selected;
     * `contentEquals` needs a full match, so a text such as "1 The Lost Kite" does not count.
     */
    private static boolean marked(View list, String title) {
        return findAll(list, TextView.class).stream().anyMatch(text -> title.contentEquals(text.getText()) && text.isSelected());
    }
}
