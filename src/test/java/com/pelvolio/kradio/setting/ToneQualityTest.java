package com.pelvolio.kradio.setting;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertTrue;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sound quality chosen in the settings is the one whose address the player asks the server for.
 */
@RunWith(RobolectricTestRunner.class)
public class ToneQualityTest extends UserCenterTest {

    @Test
    public void theSoundQualityChosenIsTheOneThePlayerAsksFor() throws Exception {
        SettingActivity settings = SettingTest.openSettings();
        // the settings list (as given) holds no sound-quality item; its presenter entry opens the dialog
        new SettingPresent(settings).onQualityClicked();
        assertTrue(tap(SettingTest.shownDialog(settings, "voice"), ResUtil.getStringArray(R.array.tone_quality_title)[2]));
        PlayerManager.getInstance().start(new PlayerBuilder().setId("1102").setType(0));
        waitFor(() -> PlayerManager.getInstance().isPlaying());
        String url = PlayerManager.getInstance().getCurPlayItem().getPlayUrl();
        assertTrue(url, url.endsWith("kbps=128"));
    }
}
