package com.pelvolio.kradio.activity;

import static com.pelvolio.kradio.StandInHost.startedActivity;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelvolio.kradio.activity.ui.ActivitiesActivity;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The page jumper's call ("ActivityComponent") opens the promotions screen, which lists the
 * activities the stand-in server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest extends UserCenterTest {

    @Test
    public void promotionsListTheServersActivities() throws Exception {
        startProgram();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentSession.builder("ActivityComponent").setTag("startActivity")
                .putParam("context", home).build().clearCallback();

        ActivitiesActivity screen = startedActivity(home, ActivitiesActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_sub);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_activity);
        assertEquals("Spring listening week", title.getText().toString());
    }
}
