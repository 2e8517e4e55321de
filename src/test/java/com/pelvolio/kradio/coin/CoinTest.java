package com.pelvolio.kradio.coin;

import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;

import android.arch.lifecycle.ViewModelProviders;

import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.opensdk.account.token.AccessTokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The coin score the home keeps (its CoinViewModel, refreshed once the user is logged in) is the
 * server's count, and follows it when the server changes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinTest extends UserCenterTest {

    @Test
    public void theCoinScoreIsTheServersCount() throws Exception {
        startProgram();
        loginByQr("Ada");
        String uid = AccessTokenManager.getInstance().getKaolaAccessToken().getUserId();
        setCoins(uid, 42);
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        CoinViewModel coins = ViewModelProviders.of(host).get(CoinViewModel.class);
        waitFor(() -> Boolean.TRUE.equals(coins.getLoginState().getValue()));
        coins.refreshCoinCount();
        // the count comes over the push socket, which a slow machine can lose first; it reconnects 2 s later by the program's clock
        passTimeUntil(() -> Integer.valueOf(42).equals(coins.getCoinCount().getValue()));
        setCoins(uid, 45);
        passTimeUntil(() -> Integer.valueOf(45).equals(coins.getCoinCount().getValue()));
    }

    private static void setCoins(String uid, int count) throws Exception {
        StandInHost.call("/standin/coins?uid=" + uid + "&integral=" + count);
    }
}
