/*
 * Checks the report timing of a BaseFragment that was marked visible and added while its activity
 * was only created. Its resume therefore happens before the window is attached. The test expects
 * the start time to be reset by pause.
 */
package com.pelvolio.kradio.lib.base.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import me.yokeyword.fragmentation.SupportActivity;

/** The page-show span of a fragment that a pager hinted visible. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {

    /**
     * A minimal page: it builds its view directly, has no presenter, and opts into reporting
     * through isReportFragment.
     */
    public static class Page extends BaseFragment<IPresenter> {
        @Override protected int getLayoutId() { return 0; }
        @Override protected View getFragmentView() { return new View(getContext()); }
        @Override protected IPresenter createPresenter() { return null; }
        @Override public void initView(View view) { }
        @Override protected boolean isReportFragment() { return true; }
    }

    /** Resumed with the activity, before its window is attached: the span is still reported on pause. */
    @Test
    public void aPageResumedBeforeTheWindowReportsItsSpan() throws Exception {
        AppDelegate.getInstance().init(RuntimeEnvironment.getApplication());
        // Only create() runs here, so the fragment is added before the activity starts.
        ActivityController<SupportActivity> host = Robolectric.buildActivity(SupportActivity.class).create();
        Page page = new Page();
        page.setUserVisibleHint(true);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // visible() attaches the window after resume, giving the resume-before-window order under
        // test.
        host.start().postCreate(null).resume().visible();
        // Real wall-clock time passes between resume and pause, not only looper time.
        Thread.sleep(350);
        host.pause();
        // A start time of -1 after pause is what the test takes as the span having been closed.
        assertEquals(-1, page.getStartTime());
    }
}
