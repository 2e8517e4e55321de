/*
 * Two checks of the home screen cards. One taps a radio card and a single-audio card on the live
 * screen and waits for the player and the player bar to follow. The other calls
 * DataConverter.memberToCell directly on hand-made column members, with no screen.
 */
package com.pelvolio.kradio.k_pelvolio.home.list;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.k_pelvolio.home.data.DataConverter;
import com.pelvolio.kradio.k_pelvolio.home.item.FunctionPairCell;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCardCell;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.opensdk.api.operation.model.column.CategoryColumnMember;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeCardTest extends HomeScreenTest {

    @Test
    public void aHomeCardPlaysItsItem() throws Exception {
        View screen = startHome().getWindow().getDecorView();
        waitForTheStartPlay();

        // the "Recommended" column's radio card "Story Mix" plays the radio from its first audio,
        // whose title the player bar shows
        waitFor(() -> tap(screen, "Story Mix"));
        // The card has to set the radio id and also get playback started; started comes from the
        // base class.
        waitFor(() -> playing() != null && "3101".equals(playing().getRadioId()) && started());
        // A radio card plays its first audio, here 1101001.
        assertEquals(1101001L, playing().getAudioId());
        waitFor(() -> texts(screen).contains("The Lost Kite"));

        // its single-audio card "Silk and Salt" plays that audio, which the player bar shows
        waitFor(() -> tap(screen, "Silk and Salt"));
        // A single-audio card plays exactly its own audio id, and the check also needs the player
        // to be playing.
        waitFor(() -> playing() != null && playing().getAudioId() == 2101001L
                && PlayerManager.getInstance().isPlaying());
        // The player bar shows the title with a prefix in front of it, so the whole string is
        // matched.
        waitFor(() -> texts(screen).contains("第1期  Silk and Salt"));
    }

    @Test
    public void aSmallFunctionCellBeforeABigOneIsKept() {
        List<CategoryColumnMember> members = new ArrayList<>();
        // Two members in the order SMALL then BIG, each titled with its own displayStyle so the
        // cell built from it can be recognized.
        for (String style : new String[]{"SMALL", "BIG"}) {
            CategoryColumnMember member = new CategoryColumnMember();
            member.setTitle(style);
            member.setExtInfo(Collections.singletonMap("displayStyle", style));
            members.add(member);
        }
        // The small member has to come back as the left cell of some FunctionPairCell, which shows
        // that it is not lost when a big one follows it.
        List<HomeCell> cells = DataConverter.memberToCell(members, new HomeCardCell());
        assertTrue(cells.stream().anyMatch(cell -> cell instanceof FunctionPairCell
                && ((FunctionPairCell) cell).leftCell != null && "SMALL".equals(((FunctionPairCell) cell).leftCell.title)));
    }
}
