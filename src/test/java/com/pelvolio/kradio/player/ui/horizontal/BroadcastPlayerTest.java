package com.pelvolio.kradio.player.ui.horizontal;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.startedActivity;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroadcastPlayerTest extends HomeScreenTest {

    @Test
    public void theBroadcastPlayerSwitchesChannel() throws Exception {
        LauncherActivity home = startHome();
        waitForTheStartPlay();
        // a station of the home's Broadcast column plays, with the column's stations as channels;
        // the home list is swiped to it first
        tapHomeCard(home, "City News");
        waitFor(() -> playing() != null && "4101".equals(playing().getRadioId()));
        home.findViewById(R.id.player_bar_constrantlayout_rl).performClick();
        BroadcastPlayerActivity player = startedActivity(home, BroadcastPlayerActivity.class);
        View channels = player.findViewById(R.id.broadcast_player_horizontal_sv);
        waitFor(() -> texts(channels).contains("Traffic Radio"));
        assertTrue(texts(channels).contains("City News"));
        // the playing channel's row shows its live label, though a home card's name has no frequency
        View row = null;
        for (int i = 0; i < ((ViewGroup) channels).getChildCount(); i++) {
            if (texts(((ViewGroup) channels).getChildAt(i)).contains("City News")) {
                row = ((ViewGroup) channels).getChildAt(i);
            }
        }
        TextView label = row.findViewById(R.id.tv_broadcast_type);
        assertTrue(label.isShown());
        assertEquals(player.getString(R.string.broadcast_living_str2), label.getText().toString());

        // tapping the next channel moves to it and plays it
        assertTrue(tap(channels, "Traffic Radio"));
        passTimeUntil(() -> "4102".equals(playing().getRadioId()));
    }
}
