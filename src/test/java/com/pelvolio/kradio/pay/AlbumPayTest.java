package com.pelvolio.kradio.pay;

import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.pay.album.AlbumOrderDialog;
import com.pelvolio.kradio.pay.listener.AlbumPayListener;
import com.pelvolio.kradio.pay.model.PayResult;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Buying the playing album (what the player's buy button asks of PayManager) shows the album's
 * order QR; as nobody pays it, the album stays unpaid and the dialog waits.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPayTest extends UserCenterTest {

    @Test
    public void buyingAnAlbumShowsItsQrAndItStaysUnpaid() throws Exception {
        SupportActivity host = playPaidAlbum();
        PlayItem item = PlayerManager.getInstance().getCurPlayItem();
        List<PayResult> results = new ArrayList<>();
        PayManager.getInstance().addPayListener(item, new AlbumPayListener() {
            @Override
            public void onAlbumPaid(PayResult payResult, PlayItem playItem) {
                results.add(payResult);
            }
        });

        PayManager.getInstance().pay(101, item);
        AlbumOrderDialog[] dialog = new AlbumOrderDialog[1];
        waitFor(() -> (dialog[0] = (AlbumOrderDialog) host.getSupportFragmentManager().findFragmentByTag("album")) != null
                && dialog[0].getView() != null
                // the order's pages join the dialog's pager only when the album's details arrive
                && dialog[0].getView().findViewById(R.id.tv_count_down) != null
                && ((TextView) dialog[0].getView().findViewById(R.id.tv_count_down)).getText().length() > 0);
        // the order's QR counts down from the 15 minutes the server gives it
        String countdown = ((TextView) dialog[0].getView().findViewById(R.id.tv_count_down)).getText().toString();
        assertTrue(countdown, countdown.matches("等待付款：1[45]分\\d\\d秒"));

        // the program polls the order's state; the stand-in billing answers unpaid
        long end = System.currentTimeMillis() + 3000;
        passTimeUntil(() -> System.currentTimeMillis() > end);
        assertTrue(results.isEmpty());
        assertTrue(dialog[0].getDialog().isShowing());
    }

    /** A logged-in user plays the paid album 1202; returns the activity its pay dialogs show on. */
    static SupportActivity playPaidAlbum() throws Exception {
        startProgram();
        loginByQr("Ada");
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        PlayerManager.getInstance().start(new PlayerBuilder().setId("1202").setType(0));
        waitFor(() -> PlayerManager.getInstance().getCurPlayItem() != null
                && "1202".equals(PlayerManager.getInstance().getCurPlayItem().getAlbumId()));
        return host;
    }
}
