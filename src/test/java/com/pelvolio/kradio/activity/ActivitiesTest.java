package com.pelvolio.kradio.activity;

import static com.pelvolio.kradio.StandInHost.startedActivity;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvolio.kradio.activity.ui.ActivitiesActivity;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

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

    @Test
    public void theNoNetworkPageGoesOnceTheListLoads() throws Exception {
        startProgram();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentSession.builder("ActivityComponent").setTag("startActivity")
                .putParam("context", home).build().clearCallback();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        ActivityController<ActivitiesActivity> screen = Robolectric.buildActivity(ActivitiesActivity.class, started[0]).setup();
        View noNetwork = screen.get().findViewById(R.id.tv_network_nosign);
        assertTrue(noNetwork.isShown());

        // the network is back when the user returns to the screen
        network.setActiveNetworkInfo(connected);
        screen.pause().resume();
        RecyclerView list = screen.get().findViewById(R.id.rv_sub);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertFalse(noNetwork.isShown());
    }
}
