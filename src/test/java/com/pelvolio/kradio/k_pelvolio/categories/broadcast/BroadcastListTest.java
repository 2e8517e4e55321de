/*
 * Walks the Broadcast category from the categories screen: tapping it lists its areas, and tapping
 * an area makes a BroadcastListFragment the top fragment. The station rows are then checked by
 * text prefix through shows.
 */
package com.pelvolio.kradio.k_pelvolio.categories.broadcast;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroadcastListTest extends HomeScreenTest {

    @Test
    public void aBroadcastAreaListsItsStations() throws Exception {
        LauncherActivity home = startHome();
        View categories = openCategories(home);

        // the Broadcast category lists its areas; an area opens the list of its stations
        waitFor(() -> tap(categories, "Broadcast"));
        // Waiting for "Coast" makes sure the area list has loaded before "Capital" is tapped.
        waitFor(() -> texts(categories).contains("Coast"));
        assertTrue(tap(categories, "Capital"));
        // The station screen is read only once the top fragment is a BroadcastListFragment,
        // because its view is taken from there.
        waitFor(() -> home.getTopFragment() instanceof BroadcastListFragment);
        View stations = ((BroadcastListFragment) home.getTopFragment()).getView();
        // each row starts with its station's name (then its frequency)
        waitFor(() -> shows(stations, "Traffic Radio"));
        assertTrue(texts(stations).toString(), shows(stations, "City News"));
        assertFalse(texts(stations).toString(), shows(stations, "Coast Music"));
    }

    /**
     * Returns true at the first text that starts with the station name, and false if none does, an
     * empty screen included.
     */
    private static boolean shows(View screen, String station) {
        for (String text : texts(screen)) {
            if (text.startsWith(station)) {
                return true;
            }
        }
        return false;
    }
}
