package com.pelvolio.kradio.k_pelvolio.user;

import static com.pelvolio.kradio.StandInHost.call;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.support.v4.app.Fragment;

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
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.kradio.user.ui.UserLoginActivity;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.kradio.skin.SkinInitializer;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the user-center tests: the stand-in server, the program's init tasks (reports, SDK
 * activation, player, history, skin) and the user center as the home's user button opens it.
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
        StandInHost.bindPlayerService(app);
        new ProductFlavorInitializer().create(app);
        new MainInitializer().create(app);
        new CommonInitializer().create(app);
        new PlayerInitializer().create(app);
        new HistoryInitializer().create(app);
        new SkinInitializer().create(app);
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

    /** The page of the given type inside a tab of the user center. */
    protected static <T extends Fragment> T page(BackUserFragment center, int tab, Class<T> type) {
        return center.getChildFragmentManager().getFragments().get(tab).getChildFragmentManager().getFragments()
                .stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /** The phone's part of the QR login: the user scans the code the program shows and confirms. */
    public static void confirmQrLogin(String nickname) throws Exception {
        Field field = StandInHost.class.getDeclaredField("server");
        field.setAccessible(true);
        Object server = field.get(null);
        Field qrField = server.getClass().getDeclaredField("qrs");
        qrField.setAccessible(true);
        Map<String, ?> qrs = (Map<String, ?>) qrField.get(server);
        waitFor(() -> !qrs.isEmpty());
        String uuid = qrs.keySet().iterator().next();
        call("/standin/qr?uuid=" + uuid + "&nickname=" + nickname);
    }

    /** Logs in through the program's login page (what the home's jump to login opens). */
    public static void loginByQr(String nickname) throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        confirmQrLogin(nickname);
        waitFor(() -> UserManager.getInstance().isUserBound() && login.isFinishing());
    }

    /** The user buys an album on the phone: the pay QR order, then the payment. */
    protected static void buyAlbumOnThePhone(long albumId, long money) throws Exception {
        String token = AccessTokenManager.getInstance().getKaolaAccessToken().getAccessToken();
        String order = call("/v2/au/buy/getAlbumQRCode?access_token=" + token + "&albumId=" + albumId + "&money=" + money);
        Matcher id = Pattern.compile("\"qrCodeId\"\\s*:\\s*\"([^\"]+)\"").matcher(order);
        if (!id.find()) throw new AssertionError("no order: " + order);
        call("/standin/pay?qrCodeId=" + id.group(1));
    }

    /** A user who logged in and bought album 1202 on the phone, in the user center on the given tab. */
    protected static BackUserFragment userCenterAfterBuyingAnAlbum(int tab) throws Exception {
        startProgram();
        loginByQr("Ada");
        buyAlbumOnThePhone(1202, 990);
        return openUserCenter(tab);
    }
}
