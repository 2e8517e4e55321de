package com.pelvolio.kradio.player.ui.horizontal;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A broadcast played from the history of the user center opened over the player removes the
 * player, and the home comes back under the user center; the user center still hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterOverPlayerTest extends HomeScreenTest {

    @Test
    public void theHomeDoesNotShowThroughTheUserCenter() throws Exception {
        LauncherActivity home = startHome();
        waitForTheStartPlay();
        // the station "City News" plays once from its home card, so it is in the history
        tapHomeCard(home, "City News");
        waitFor(() -> playing() != null && "4101".equals(playing().getRadioId()) && started());
        tapHomeCard(home, "Night Train");
        waitFor(() -> playing() != null && playing().getAudioId() == 1201001L && started());
        RadioPlayerFragment player = RadioPlayerTest.openPlayer(home);

        // logged out, 订阅 opens the user center over the player; its history's station row plays it
        player.mSubscribeLayout.performClick();
        waitFor(() -> home.getTopFragment() instanceof BackUserFragment);
        View center = ((BackUserFragment) home.getTopFragment()).getView();
        waitFor(() -> tap(center, "收听历史"));
        waitFor(() -> texts(center).contains("City News  FM 101.8"));
        waitFor(() -> tap(center.findViewById(R.id.rv_history_list), "City News  FM 101.8"));
        passTimeUntil(() -> "4101".equals(playing().getRadioId()) && started() && !player.isAdded());

        // the user center's empty part below its rows shows nothing of the home's cards
        View screen = home.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1280, 720);
        Bitmap shot = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // the part looked at starts below the lowest history row: the earlier plays may be saved by now
        RecyclerView rows = center.findViewById(R.id.rv_history_list);
        int top = 420;
        for (int i = 0; i < rows.getChildCount(); i++) {
            int[] at = new int[2];
            rows.getChildAt(i).getLocationInWindow(at);
            top = Math.max(top, at[1] + rows.getChildAt(i).getHeight());
        }
        assertTrue("the history's rows leave room below them", top < 560);
        int lit = 0;
        for (int y = top; y < 600; y++) {
            for (int x = 0; x < 1280; x++) {
                if (shot.getPixel(x, y) != Color.BLACK) lit++;
            }
        }
        assertEquals("pixels of the home drawn through the user center", 0, lit);
    }
}
