/*
 * Drives the settings screen as a user would. openSettings starts the program, opens the user
 * center on page 0, clicks its settings button and returns the SettingActivity that the click
 * started. The night test taps the day/night item, then taps the night option in the dialog that
 * shownDialog finds by tag, and checks the skin manager and the stored skin preference.
 * ToneQualityTest reuses both helpers with a different dialog tag.
 */
package com.pelvolio.kradio.setting;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.StandInHost.startedActivity;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.lib.utils.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import skin.support.SkinCompatManager;

/**
 * The user center's settings button opens the settings; choosing night there loads the night skin.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends UserCenterTest {

    @Test
    public void choosingNightLoadsTheNightSkin() throws Exception {
        SettingActivity settings = openSettings();
        View root = settings.getWindow().getDecorView();
        // waitFor retries the tap until it succeeds, so the item does not have to be laid out yet
        // when the activity is returned.
        waitFor(() -> tap(root, ResUtil.getString(R.string.day_night_mode)));
        assertTrue(tap(shownDialog(settings, "day_or_night"), ResUtil.getString(R.string.night_mode)));
        // Runs the work that choosing night posted to the main thread, so the skin name and the
        // preference below are read after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("night.skin", SkinCompatManager.getInstance().getCurSkinName());
        assertTrue(!SkinPrefs.isDaySkin());
    }

    /** The window of the dialog the settings show under the given tag. */
    static View shownDialog(SettingActivity settings, String tag) throws Exception {
        // A one-element array lets the lambda store the fragment it finds, because a lambda can
        // only capture effectively final locals.
        DialogFragment[] dialog = new DialogFragment[1];
        // The fragment, its Dialog and its showing state are checked in that order, so the wait
        // goes on until the dialog is actually on screen.
        waitFor(() -> (dialog[0] = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getDialog() != null && dialog[0].getDialog().isShowing());
        return dialog[0].getDialog().getWindow().getDecorView();
    }

    static SettingActivity openSettings() throws Exception {
        startProgram();
        BackUserFragment center = openUserCenter(0);
        // Lets a second of delayed main-thread work in the user center run before its settings
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        center.getView().findViewById(R.id.user_setting).performClick();
        // Robolectric only records the start request, so startedActivity builds the
        // SettingActivity that the click asked for.
        return startedActivity(center.getActivity(), SettingActivity.class);
    }
}
