/*
 * Drives search end to end from the home screen. The home's function view starts SearchActivity,
 * and the test builds that activity itself from the captured intent. Hot words, the empty-query
 * check, associations, highlighted results, playback and history then run in order on that one
 * activity, so each step relies on the state the one before it left. In particular, the history
 * check only passes because the earlier search stored "moon". A SearchFragment started inside the
 * home then repeats the suggestion path and the keyboard's search key. Each assertion is preceded
 * by waitFor or passTimeUntil, so asynchronous server answers and view updates land first.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import static com.pelvolio.kradio.ScreenViews.findAll;
import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.widget.HomeFunctionView;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HomeScreenTest {

    @Test
    public void searchFromTheHomeShowsHotWordsSuggestionsHighlightedMatchesPlaysAndKeepsHistory() throws Exception {
        // the home's function view opens the search screen through "SearchComponent" (its taps
        // count once time has passed since the start)
        LauncherActivity home = startHome();
        waitForTheStartPlay();
        // The click below uses the first HomeFunctionView's first child, so at least one must
        // exist in the decor view before it.
        passTimeUntil(() -> !findAll(home.getWindow().getDecorView(), HomeFunctionView.class).isEmpty());
        findAll(home.getWindow().getDecorView(), HomeFunctionView.class).get(0).getChildAt(0).performClick();
        // A one-element array lets the lambda keep the intent it polls, since a lambda can only
        // capture effectively final locals. getNextStartedActivity removes each intent it returns,
        // so other started activities are skipped until the search one appears.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null
                && SearchActivity.class.getName().equals(started[0].getComponent().getClassName()));
        // Robolectric does not launch started activities itself, so the test builds SearchActivity
        // from the captured intent to carry its extras.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started[0]).setup().get();

        // hot words: the catalog's most listened albums
        RecyclerView hot = search.findViewById(R.id.rv_hot_search_words);
        // The null check comes first because the adapter is only set once the hot words arrive.
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        assertTrue(((SearchHistoryAdapter) hot.getAdapter()).getDataList().contains("Night Train"));

        // an empty query is refused: no search starts (no loading state) and nothing enters the history
        search.findViewById(R.id.tv_search).performClick();
        // The loading view staying GONE is the sign that no request was started.
        assertEquals(View.GONE, search.findViewById(R.id.search_loading).getVisibility());
        assertFalse(SearchHistoryManager.getInstance().getHistory().contains(""));

        // typing shows associations
        EditText word = search.findViewById(R.id.et_search_word);
        // setText triggers the field's text listener the same way typing does.
        word.setText("moon");
        RecyclerView associations = search.findViewById(R.id.rv_associate_list);
        waitFor(() -> associations.getVisibility() == View.VISIBLE && associations.getAdapter().getItemCount() > 0);
        assertEquals("Moon Boat", ((AssociateAdapter) associations.getAdapter()).getItemData(0).getText());

        // a search lists the matches with the typed word highlighted
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView results = search.findViewById(R.id.rv_search_results);
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.findViewHolderForAdapterPosition(0) != null);
        View row = results.findViewHolderForAdapterPosition(0).itemView;
        CharSequence title = ((TextView) row.findViewById(R.id.tv_search_title)).getText();
        assertEquals("Moon Boat", title.toString());
        // Worked example: the query "moon" is four characters and "Moon Boat" starts with "Moon",
        // so exactly one span from 0 to 4 (end exclusive) is expected even though the letter case
        // differs.
        ForegroundColorSpan[] spans = ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, ((Spanned) title).getSpanStart(spans[0]));
        assertEquals(4, ((Spanned) title).getSpanEnd(spans[0]));

        // a result plays
        row.performClick();
        // Playback needs simulated time to advance, hence passTimeUntil rather than waitFor.
        passTimeUntil(() -> PlayerManager.getInstance().isPlaying()
                && "Moon Boat".equals(PlayerManager.getInstance().getCurPlayItem().getTitle()));

        // back at the history, the query is there
        word.setText("");
        RecyclerView history = search.findViewById(R.id.rv_search_history_tags);
        assertEquals(View.VISIBLE, history.getVisibility());
        List<String> tags = ((SearchHistoryAdapter) history.getAdapter()).getDataList();
        // The history keeps the typed query "moon", not the title of the result that was played.
        assertTrue(tags.contains("moon"));

        // the search page in the home takes typing as well: a typed word asks for suggestions
        SearchFragment page = new SearchFragment();
        // getSupportDelegate().start pushes the fragment onto the home's own fragment stack, so
        // its view appears only after the transaction runs.
        home.getSupportDelegate().start(page);
        waitFor(() -> page.getView() != null);
        ((EditText) page.getView().findViewById(R.id.et_search_word)).setText("moon");
        RecyclerView suggestions = page.getView().findViewById(R.id.rv_associate_list);
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getItemCount() > 0);
        assertEquals("Moon Boat", ((AssociateAdapter) suggestions.getAdapter()).getItemData(0).getText());
        // and the keyboard's search key searches the word
        ((EditText) page.getView().findViewById(R.id.et_search_word)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = page.getView().findViewById(R.id.rv_search_results);
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() > 0);
    }
}
