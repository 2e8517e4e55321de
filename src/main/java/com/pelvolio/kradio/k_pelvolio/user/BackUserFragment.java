/*
 * Hosts the user area as a titled back-navigation page with four swipeable tabs: subscriptions,
 * history, purchases and login. The pager and its fragments are built only when the enter
 * animation ends, so getCurrentPageFragment and the report and page-id methods handle a null
 * adapter. initView registers a UserStateObserver for the "UserComponent" channel, and onDestroy
 * removes it. On a login event the observer reads backType and backTarget, which setBackType fills
 * in, to pop, switch tab or notify subscriptions, and it sends a login report.
 * showAccordingToScreen resizes tabs, text and margins per orientation.
 */
package com.pelvolio.kradio.k_pelvolio.user;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvolio.kradio.component.ComponentCallback2;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.history.ui.HistoryFragment;
import com.pelvolio.kradio.history.ui.RefreshStateListener;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.LayoutBinder;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.MultiWindowUtils;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.purchased.PurchasedHomeFragment;
import com.pelvolio.kradio.subscribe.SubscribeHomeFragment;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.kradio.user.ui.UserLoginFragment;
import com.pelvolio.kradio.view.BaseBackFragment;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.LoginReportEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackUserFragment extends BaseBackFragment
        implements RefreshStateListener {

    private SlidingTabLayout tabLayout;
    /**
     * Index of the selected pager page, updated in onPageSelected; it starts at 0 and is not
     * synced with the initial tab passed in the arguments.
     */
    private int currentPage;
    private SubscribeHomeFragment subscribeFragment;
    private HistoryFragment historyFragment;
    private PurchasedHomeFragment purchasedFragment;
    private ViewPager viewPager;
    private ImageView settingButton;
    private View maskView;
    /**
     * Set only while page 1 (history) is showing, from RefreshStateListener callbacks.
     */
    private boolean shouldRefresh;
    private UserPagerAdapter pagerAdapter;
    /**
     * Written by the subscribe and purchased fragments' callbacks in createPagerFragments.
     */
    private boolean subscribeFlag = false;
    private boolean purchasedFlag = false;
    private int buttonVisibility;
    private DynamicComponent stateObserver;
    private View dividerView;

    /**
     * Read by registerObserver when initView runs and again on every login event; setBackType
     * changes it along with backTarget.
     */
    String backType = "backtype_none";
    /**
     * -1 means no target; the observer resets it to -1 after handling some login targets.
     */
    int backTarget = -1;
    public LayoutBinder multiWindowImpl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The implementation is looked up by name for the current flavor.
        multiWindowImpl = (LayoutBinder) FlavorImplLoader.newImpl("KradioMultiWindowImpl");
        buttonVisibility = ResUtil.getInteger2(R.integer.one_click_listening_button_visibility);
    }

    @Override
    public void initView(View view) {

        super.initView(view);

        // The title view is inflated without a parent and passed to addToCenter of the base
        // fragment.
        TextView textView = (TextView) View.inflate(getContext(), R.layout.bbf_title_center_textview, null);
        textView.setText(R.string.user_title);
        addToCenter(textView);
        View contentView = View.inflate(getContext(), R.layout.fragment_user_content, null);
        maskView = contentView.findViewById(R.id.zhezhao);
        tabLayout = (SlidingTabLayout) contentView.findViewById(R.id.user_tab_title);
        dividerView = contentView.findViewById(R.id.view_divider);
        viewPager = (ViewPager) contentView.findViewById(R.id.user_viewpager);
        settingButton = (ImageView) contentView.findViewById(R.id.user_setting);

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens settings through the component bus by name, passing the host activity as
                // the context parameter.
                ComponentSession.builder("SettingComponent").setTag("startActivity").putParam("context",
                        getActivity()).build().clearCallback();
            }
        });
        addToContent(contentView);
        // backType is read at this point, so setBackType must be called before the view is created
        // for the "isBack" extra to be sent.
        registerObserver();
    }

    /**
     * The position is stored as "page_position" and read in onEnterAnimationEnd, which uses 0 when
     * the key is absent.
     */
    public static BackUserFragment newInstance(int position) {
        BackUserFragment backUserFragment = new BackUserFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("page_position", position);
        backUserFragment.setArguments(arguments);
        return backUserFragment;
    }

    @Override
    public void onRefreshStateChanged(boolean selected) {
        // Position 1 is historyFragment in the list order built by createPagerFragments.
        int position = viewPager.getCurrentItem();
        if (position == 1) {
            shouldRefresh = selected;
        }
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter; this fragment coordinates child pages itself.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Calls onResume on the newly selected page by hand, so each page can refresh when
                // it is swiped to, even though offscreen pages stay resumed.
                Fragment item = pagerAdapter.getItem(position);
                if (item != null) {
                    item.onResume();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The limit of 5 exceeds the four pages, so no page is ever destroyed while swiping.
        viewPager.setOffscreenPageLimit(5);
    }

    /**
     * The list order fixes the tab indexes: 0 subscribe, 1 history, 2 purchased, 3 login.
     * onRefreshStateChanged, reportLoginEvent and switchTab all depend on that order.
     */
    private List<Fragment> createPagerFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        subscribeFragment = new SubscribeHomeFragment();
        subscribeFragment.setCallback(subscribe -> subscribeFlag = subscribe);

        historyFragment = new HistoryFragment();

        purchasedFragment = new PurchasedHomeFragment();
        purchasedFragment.setListener(purchase -> purchasedFlag = purchase);

        fragmentList.add(subscribeFragment);
        fragmentList.add(historyFragment);
        fragmentList.add(purchasedFragment);
        fragmentList.add(new UserLoginFragment());

        return fragmentList;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        int index = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt("page_position", 0);
        }
        tabLayout.setSnapOnTabClick(true);

        // The string array supplies one title per page and must have four entries in the same
        // order as createPagerFragments.
        String[] title = ResUtil.getStringArray2(R.array.user_title);
        pagerAdapter = new UserPagerAdapter(getChildFragmentManager(), createPagerFragments());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, title);
        // The tab is selected after setViewPager so the pager already has an adapter to move.
        tabLayout.setCurrentTab(index);
    }

    @Override
    protected boolean isReportFragment() {
        BaseFragment currentPageFragment = getCurrentPageFragment();
        if (currentPageFragment != null) {
            // A page counts for reporting only after its start time has been set above zero.
            return currentPageFragment.getStartTime() > 0;
        }

        return false;
    }

    @Override
    public String getPageId() {
        BaseFragment currentPageFragment = getCurrentPageFragment();
        if (currentPageFragment != null) {
            return currentPageFragment.getPageId();
        }

        // Fallback id used before the pager exists or when the current page is not a BaseFragment.
        return "130000";
    }

    private BaseFragment getCurrentPageFragment() {
        if (pagerAdapter != null) {
            Fragment item = pagerAdapter.getItem(currentPage);
            if (item instanceof BaseFragment) {
                return (BaseFragment) item;
            }
        }
        return null;
    }

    private void registerObserver() {
        stateObserver = new UserStateObserver();
        // Extras stay null unless this instance was opened to pop back after login.
        Map<String, Object> extras = null;
        if (backType.equals("BACKTYPE_POP")) {
            extras = new HashMap<>(1);
            extras.put("isBack", true);
        }
        DynamicComponentObservers.addObserverWithParams("UserComponent", stateObserver, extras);
    }

    public void switchTab(int position) {
        if (tabLayout != null) {
            // Passing false selects the tab without a smooth scroll animation.
            tabLayout.setCurrentTab(position, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DynamicComponentObservers.removeObserver("UserComponent", stateObserver);
    }

    public void setBackType(String backType, int backTarget) {
        this.backType = backType;
        this.backTarget = backTarget;
    }

    @CallSuper
    @Override
    protected void showAccordingToScreen(int screenOrientation) {
        // The mask spans the side menu width for this orientation.
        super.showAccordingToScreen(screenOrientation);
        int menuWidth = DisplayUtil.getMenuWidth(screenOrientation);
        maskView.getLayoutParams().width = menuWidth;

        int tabPadding;
        int rightPadding;
        int titleSize;
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            tabPadding = ResUtil.getDimenPixelSize(R.dimen.x20);
            titleSize = ResUtil.getDimenPixelSize(R.dimen.user_sub_title_port_text_size);
            rightPadding = ResUtil.getDimenPixelSize(R.dimen.right_btn_port_padding);
        } else {
            tabPadding = ResUtil.getDimenPixelSize(R.dimen.x30);
            titleSize = ResUtil.getDimenPixelSize(R.dimen.user_tab_text_size);
            rightPadding = ResUtil.getDimenPixelSize(R.dimen.right_btn_land_padding);
            // A landscape split window uses the portrait tab padding and text size but keeps the
            // landscape right padding.
            if (MultiWindowUtils.isInMultiWindowMode2()) {
                tabPadding = ResUtil.getDimenPixelSize(R.dimen.x20);
                titleSize = ResUtil.getDimenPixelSize(R.dimen.user_sub_title_port_text_size);
            }
        }
        Log.i("BackUserFragment", "userTabTitle textsize::" + titleSize);
        // The tab layout takes dp values, so the pixel dimensions are converted first; the same
        // size is used for selected and unselected text.
        tabLayout.setTabPadding(DisplayUtil.pxToDp(tabPadding));
        titleSize = DisplayUtil.pxToDp(titleSize);
        tabLayout.setTextsize(titleSize);
        tabLayout.setTextSelectSize(titleSize);
        // The tab strip is shifted by the menu width minus the padding read back from the tab
        // layout.
        int leftMargin = (int) (menuWidth - tabLayout.getTabPadding());
        ((ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams()).leftMargin = leftMargin;
        ((ViewGroup.MarginLayoutParams) settingButton.getLayoutParams()).rightMargin = rightPadding;
    }

    /**
     * 动态组件的观察者
     */
    private class UserStateObserver implements DynamicComponent, ComponentCallback2 {

        /**
         * On "user_login" the checks run in order, and more than one can fire. Example: POP with
         * target 101 reports remark "141200", resets the target to -1 and pops. SWITCH with target
         * 2 switches to the purchased tab, reports "122112" and clears backType and backTarget.
         * Target 5 then still reaches the subscribe notify only on the POP or none paths, since
         * SWITCH has already reset it.
         */
        @Override
        public boolean onCall(ComponentEvent componentEvent) {
            String action = componentEvent.getActionName();
            switch (action) {
                case "user_login":
                    //登录
                    if (backType.equals("BACKTYPE_POP")) {
                        //回退
                        if (backTarget == 100 || backTarget == 101) {
                            reportLoginEvent(backTarget);
                            backTarget = -1;
                        }
                        pop();
                    }
                    if (backType.equals("BACKTYPE_SWITCH")) {
                        switchTab(backTarget);
                        reportLoginEvent(backTarget);
                        setBackType("backtype_none", -1);
                    }
                    if (backTarget == 5) {
                        DynamicComponentObservers.notifyObserversWithParams("SubscribeComponent", backType, null, true);
                    }
                    if (backTarget == 102) {
                        reportLoginEvent(backTarget);
                        backTarget = -1;
                    }
                    break;
            }

            // Returns false for every action, including "user_login".
            return false;
        }

        @Override
        public Boolean shouldActionRunOnMainThread(String action, ComponentSession session) {
            // Events are delivered on the main thread because the handling pops fragments and
            // changes tabs.
            return Boolean.TRUE;
        }

        @Override
        public String getName() {
            return "BackUserFragment-DynamicComponent";
        }
    }

    /**
     * 登录上报
     */
    private void reportLoginEvent(int pageName) {
        // Nothing is reported when there is no login type.
        String loginType = UserManager.getInstance().getLoginType();
        if (TextUtils.isEmpty(loginType)) {
            return;
        }
        String targetE = null;
        // Targets 0 to 2 are tab indexes; 100 to 102 are other targets. Any other value leaves
        // targetE null, and the event is still sent with a null remark.
        if (pageName == 0) {
            targetE = "122110";
        } else if (pageName == 1) {
            targetE = "122111";
        } else if (pageName == 2) {
            targetE = "122112";
        } else {
            if (pageName == 100) {
                targetE = "141202";
            } else if (pageName == 101) {
                targetE = "141200";
            } else if (pageName == 102) {
                targetE = "122113";
            }
        }
        LoginReportEvent event = new LoginReportEvent();
        event.setType(loginType);
        event.setRemarks1(targetE);
        ReportHelper.getInstance().addEvent(event);
    }

}
