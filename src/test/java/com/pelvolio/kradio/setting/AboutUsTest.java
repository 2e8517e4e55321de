package com.pelvolio.kradio.setting;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.lib.utils.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        waitFor(() -> tap(settings.getWindow().getDecorView(), ResUtil.getString(R.string.person_center_aboutus_str)));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(UserCenterAboutUsActivity.class.getName(), started[0].getComponent().getClassName());
        UserCenterAboutUsActivity about = Robolectric.buildActivity(UserCenterAboutUsActivity.class, started[0]).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        about.findViewById(R.id.person_center_aboutus_service_btn).performClick();
        assertEquals(View.VISIBLE, about.findViewById(R.id.web_view_layout).getVisibility());
        String url = shadowOf((WebView) about.findViewById(R.id.web_view_content)).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith(ResUtil.getString(R.string.http_url_server_agreement)));
    }
}
