package com.pelvolio.kradio.player.ui.horizontal;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static com.pelvolio.kradio.player.ui.horizontal.RadioPlayerTest.openPlayer;
import static com.pelvolio.kradio.player.ui.horizontal.RadioPlayerTest.row;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.player.utils.PlayStateCache;
import com.pelvolio.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The play list's subscribe icon subscribes its audio; the reopened list shows it. */
@RunWith(RobolectricTestRunner.class)
public class PlayListSubscribeTest extends HomeScreenTest {

    @Test
    public void anAudiosSubscribeIconSubscribesItAndTheReopenedListShowsIt() throws Exception {
        LauncherActivity home = startHome();
        // the user logs in on the program's login page, then plays "Night Train" and opens the player
        UserCenterTest.loginByQr("Ada");
        waitForTheStartPlay();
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
}
