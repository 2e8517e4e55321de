package com.pelvolio.kradio.k_pelvolio.user;

import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;

import com.pelvolio.base.utils.ShadowSeCore;
import com.pelvolio.initializer.ProductFlavorInitializer;
import com.pelvolio.kradio.MainInitializer;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.common.CommonInitializer;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.common.crypto.PermissionHelper;
import com.pelvolio.kradio.history.HistoryInitializer;
import com.pelvolio.kradio.mine.BackUserFragmentFactory;
import com.pelvolio.kradio.player.PlayerInitializer;
import com.pelvolio.opensdk.player.core.PlayerService;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the user-center tests: the stand-in server, the program's init tasks (reports, SDK
 * activation, player, history) and the user center as the home's user button opens it.
 */
@Config(application = Application.class, shadows = ShadowSeCore.class, instrumentedPackages = "com.pelvolio.base.utils")
public abstract class UserCenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StandInHost.stopServer();
    }

    /** The init tasks in the program's order; the host grants permissions, a network and the player service. */
    protected static void startProgram() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(new PermissionHelper(app).getPermissions());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED));
        PlayerService service = Robolectric.setupService(PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                service.onBind(new Intent(app, PlayerService.class)));
        new ProductFlavorInitializer().onCreate(app);
        new MainInitializer().onCreate(app);
        new CommonInitializer().onCreate(app);
        new PlayerInitializer().onCreate(app);
        new HistoryInitializer().onCreate(app);
        waitFor(() -> KradioSdkManager.getInstance().isReady() && PlayerManager.getInstance().isPlayerInitSuccess());
    }

    /** The user center on the given tab (0 subscriptions, 1 history, 2 purchased, 3 mine). */
    protected static BackUserFragment openUserCenter(int tab) {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        BackUserFragment center = BackUserFragmentFactory.INSTANCE.createFragment(tab, false);
        host.loadRootFragment(android.R.id.content, center, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        return center;
    }
}
