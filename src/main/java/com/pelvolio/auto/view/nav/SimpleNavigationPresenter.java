/*
 * Turns taps on the navigation bar into fragment switches through a BaseFragmentManager and sends
 * navigation statistics events. bindFocusKeys registers the selection listener. setFragmentMgr
 * must also have been called, or the listener returns false and does nothing. Code that clicks the
 * bar for the user first calls setReportFlags(false, true), so the next navigation report is
 * skipped once. The static isPlayerFrameSelected flag is shared with ReselectHandler, which
 * decides whether a reselect only closes the player overlay or drops the bar back to level 1.
 * setPageLevel swaps the first-level and second-level button containers.
 */
package com.pelvolio.auto.view.nav;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.base.BaseFragmentManager;
import com.pelvolio.auto.fragment.AudioPlayerFragment;
import com.pelvolio.auto.fragment.ListFragment;
import com.pelvolio.auto.fragment.PlayerDetailFragment;
import com.pelvolio.auto.fragment.news.NewsMainFragment;
import com.pelvolio.auto.fragment.programlibrary.AlbumDetailFragment;
import com.pelvolio.auto.fragment.programlibrary.PodcastFragment;
import com.pelvolio.auto.home.MainActivity;
import com.pelvolio.auto.home.mine.about.DeviceInfoFragment;
import com.pelvolio.auto.home.search.SearchFragment;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.view.NoScrollViewPager;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SimpleNavigationPresenter extends SimpleNavigationFocus {

    /**
     * Minimum gap, in milliseconds of elapsed realtime, between two handled back taps.
     */
    private static final long BACK_CLICK_TIME_LIMITE = 500L;

    protected HashMap<String, Object> attributeMap = new HashMap<String, Object>();
    private BaseFragmentManager fragmentController;
    //记录3级页面
    private String secondPageCode;
    //是否上报导航点击
    private boolean shouldReportClick = true;
    //是否上报二级页面pagecode
    private boolean shouldReportSecPage = true;
    //上次点击返回的时间
    private long lastBackClickTime = 0;
    /**
     * Compared against the time since lastBackClickTime in the back branch of the listener.
     */
    private long backClickInterval = BACK_CLICK_TIME_LIMITE;

    /**
     * Static, so every instance shares it. It is set when the player detail is opened outside
     * phone mode, and cleared by handleReselect and resolveCoverUrl.
     */
    public static boolean isPlayerFrameSelected = false;

    /**
     * 导航item点击，点击按钮在这里根据id进行文件跳转
     */
    private OnNavigationItemSelectedListener navigationItemListener2 = new OnNavigationItemSelectedListener() {
        // The result is true for search, podcast, mine, player and back, and false for the news
        // tab or an unknown id.
        @Override
        public boolean onItemSelected(View view) {
            boolean result = false;
            // With no fragment manager bound yet, a tap does nothing and sends no report.
            if (fragmentController == null) {
                return false;
            }
            final int id = view.getId();
            // Search sends no statistics event, so it neither sends a click report nor consumes a
            // pending skip of one.
            if (id == R.id.iv_nav_search) {
                //search
                EventBus.getDefault().post(false, "FLAG_SIDENAVIGATION_NEW");
                fragmentController.switchFragment(SearchFragment.class);
                result = true;
            } else if (id == R.id.iv_nav_new) {
                // News reports type 4 but leaves result false, so it falls through to the final
                // return false.
                reportNavEvent(4);
                fragmentController.switchFragment(NewsMainFragment.class);
            } else if (id == R.id.iv_nav_podcast) {//podcast

                reportNavEvent(1);
                fragmentController.switchFragment(PodcastFragment.class);
                return true;
            } else if (id == R.id.iv_nav_user_center) {//mine
                reportNavEvent(3);
                EventBus.getDefault().post(false, "FLAG_SIDENAVIGATION_MINE");
                fragmentController.switchFragment(ListFragment.class);
                return true;
            } else if (id == R.id.iv_nav_player_frame) {//playerFragment
                // Phone mode switches to the full player fragment. Otherwise the player detail is
                // layered over the current page and the second-level page code is reported.
                if (isPhoneMode()) {
                    reportNavEvent(2);
                    fragmentController.switchFragment(AudioPlayerFragment.class);
                } else {
                    isPlayerFrameSelected = true;
                    reportNavEvent(2);
                    reportPageEvent(secondPageCode);

                    // An existing PlayerDetailFragment is reused by showing it in a new
                    // transaction. The first non-null match with a fragment manager ends the
                    // method.
                    List<BaseFragment> fts = fragmentController.findFragments(PlayerDetailFragment.class);
                    if (fts != null) {
                        for (int i = 0; i < fts.size(); i++) {
                            BaseFragment mKaolaBaseFragment = fts.get(i);
                            if (mKaolaBaseFragment != null && mKaolaBaseFragment instanceof PlayerDetailFragment) {
                                FragmentManager manager = fragmentController.getFragmentManager();
                                if (manager != null) {
                                    FragmentTransaction ts = manager.beginTransaction();
                                    ts.show(mKaolaBaseFragment);
                                    ts.commit();
                                    return true;
                                }
                            }
                        }
                    }

                    // With no existing detail fragment, an open DeviceInfoFragment is removed
                    // before a new PlayerDetailFragment is shown.
                    BaseFragment currFragment = fragmentController.getCurrentFragment();
                    if (currFragment instanceof DeviceInfoFragment) {
                        fragmentController.removeFragment(currFragment);
                    }
                    fragmentController.showFragment(PlayerDetailFragment.class);
                }
                return true;
            } else if (id == R.id.iv_nav_back) {
                // Example: a handled tap at 1000 ms, then one at 1300 ms, gives 300 < 500, so the
                // second is swallowed. A tap at 1600 ms passes and becomes the new reference time.
                long nowTimeRight = SystemClock.elapsedRealtime();
                if ((nowTimeRight - lastBackClickTime) < backClickInterval) {
                    return true;
                } else {
                    lastBackClickTime = SystemClock.elapsedRealtime();
                }

                // An album detail page is closed here directly. Pager scrolling is re-enabled
                // first, and focusBackButton then runs the reselect handling.
                BaseFragment kf = fragmentController.getCurrentFragment();
                if (null != kf && kf instanceof AlbumDetailFragment) {
                    NoScrollViewPager.scrollEnabled.set(true);
                    fragmentController.removeFragment(kf);
                    focusBackButton();

                    // handleReselect may already have set level 1 through focusBackButton. This
                    // therefore runs only when the level stayed at 2, that is, when the player
                    // frame was selected.
                    if (AppConfig.isFocusMode && getCurPageLevel() == 2) {
                        setBackNewFocus(kf);
                    }

                } else {
                    BaseFragment kaolaBaseFragment = fragmentController.getCurrentFragment();
                    if (null != kaolaBaseFragment) {
                        if (kaolaBaseFragment instanceof AlbumDetailFragment) {
                            NoScrollViewPager.scrollEnabled.set(true);
                        }
                    }
                    // Outside phone mode, back is passed on as a synthetic KEYCODE_BACK down event
                    // to the hosting activity, which must be a MainActivity for the cast. In phone
                    // mode nothing more happens here.
                    if (!isPhoneMode()) {
                        MainActivity pActivity = (MainActivity) fragmentController.getActivity();
                        KeyEvent mKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                        pActivity.dispatchKeyEvent(mKeyEvent);
                    }


                }

                return true;
            }
            return result;
        }
    };

    public SimpleNavigationPresenter(Context context) {
        super(context);
    }

    public SimpleNavigationPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleNavigationPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call appends navigationItemListener2 to the listener list again, so calling it twice
     * makes every tap handled twice.
     */
    public void bindFocusKeys() {
        initSettings();
        initExtra();
        setOnNavigationItemSelectedListener(navigationItemListener2);
    }

    private void initExtra() {

    }

    /**
     * 用来控制保存点击上报flag
     * @param isReportClick
     */
    protected void setReportFlags(boolean isReportClick, boolean shouldReportSecPage) {
        // The two flags are one-shot: reportNavEvent and reportPageEvent set them back to true
        // after skipping one report.
        this.shouldReportClick = isReportClick;
        this.shouldReportSecPage = shouldReportSecPage;
    }

    @Override
    public void postCoverUpdate() {
        // The click report is suppressed before the player frame is clicked for the user. The
        // simulated click still goes through the 100 ms debounce in onClick.
        setReportFlags(false, true);
        onClick(playerFrame);
        super.postCoverUpdate();
    }

    @Override
    public void refreshCover() {
        setReportFlags(false, true);
        onClick(newIcon);
        super.refreshCover();
    }

    /**
     * Resets the bar to a first-level state with search checked. It clears the second-level code
     * and the player flag, then simulates a search tap.
     */
    @Override
    public void resolveCoverUrl() {
        setReportFlags(false, true);

        secondPageCode = null;
        isPlayerFrameSelected = false;
        pageLevel = 1;
        changeBackground(false);
        setPageLevel(1, null);
        onClick(searchIcon);
        super.resolveCoverUrl();
    }

    //统计-导航点击
    private void reportNavEvent(int type) {
        // When reporting is off, this call sends nothing and turns reporting back on. Example:
        // after setReportFlags(false, true), the next reportNavEvent(2) is dropped and the one
        // after it is sent.
        if (shouldReportClick) {
            CommonEvent commonEvent = new CommonEvent();
            commonEvent.setEventCode("300001");
            commonEvent.setEventType(String.valueOf(type));
            StatisticsManager.getInstance().reportEventToServer(commonEvent);
        } else {
            shouldReportClick = true;
        }
    }

    //统计-二级页面
    private void reportPageEvent(String secondPageCode) {
        // A null or empty page code sends nothing and leaves the flag unchanged. A false flag
        // skips one report, whatever the code.
        if (shouldReportSecPage) {
            if (!TextUtils.isEmpty(secondPageCode)) {
                CommonEvent commonEvent = new CommonEvent();
                commonEvent.setEventCode("300002");
                commonEvent.setPageCode(secondPageCode);
                StatisticsManager.getInstance().reportEventToServer(commonEvent);
            }
        } else {
            shouldReportSecPage = true;
        }
    }

    /**
     * 收集三级页面pageCode
     *
     * @param mSecondPageCode
     */
    public void setSecondPageCode(String mSecondPageCode) {
        this.secondPageCode = mSecondPageCode;
    }

    public void setFragmentMgr(BaseFragmentManager manager) {
        fragmentController = manager;
    }

    /**
     * Reselect handling runs only while a fragment manager is bound and it has a current fragment.
     */
    protected void dispatchReselect(View view) {

        if (fragmentController != null && fragmentController.getCurrentFragment() != null) {
            if (null != reselectHandler) {
                reselectHandler.handleReselect(view);
            }
        }
    }

    /**
     * Does nothing before the layout has finished initialising. Any level other than 1 is treated
     * as 2, and level 2 also restores the non-player background.
     */
    protected void setPageLevel(int level, String cmd) {
        if (isReady) {
            // 一级页面显示一级导航栏，其余显示二级导航栏
            if (level == 1) {
                pageLevel = 1;
                secondPageContainer.setVisibility(View.INVISIBLE);
                firstPageContainer.setVisibility(View.VISIBLE);
                setCustomNavVisibility(View.VISIBLE);
            } else {
                pageLevel = 2;
                firstPageContainer.setVisibility(View.INVISIBLE);
                secondPageContainer.setVisibility(View.VISIBLE);
                setCustomNavVisibility(View.INVISIBLE);
                changeBackground(false);
            }
            setPageLevelFocus(level);
        }
    }

    /**
     * 切换页面层级
     *
     * @param level
     */
    public void switchPageLevel(int level, String cmd) {
        setPageLevel(level, cmd);
    }

    public void focusBackButton() {
        dispatchReselect(backIcon);
    }

    public int getCurPageLevel() {
        return pageLevel;
    }

    /**
     * Handles a reselect. If the player overlay is showing, it is deselected and the normal
     * background comes back while the page level is kept. Otherwise the bar returns to level 1.
     */
    public class ReselectHandler {

        /**
         * 点击相当于重新选择的处理
         *
         * @param view
         */
        public void handleReselect(View view) {
            if (isPlayerFrameSelected) {
                isPlayerFrameSelected = false;
                playerFrame.setSelected(false);
                changeBackground(false);
            } else {
                setPageLevel(1, null);
            }
        }
    }

    public View getFl_nav() {
        return navContainer;
    }

    /**
     * Created on construction, so dispatchReselect always finds a handler.
     */
    private ReselectHandler reselectHandler = new ReselectHandler();
}
