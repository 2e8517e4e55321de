package com.pelvolio.kradio.history;

import static com.pelvolio.kradio.StandInHost.call;
import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static com.pelvolio.kradio.history.HistoryTest.titles;

import android.support.v7.widget.RecyclerView;

import com.pelvolio.kradio.history.db.repository.UploadHistoryManager;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A logged-in user's listening time goes to the user's history on the server, which the user center
 * lists (it keeps only the rows the server has). A class of its own, since the program's singletons
 * outlive a test method.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggedInHistoryTest extends UserCenterTest {

    @Test
    public void theUploadedListeningTimeIsListed() throws Exception {
        startProgram();
        loginByQr("Ada");
        // the history follows the login as its observer hears of it
        waitFor(() -> HistoryManager.getInstance().isUserBound());
        PlayerManager player = PlayerManager.getInstance();
        player.start(new PlayerBuilder().setId("1102").setType(0));
        waitFor(() -> player.isPlaying() && "Tiny Inventors".equals(player.getCurPlayItem().getAlbumTitle()));
        player.start(new PlayerBuilder().setId("1201").setType(0));
        passTimeUntil(() -> "Night Train".equals(player.getCurPlayItem().getAlbumTitle()) && player.getCurPlayItem().getPosition() > 3000);

        // what the upload timer and the logout do: the pending listening time goes to the server
        UploadHistoryManager.getInstance().flushAndStop();
        // it goes over the push socket, the user center asks by HTTP (and drops the rows the server lacks): the server has it first
        String token = AccessTokenManager.getInstance().getKaolaAccessToken().getAccessToken();
        waitFor(() -> call("/v2/kradio/user/historylist?access_token=" + token).contains("\"radioTitle\":\"Night Train\""));
        RecyclerView list = openUserCenter(1).getView().findViewById(R.id.rv_history_list);
        waitFor(() -> titles(list).containsAll(Arrays.asList("Tiny Inventors", "Night Train")));
    }
}
