package com.pelvolio.kradio.k_pelvolio.home.playerbar;

import static com.pelvolio.kradio.ScreenViews.findAll;
import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.StandInHost.call;
import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.startedActivity;
import static com.pelvolio.kradio.StandInHost.waitFor;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.widget.HomeFunctionView;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.subscribe.SubscribeRepositoryImpl;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.kradio.user.ui.UserLoginActivity;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.account.token.AccessTokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The player bar's 收藏 while logged out leads to the login; once logged in the playing album is
 * subscribed and the button shows it. Another album, not subscribed, clears the button; tapped, it
 * subscribes that album. A radio playing an audio of that album shows the radio's own subscription.
 * Back on the album, a logout while it plays clears the button and a login shows the subscription
 * again; the button tapped again unsubscribes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerBarSubscribeTest extends HomeScreenTest {

    @Test
    public void theCollectButtonShowsAndTogglesTheSubscription() throws Exception {
        LauncherActivity home = startHome();
        View screen = home.getWindow().getDecorView();
        waitForTheStartPlay();
        waitFor(() -> tap(screen, "Night Train"));
        waitFor(() -> playing() != null && "1201".equals(playing().getAlbumId()));
        View collect = home.findViewById(R.id.player_bar_collect);
        collect.performClick();

        waitFor(() -> home.getTopFragment() instanceof BackUserFragment);
        View mine = ((BackUserFragment) home.getTopFragment()).getChildFragmentManager().getFragments().get(3).getView();
        waitFor(() -> mine.findViewById(R.id.btn_to_login).isShown());
        mine.findViewById(R.id.btn_to_login).performClick();
        UserLoginActivity login = startedActivity(home, UserLoginActivity.class);
        UserCenterTest.confirmQrLogin("Ada");
        waitFor(() -> login.isFinishing() && collect.isSelected() && subscribed("1201"));

        home.onBackPressed();
        waitFor(() -> tap(screen, "Bedtime Tales"));
        waitFor(() -> "1101".equals(playing().getAlbumId()) && !collect.isSelected());
        // the second tap waits for the program's answer to the first (a late one would mark the album again)
        List<Long> answered = new ArrayList<>();
        SubscribeRepositoryImpl.getInstance(home).addObserver(items -> items.forEach(item -> answered.add(item.getCreatedAt())));
        collect.performClick();
        passTimeUntil(() -> collect.isSelected() && subscribed("1101") && answered.contains(1101L));
        waitFor(() -> tap(screen, "Story Mix"));
        waitFor(() -> "3101".equals(playing().getRadioId()) && "1101".equals(playing().getAlbumId()) && !collect.isSelected());
        waitFor(() -> tap(screen, "Bedtime Tales"));
        waitFor(() -> "1101".equals(playing().getRadioId()) && collect.isSelected());
        // while it plays, the user logs out (the mark clears) and in again: the subscription shows without another item
        logOutAndIn(home, collect);
        waitFor(collect::isSelected);

        collect.performClick();
        waitFor(() -> !collect.isSelected() && !subscribed("1101"));
    }

    private static boolean subscribed(String album) throws Exception {
        String token = AccessTokenManager.getInstance().getKaolaAccessToken().getAccessToken();
        return call("/v2/kradio/user/issubscribe?access_token=" + token + "&id=" + album).contains("\"status\":1");
    }

    /** In the user center the user logs out (the mark clears), then logs in again by QR. */
    private static void logOutAndIn(LauncherActivity home, View collect) throws Exception {
        findAll(home.getWindow().getDecorView(), HomeFunctionView.class).get(0).getChildAt(1).performClick();
        waitFor(() -> home.getTopFragment() instanceof BackUserFragment);
        Fragment mine = ((BackUserFragment) home.getTopFragment()).getChildFragmentManager().getFragments().get(3);
        waitFor(() -> mine.getView().findViewById(R.id.btn_logout).isShown());
        mine.getView().findViewById(R.id.btn_logout).performClick();
        DialogFragment[] ask = new DialogFragment[1];
        waitFor(() -> (ask[0] = (DialogFragment) mine.getFragmentManager().findFragmentByTag("clear_history")) != null && ask[0].getView() != null);
        ask[0].getView().findViewById(R.id.tv_dialog_bottom_define).performClick();
        waitFor(() -> mine.getView().findViewById(R.id.btn_to_login).isShown() && !collect.isSelected());
        mine.getView().findViewById(R.id.btn_to_login).performClick();
        UserLoginActivity login = startedActivity(home, UserLoginActivity.class);
        UserCenterTest.confirmQrLogin("Ada");
        waitFor(() -> login.isFinishing() && UserManager.getInstance().isUserBound());
        home.onBackPressed();
    }
}
