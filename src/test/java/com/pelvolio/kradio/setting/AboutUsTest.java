package com.pelvolio.kradio.setting;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.StandInHost.call;
import static com.pelvolio.kradio.StandInHost.startedActivity;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.http.urlmanager.ServerSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.time.Duration;

/**
 * The settings' "about us" opens the about screen, whose service-agreement button loads the
 * agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends UserCenterTest {

    @Test
    public void theAboutScreenOpensTheAgreementPage() throws Exception {
        SettingActivity settings = SettingTest.openSettings();
        // `waitFor` retries the tap until it succeeds; the label comes from the string resource,
        // so a changed wording does not break the test.
        waitFor(() -> tap(settings.getWindow().getDecorView(), ResUtil.getString(R.string.person_center_aboutus_str)));
        UserCenterAboutUsActivity about = startedActivity(settings, UserCenterAboutUsActivity.class);

        // One second of main-looper time passes before the button is clicked, so the about screen
        // has run its pending work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        about.findViewById(R.id.person_center_aboutus_service_btn).performClick();
        assertEquals(View.VISIBLE, about.findViewById(R.id.web_view_layout).getVisibility());
        String url = shadowOf((WebView) about.findViewById(R.id.web_view_content)).getLastLoadedUrl();
        // `startsWith` rather than `equals`, so text added after the agreement address still
        // passes; the message shows the loaded address if the check fails.
        assertTrue(url, url != null && url.startsWith(ServerSetting.url(ResUtil.getString(R.string.http_url_server_agreement))));
        // under the setting the page's host is the stand-in server, which serves it with its title
        assertTrue(call(new URL(url).getPath()).contains(ResUtil.getString(R.string.person_center_aboutus_service_str)));
    }
}
