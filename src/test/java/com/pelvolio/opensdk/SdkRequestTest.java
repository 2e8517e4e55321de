package com.pelvolio.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import com.pelvolio.base.device.DeviceIds;
import com.pelvolio.initializer.ProductFlavorInitializer;
import com.pelvolio.kradio.common.CommonInitializer;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.launcher.ServerRequests;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.KaolaApiConstant;
import com.pelvolio.opensdk.api.UserUrlHandler;
import com.pelvolio.opensdk.api.feedabck.FeedbackRequest;
import com.pelvolio.opensdk.api.login.LoginRequest;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.media.AudioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The SDK as the program's start sets it up (CommonInitializer → KradioSdkManager → OpenSDK: Dagger
 * component, OkHttp client with UrlManager, common parameters and Retrofit), activated and asked
 * for an audio and a login QR code at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkRequestTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StandInHost.stopServer();
    }

    @Test
    public void envelopeGivesResultOrApiException() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: a Wi-Fi connection, storage permissions granted and the player service
        // bound in-process.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED));
        StandInHost.bindPlayerService(app);
        // The program's start: its first init task, then CommonInitializer, which initialises and
        // activates the SDK (KradioSdkManager).
        new ProductFlavorInitializer().onCreate(app);
        // A waiting observer that removes itself when called leaves the next one still called.
        boolean[] notified = new boolean[1];
        KradioSdkManager.getInstance().addObserver(new KradioSdkManager.ActivationCallback() {
            @Override
            public void onActivated() {
                KradioSdkManager.getInstance().removeObserver(this);
            }
        });
        KradioSdkManager.getInstance().addObserver(() -> notified[0] = true);
        new CommonInitializer().onCreate(app);
        StandInHost.waitFor(KradioSdkManager.getInstance()::isReady);
        StandInHost.waitFor(() -> notified[0]);

        Result<AudioDetails> audio = new Result<>();
        new AudioRequest().getAudioDetails(1101002L, audio);
        StandInHost.waitFor(audio::done);
        assertEquals("Moon Boat", audio.value.get().getAudioName());
        assertEquals(1101L, audio.value.get().getAlbumId());

        Result<AudioDetails> missing = new Result<>();
        new AudioRequest().getAudioDetails(1101099L, missing);
        StandInHost.waitFor(missing::done);
        assertNull(missing.value.get());
        assertEquals(40400, missing.error.get().getCode());

        // A call that forces https goes over TLS to the same server, whose certificate is trusted.
        Result<QRCodeInfo> qr = new Result<>();
        new LoginRequest().getQRCode(qr);
        StandInHost.waitFor(qr::done);
        assertTrue(String.valueOf(qr.error.get()), qr.value.get().getQRCodePath().startsWith("https://"));

        // With the stored activation cleared, asking again activates again (asked off the main
        // thread, so a second activation that blocks fails here instead of hanging the test).
        AccessTokenManager.getInstance().getKaolaAccessToken().clear();
        new Thread(KradioSdkManager.getInstance()::initAndActivate).start();
        StandInHost.waitFor(KradioSdkManager.getInstance()::isReady);

        // The minus feedback carries the device's id, with no user logged in too.
        Result<BaseResult> feedback = new Result<>();
        new FeedbackRequest().getMinusFeedback("1101", feedback);
        StandInHost.waitFor(feedback::done);
        assertTrue(ServerRequests.on("/radioStreamFeedBack").contains("deviceId=" + DeviceIds.getDeviceId(app)));

        // With a user logged in, a request marked to keep its path (the device's history) keeps it.
        RealAccessTokenManager tokens = new RealAccessTokenManager();
        KaolaAccessToken user = new KaolaAccessToken();
        user.setUserId("1");
        user.setAccessToken("t");
        tokens.setCurrentAccessToken(user);
        Request marked = new Request.Builder().url("http://localhost" + KaolaApiConstant.KRADIO_GET_HISTORY_ONCE).build();
        assertEquals("/v2/kradio/user/history/consume", new UserUrlHandler(() -> tokens).onHttpRequestBefore(null, marked).url().encodedPath());
    }

    private static class Result<T> implements HttpCallback<T> {
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<ApiException> error = new AtomicReference<>();

        @Override
        public void onSuccess(T result) {
            value.set(result);
        }

        @Override
        public void onError(ApiException e) {
            error.set(e);
        }

        boolean done() {
            return value.get() != null || error.get() != null;
        }
    }
}
