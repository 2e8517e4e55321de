package com.pelvolio.kradio.pay;

import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static org.junit.Assert.assertEquals;

import com.pelvolio.kradio.common.state.SwitchFlag;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.pay.audios.OrderAudiosDialog;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.launcher.LauncherActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * A home closed while its audio keeps playing and then opened again waits for a paid audio's order
 * once. A class of its own, as a home's teardown trips on what an earlier test in the JVM left
 * registered.
 */
@RunWith(RobolectricTestRunner.class)
public class ReopenedHomePayTest extends UserCenterTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReopenedHomeWaitsForTheOrderOnce() throws Exception {
        startProgram();
        AudioPayTest.startAds();
        loginByQr("Ada");
        // a client's exit command that keeps the audio playing closes the home; then it is opened again
        ActivityController<LauncherActivity> closed = Robolectric.buildActivity(LauncherActivity.class).setup();
        EventBus.getDefault().post(new SwitchFlag());
        closed.pause().stop().destroy();
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        PlayerManagerHelper.getInstance().startPlay("1202", 0);
        passTimeUntil(() -> home.getSupportFragmentManager().findFragmentByTag("audios") instanceof OrderAudiosDialog);
        // only the open home waits for the order to be paid
        assertEquals(1, PayManager.getInstance().listenerMap.values().stream().flatMap(List::stream)
                .filter(l -> l.getClass().getName().startsWith(LauncherActivity.class.getName())).count());
    }
}
