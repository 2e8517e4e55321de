/*
 * Drives the categories screen opened from the launcher: it checks the root tabs, the first
 * subcategory and its albums with their listen counts, then taps an album and checks the player's
 * album and audio ids. In the middle it tests SubcategoryModel on its own by putting its own
 * OperationRequest in place. At the end it pushes a SubcategoryFragment for category 400 and polls
 * its adapter until the tapped station is marked selected.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.category.SubcategoryFragment;
import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.operation.OperationRequest;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends HomeScreenTest {

    @Test
    public void aCategoryOpensListsItsItemsAndPlaysOne() throws Exception {
        LauncherActivity home = startHome();
        View categories = openCategories(home);
        // The assertions below run only after the start play, so they read a screen that has
        // settled.
        waitForTheStartPlay();

        // the root categories are the tabs; the first, Stories, opens on its first subcategory,
        // Children, whose albums are listed
        waitFor(() -> texts(categories).contains("Tiny Inventors"));
        List<String> shown = texts(categories);
        // Each failure message prints the full list of texts on screen, which shows what was there
        // instead.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "Stories", "Knowledge", "Broadcast", "Children", "Fiction", "Bedtime Tales")));
        assertFalse(shown.toString(), shown.contains("Night Train"));
        // each album shows its listen count
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("52000", "18000")));

        assertTrue(tap(categories, "Tiny Inventors"));
        waitFor(() -> playing() != null && "1102".equals(playing().getAlbumId()));
        // The tapped album is expected to start at audio 1102001.
        assertEquals(1102001L, playing().getAudioId());

        // a category whose first page of members is empty still answers, with no items
        SubcategoryModel model = new SubcategoryModel(null);
        // Overriding operationRequest keeps the model off the network: the callback gets an empty
        // page synchronously, inside the call.
        model.operationRequest = new OperationRequest() {
            @Override
            public void getCategoryMemberList(String code, int pageNum, int pageSize,
                                              HttpCallback<BasePageResult<List<CategoryMember>>> callback) {
                BasePageResult<List<CategoryMember>> page = new BasePageResult<>();
                page.setDataList(new ArrayList<>());
                callback.onSuccess(page);
            }
        };
        // answers records both success and error calls, so the check below needs exactly one
        // success with an empty list and no error; it can run right after the call because the
        // callback above is synchronous.
        List<Object> answers = new ArrayList<>();
        model.loadCategoryMembers("101", new HttpCallback<List<PlayInfo>>() {
            @Override
            public void onSuccess(List<PlayInfo> list) {
                answers.add(list);
            }

            @Override
            public void onError(ApiException e) {
                answers.add(e);
            }
        });
        assertEquals(Collections.singletonList(Collections.emptyList()), answers);

        // the subcategory page of Broadcast marks the station the player goes on to play
        SubcategoryFragment page = new SubcategoryFragment();
        Bundle args = new Bundle();
        // The category id goes in as a long under "category_id"; 400 is the id the test expects to
        // be Broadcast.
        args.putLong("category_id", 400);
        page.setArguments(args);
        // The page is pushed through the activity's support delegate, like the program's own
        // navigation.
        home.getSupportDelegate().start(page);
        // The tap is retried until the page has a view and a "City News" text to tap.
        waitFor(() -> page.getView() != null && tap(page.getView(), "City News"));
        RecyclerView grid = page.getView().findViewById(R.id.grv_subcategory_content);
        // The check matches the item whose getImageUrl equals "City News" and waits until that
        // item is selected.
        waitFor(() -> ((SubCategoryAdapter) grid.getAdapter()).getDataList().stream()
                .anyMatch(item -> "City News".equals(item.getImageUrl()) && item.isSelected()));
    }
}
