/*
 * Each test boots the program through the inherited startProgram, then drives the PlayerManager
 * singleton with album ids and waits with waitFor or passTimeUntil until the player reports the
 * expected album before moving on. The history the user center shows is read through titles, which
 * turns the HistoryAdapter's data into album titles without its header rows. The first two tests
 * read the list on screen. The third writes a schema-6 history.db by hand and reads it back
 * through HistorySync.loadHistory, with no screen at all.
 */
package com.pelvolio.kradio.history;

import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvolio.kradio.ScreenViews;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.bean.HeadTitleItem;
import com.pelvolio.kradio.history.sync.HistorySync;
import com.pelvolio.kradio.history.ui.HistoryAdapter;
import com.pelvolio.kradio.history.ui.HistoryFragment;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Two albums played one after the other appear in the user center's listening history; clearing
 * it through its confirm dialog empties it. A row tapped while another audio plays resumes at its
 * own place. The history an older version left in its own database is read with its categories.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends UserCenterTest {

    @Test
    public void twoPlayedAlbumsAreListedUntilTheHistoryIsCleared() throws Exception {
        // startProgram has to run before PlayerManager.getInstance, so the player is set up before
        // anything is started on it.
        startProgram();
        PlayerManager player = PlayerManager.getInstance();
        player.start(new PlayerBuilder().setId("1102").setType(0));
        // The second start waits until the first album really plays, so each album is the current
        // item before the next one replaces it.
        waitFor(() -> player.isPlaying() && "Tiny Inventors".equals(player.getCurPlayItem().getAlbumTitle()));
        player.start(new PlayerBuilder().setId("1201").setType(0));
        waitFor(() -> player.isPlaying() && "Night Train".equals(player.getCurPlayItem().getAlbumTitle()));

        // The history list lives inside the view of the fragment openUserCenter returns, so it is
        // looked up there.
        BackUserFragment center = openUserCenter(1);
        RecyclerView list = center.getView().findViewById(R.id.rv_history_list);
        waitFor(() -> titles(list).containsAll(Arrays.asList("Tiny Inventors", "Night Train")));
        // Exactly two titles are expected; titles drops HeadTitleItem rows, so header rows do not
        // add to the count.
        assertEquals(2, titles(list).size());

        // the count row's clear button asks first; the dialog's confirm clears
        HistoryFragment history = (HistoryFragment) center.getChildFragmentManager().getFragments().get(1);
        waitFor(() -> history.getView().findViewById(R.id.user_clear_his) != null);
        history.getView().findViewById(R.id.user_clear_his).performClick();
        // The one-element array lets the polling lambda keep the dialog it found, since a captured
        // local cannot be reassigned.
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) history.getFragmentManager().findFragmentByTag("clear_history")) != null
                && dialog[0].getView() != null);
        // The confirm button has a different id depending on the dialog's layout, so the center
        // one is tried first and then the bottom one.
        View define = dialog[0].getView().findViewById(R.id.tv_dialog_center_define);
        if (define == null) define = dialog[0].getView().findViewById(R.id.tv_dialog_bottom_define);
        // a person reads the question first; taps within half a second count as double taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        define.performClick();
        waitFor(() -> titles(list).isEmpty());
        // An emptied history may show up as null or as an empty list; both pass.
        assertTrue(HistoryManager.getInstance().getHistories() == null
                || HistoryManager.getInstance().getHistories().isEmpty());
    }

    @Test
    public void aRowTappedWhileAnotherAudioPlaysResumesAtItsOwnPlace() throws Exception {
        startProgram();
        PlayerManager player = PlayerManager.getInstance();
        player.start(new PlayerBuilder().setId("1102").setType(0));
        // passTimeUntil moves time on until the first album has played at least 12000 ms, so its
        // history row has a place well past the start.
        passTimeUntil(() -> "Tiny Inventors".equals(player.getCurPlayItem().getAlbumTitle()) && player.getCurPlayItem().getPosition() >= 12000);
        player.start(new PlayerBuilder().setId("1201").setType(0));
        passTimeUntil(() -> "Night Train".equals(player.getCurPlayItem().getAlbumTitle()) && player.getCurPlayItem().getPosition() >= 60000);
        RecyclerView list = openUserCenter(1).getView().findViewById(R.id.rv_history_list);
        waitFor(() -> titles(list).contains("Tiny Inventors"));
        // The saved place is taken from the row the adapter holds, not from the player, because
        // the row is what the tap resumes from.
        long saved = ((HistoryAdapter) list.getAdapter()).getDataList().stream()
                .filter(row -> "Tiny Inventors".equals(row.getRadioTitle())).findFirst().get().getPlayedTime();

        // on a slow network Night Train plays on while the program fetches the row's audio
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> new Thread(() -> {
            // Each io task runs on a new thread that first parks for 300_000_000 ns (0.3 s), so
            // every fetch on the io scheduler arrives late.
            LockSupport.parkNanos(300_000_000L);
            task.run();
        }).start()));
        // Because of the && short-circuit, seconds[0] only counts checks made after the player
        // switched to Tiny Inventors; the wait ends on the 11th of them.
        int[] seconds = {0};
        try {
            assertTrue(ScreenViews.tap(list, "Tiny Inventors"));
            // Worked example: with saved = 12000, the check below expects 7000 within 10000, so
            // any position from -3000 to 17000 passes.
            passTimeUntil(() -> "Tiny Inventors".equals(player.getCurPlayItem().getAlbumTitle()) && ++seconds[0] > 10);
        } finally {
            // The reset sits in finally, so a failed tap or wait still puts back the default io
            // scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // 5 s before the row's place (PlayControl.magicPlayPosition), and at most the 10 s since
        assertEquals(saved - 5000, player.getCurPlayItem().getPosition(), 10000);
    }

    @Test
    public void theOlderVersionsHistoryKeepsItsCategories() throws Exception {
        startProgram();
        // the database of version 6, as the older version left it
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(AppDelegate.getInstance().getApplication().getDatabasePath("history.db"), null);
        // This is the play_history layout of schema 6, which has the typeId, categoryId and
        // orderMode columns the test checks.
        old.execSQL("CREATE TABLE play_history(_id INTEGER PRIMARY KEY AUTOINCREMENT,type TEXT,radioId TEXT,radioTitle TEXT,"
                + "pic_url TEXT,audioId TEXT,audioTitle TEXT,playUrl TEXT,offlinePlayUrl TEXT,playedTime INTEGER,duration INTEGER,"
                + "isOffline INTEGER,orderNum INTEGER,shareUrl TEXT,timestamp TEXT,typeId INTEGER,categoryId INTEGER,orderMode INTEGER)");
        // Only a few columns are filled: typeId 3, categoryId 42 and orderMode -1 are the values
        // expected back, and the rest stay null.
        old.execSQL("INSERT INTO play_history(type,radioId,radioTitle,audioId,timestamp,typeId,categoryId,orderMode)"
                + " VALUES ('0','1102','Tiny Inventors','110201','1',3,42,-1)");
        // setVersion writes SQLite's user_version as 6, and close releases the file before
        // loadHistory opens it.
        old.setVersion(6);
        old.close();

        // what the launcher reads at its start to take that history over
        HistoryItem2 item = HistorySync.loadHistory().get(0);
        // Index 0 is the only row inserted above.
        assertEquals("Tiny Inventors", item.getRadioTitle());
        assertEquals(3, item.getTypeId());
        assertEquals(42, item.getCategoryId());
        assertEquals(-1, item.getOrderMode());
    }

    /**
     * Returns an empty list while the adapter or its data is still null, so waitFor can poll this
     * before the list has loaded; HeadTitleItem rows are skipped, so only album titles are
     * counted.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list.getAdapter() == null) return titles;
        List<HistoryItem2> data = ((HistoryAdapter) list.getAdapter()).getDataList();
        if (data == null) return titles;
        for (HistoryItem2 item : data) {
            if (!(item instanceof HeadTitleItem)) titles.add(item.getRadioTitle());
        }
        return titles;
    }
}
