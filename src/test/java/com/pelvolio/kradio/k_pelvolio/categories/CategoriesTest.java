package com.pelvolio.kradio.k_pelvolio.categories;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelvolio.kradio.HomeScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends HomeScreenTest {

    @Test
    public void aCategoryOpensListsItsItemsAndPlaysOne() throws Exception {
        View categories = openCategories(startHome());
        waitForTheStartPlay();

        // the root categories are the tabs; the first, Stories, opens on its first subcategory,
        // Children, whose albums are listed
        waitFor(() -> texts(categories).contains("Tiny Inventors"));
        List<String> shown = texts(categories);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "Stories", "Knowledge", "Broadcast", "Children", "Fiction", "Bedtime Tales")));
        assertFalse(shown.toString(), shown.contains("Night Train"));

        assertTrue(tap(categories, "Tiny Inventors"));
        waitFor(() -> playing() != null && "1102".equals(playing().getAlbumId()));
        assertEquals(1102001L, playing().getAudioId());
    }
}
