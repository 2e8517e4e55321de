/*
 * Hosts a tabbed pager of pages whose tab list comes from a remote request. loadData shows the
 * loading state and calls loadTabs. A non-empty result fills tabs, installs a fresh NewsTabAdapter
 * on the pager and indicator, and selects tab 0; an empty list, or a failure while no tabs exist,
 * shows the error view. The adapter builds each page from its page id and caches it by position,
 * and selectTab, the hidden-state relay and reportCurrentTab read that cache or tabs. A failure
 * while offline sets needsReload, so the next network status of 1 or 2 retries once. The EventBus
 * and network-listener registrations are both removed in onDestroy.
 */
package com.pelvolio.auto.fragment.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.edog.car.R;
import com.pelvolio.auto.adapter.FragmentCacheAdapter;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.base.mvp.BaseMvpFragment;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.flavor.CustomRadioPageInter;
import com.pelvolio.auto.flavor.ViewSetVisibilityInter;
import com.pelvolio.auto.fragment.news.content.NewsSmartTabFragment;
import com.pelvolio.auto.home.broadcast.BroadcastMainFragment;
import com.pelvolio.auto.home.mine.content.MineContentFragment;
import com.pelvolio.auto.home.mine.section.MineSectionFragment;
import com.pelvolio.auto.statistics.StatisticsManager2;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.CustomToastUtil;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.LogUtil2;
import com.pelvolio.auto.util.NetworkUtil2;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.util.AnimationUtil;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.pager.PagerAdapter;
import com.pelvolio.auto.view.pager.PagerFragmentAdapter;
import com.pelvolio.auto.view.pager.ViewPager;
import com.pelvolio.auto.view.viewpagerindicator.BroadcastTabPageIndicator;
import com.pelvolio.sdk.core.dao.CommonDao;
import com.pelvolio.sdk.core.model.OperatetabsData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.util.ClazzUtil;
import com.pelvolio.sdk.core.util.NetworkMonitor;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewsMainFragment extends BaseMvpFragment implements NewsView, NetworkMonitor.OnNetworkStatusChangedListener {

    private static final String TAG = NewsMainFragment.class.getSimpleName();
    private NewsTabAdapter pagerAdapter;
    @BindView(R.id.common_tab_page_indicator)
    BroadcastTabPageIndicator common_tab_page_indicator;
    @BindView(R.id.view_pager)
    ViewPager mCommonViewPager;
    @BindView(R.id.loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_guide)
    ImageView mGuideImageView;
    @BindView(R.id.rl_root)
    RelativeLayout layout_root;

    @BindView(R.id.top_line)
    View mTopLineView;
    /**
     * Set only by a failed load while the network is unavailable, and cleared when onStatusChanged
     * starts the retry.
     */
    private boolean needsReload = false;
    /**
     * Rows backing the adapter's titles, count and page creation. It is cleared and refilled on
     * each non-empty result, and the field itself is never replaced.
     */
    private final ArrayList<OperatetabsData> tabs = new ArrayList<>();
    /**
     * The page last picked by selectTab from the adapter cache. It may be null if that position
     * was not yet created.
     */
    private BaseFragment currentFragment;
    private int selectedIndex = -1;
    /**
     * Starts true, so page-selection callbacks are ignored until the first load result or error
     * arrives.
     */
    private boolean ignorePageChange = true;
    /**
     * Index into tabs used by reportCurrentTab. It starts at 0 and changes only in selectTab.
     */
    private int currentPosition;
    /**
     * Lets showFirstTab act at most once; any hidden change also clears it.
     */
    private boolean isFirstShow = true;
    private ArrayList<OperatetabsData> operatetabs = new ArrayList<>();

    /**
     * Delegates to createNewsPresenter so a subclass can supply a different NewsPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createNewsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_news_indicator_viewpager;
    }

    @Override
    public int getThemeId() {
        return R.style.Theme_TabPageIndicatorBroadcast;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        mCommonViewPager.setMinPageOffset(0.01f);
        mCommonViewPager.setOffscreenPageLimit(2);
        // Retry shows the loading state, hides the error view and requests the tabs again.
        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading();
                mLoadingView.hide();
                loadTabs();
            }
        });
        // The top line stays hidden until a non-empty tab list arrives, which makes it visible
        // again.
        ViewUtils.setVisibility(mTopLineView, View.GONE);

    }

    /**
     * 首次显示时刷新第一个标签
     */
    protected void showFirstTab() {
        // Runs on the first show only. If the first hidden change is a hide, onHiddenChanged
        // clears the flag and tab 0 is never refreshed here.
        if (isFirstShow) {
            isFirstShow = false;
            if (common_tab_page_indicator != null) {
                common_tab_page_indicator.updateTab(0, "");
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Children are told first, then this fragment reports the shown tab or hides its own
        // loading state.
        dispatchHiddenToChildren(hidden);
        if (!hidden) {
            showFirstTab();
            reportCurrentTab();
        } else {
            hideLoading();
        }
        isFirstShow = false;
    }

    /**
     * 把当前的隐藏状态通知给已创建的子Fragment.
     */
    private void dispatchHiddenToChildren(boolean hidden) {
        // Only an adapter that is a FragmentCacheAdapter is walked. Only pages of the three listed
        // types receive the hidden state; all other cached pages are left alone.
        if (mCommonViewPager != null) {
            PagerAdapter pagerAdapter = mCommonViewPager.getAdapter();
            if (pagerAdapter instanceof FragmentCacheAdapter) {
                SparseArray<Fragment> fragmentArrayList = ((FragmentCacheAdapter) pagerAdapter).getFragments();
                if (!ListUtils2.isEmpty(fragmentArrayList)) {
                    int size = fragmentArrayList.size();
                    for (int i = 0; i < size; i++) {
                        // valueAt(i) reads the i-th cached page; a null from it fails every
                        // instanceof check and is skipped.
                        Fragment fragment = fragmentArrayList.valueAt(i);
                        if (fragment instanceof MineContentFragment || fragment instanceof MineSectionFragment || fragment instanceof BroadcastMainFragment) {
                            fragment.onHiddenChanged(hidden);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        // The network listener is registered here and removed in onDestroy.
        NetworkMonitor.getInstance(getContext()).registerNetworkStatusChangeListener(this);
        common_tab_page_indicator.setOnPageChangeListener(new ViewPager.PageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                // Before the first load finishes, swipes still move the pager but skip selectTab,
                // so no report or cached-page lookup happens.
                if (!ignorePageChange) {
                    selectTab(position);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * Needs a non-empty page cache; otherwise it does nothing, not even moving the pager. For
     * example, with page ids "-2","-3","101", selecting 0 reports event "2" on the
     * BroadcastMainFragment, selecting 1 calls reportClick on the NewsSmartTabFragment, and
     * selecting 2 only records the position and moves the pager.
     */
    public void selectTab(int position) {
        if (pagerAdapter != null) {
            SparseArray<Fragment> fragmentSparseArray = pagerAdapter.getFragments();
            if (!ListUtils2.isEmpty(fragmentSparseArray)) {
                currentPosition = position;
                // A position not yet created gives null here. Neither branch then runs, but
                // currentPosition is updated and the pager still moves.
                currentFragment = (BaseFragment) fragmentSparseArray.get(position);
                LogUtil2.debug(NewsMainFragment.class, "NewsMainFragment reloadDataBrocast " + position);
                if (currentFragment instanceof BroadcastMainFragment) {


                    // With auto-play enabled, a toast still showing is cancelled when the
                    // broadcast page is selected.
                    if (AppConfig.isAutoPlayEnabled) {
                        //如果当前正在展示弹框,请关闭
                        if (CustomToastUtil.getInstance().isShowing()) {
                            CustomToastUtil.getInstance().cancel();
                        }
                    }


                    ((BroadcastMainFragment) currentFragment).reportEvent("2");
                } else if (currentFragment instanceof NewsSmartTabFragment) {
                    ((NewsSmartTabFragment) currentFragment).reportClick("");
                }
                mCommonViewPager.setCurrentItem(position);
            }
        }
    }

    @Override
    public void loadData(Context context) {
        super.onLoadData();
        if (AppConfig.isTestMode) {
            // In test mode the indicator gets a fixed view id.
            common_tab_page_indicator.setId(12346888);
        }
        showLoading();
        loadTabs();
    }

    private void loadTabs() {
        CommonDao mCommonDao = new CommonDao(TAG);
        mCommonDao.getOperatetabs(new JsonResultCallback<CommonListResponse<OperatetabsData>>() {

            @Override
            public void onResult(Object obj) {
                // Only an ArrayList result is handled. Any other object leaves the loading state
                // and ignorePageChange unchanged.
                if (obj instanceof ArrayList) {
                    operatetabs = (ArrayList<OperatetabsData>) obj;

                    ignorePageChange = false;
                    if (obj instanceof ArrayList) {
                        operatetabs = (ArrayList<OperatetabsData>) obj;
                    }
                    // An empty list shows the error view with code -2 and leaves the current
                    // adapter in place.
                    if (ListUtils2.isEmpty(operatetabs)) {
                        hideLoading();
                        mLoadingView.showError(-2);
                    } else {
                        hideLoading();
                        ViewUtils.setVisibility(layout_root, View.VISIBLE);
                        int size = operatetabs.size();
                        // tabs is refilled in place, so the old and new adapters both read the new
                        // rows.
                        tabs.clear();
                        for (int i = 0; i < size; i++) {
                            OperatetabsData categoryData = operatetabs.get(i);
                            tabs.add(categoryData);
                        }
                        ViewUtils.setVisibility(mTopLineView, View.VISIBLE);
                        // A new adapter with an empty cache replaces the old one on every
                        // non-empty result, so earlier cached pages are no longer reachable
                        // through pagerAdapter.
                        pagerAdapter = new NewsTabAdapter(getChildFragmentManager());
                        mCommonViewPager.setAdapter(pagerAdapter);
                        common_tab_page_indicator.setViewPager(mCommonViewPager);
                        common_tab_page_indicator.setCurrentItem(0);
                        // selectTab does nothing while the new cache is empty. The 500 ms delay
                        // gives the pager time to create page 0 through createFragment before the
                        // first tab is selected and reported.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                selectTab(0);
                            }
                        }, 500);
                        mLoadingView.hide();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                ignorePageChange = false;
                hideLoading();
                // The error view appears only when no tabs were ever loaded, so a failed reload
                // keeps showing the existing pages.
                if (ListUtils2.isEmpty(tabs)) {
                    mLoadingView.showError(errorCode);
                }
                // needsReload is set only when the network is down, so an online failure is not
                // retried automatically.
                if (!NetworkUtil2.isNetworkAvailable(getContext())) {
                    needsReload = true;
                }

            }

        }, 2);
    }

    class NewsTabAdapter extends PagerFragmentAdapter {
        /**
         * getFragments returns this same array, so readers see pages as soon as createFragment
         * stores them.
         */
        public SparseArray<Fragment> fragmentCache = new SparseArray<>();

        public SparseArray<Fragment> getFragments() {
            return fragmentCache;
        }

        private CustomRadioPageInter customPageFactory;

        public NewsTabAdapter(FragmentManager fm) {
            super(fm);
            // If the lookup returns null, createFragment yields null for every page id other than
            // "-3" and "-2".
            customPageFactory = (CustomRadioPageInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.CustomRadioPageImpl");
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = null;
            OperatetabsData operatetabsData = tabs.get(position);
            // For example, page id "-3" gives a NewsSmartTabFragment, "-2" gives a
            // BroadcastMainFragment, and "101" asks the flavor factory for a page with page_id
            // "101".
            String cid = operatetabsData.getPageId();
            Log.d(TAG, "TabPageIndicatorAdapter------>getItem = " + position + "----->" + operatetabsData.getPageName() + " ----> pageid:" + cid);
            if ("-3".equals(cid)) {
                fragment = new NewsSmartTabFragment();
            } else if ("-2".equals(cid)) {
                fragment = new BroadcastMainFragment();
            } else {
                Bundle args = new Bundle();
                if (customPageFactory != null) {
                    args.putString("page_id", cid);
                    fragment = customPageFactory.createCustomPage(args);
                }
            }
            // A position created again overwrites its earlier entry, and a null page is cached as
            // null.
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getPageName();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports only while the fragment is visible to the user; onHiddenChanged covers reports
        // when the fragment becomes shown.
        if (isVisibleToUser()) {
            reportCurrentTab();
        }
    }

    private void reportCurrentTab() {
        if (!ListUtils2.isEmpty(tabs)) {
            // The report uses the current tab's page id as its remark.
            String cid = tabs.get(currentPosition).getPageId();
            String remarks = cid;
            StatisticsManager2.getInstance().report("200013", remarks, "2");
        }
    }

    /**
     * 网络变化的回调
     */
    @Override
    public void onStatusChanged(int status, int networkType) {
        // A pending reload runs once when the status is 1 or 2. If that attempt fails while
        // offline, onError sets the flag again.
        if (status == 2 || status == 1) {
            if (needsReload) {
                loadTabs();
                needsReload = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NetworkMonitor.getInstance(getContext()).removeNetworkStatusChangeListener(this);
    }

    /**
     * Override point for the presenter used by createPresenter.
     */
    protected NewsPresenter createNewsPresenter() {
        return new NewsPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the user's view hides the loading state; becoming visible does not show it
        // again.
        if (!isVisibleToUser) {
            hideLoading();
        }
    }

    /**
     * 隐藏引导图
     */
    @Subscriber(tag = "FLAG_POST_GUIDE_VIEW")
    public void postDelayedGuideImageView(int flag) {
        // The guide image fades out only when isResumed() is false; the flavor hook may also set it GONE.
        if (!isResumed()) {
            AnimationUtil.fadeOut(mGuideImageView);
            // The flavor hook is looked up on each event. If present, it receives the guide image
            // with View.GONE after the fade-out starts.
            ViewSetVisibilityInter viewSetVisibilityInter = (ViewSetVisibilityInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.ViewSetVisibilityImpl");
            if(viewSetVisibilityInter!=null){
                viewSetVisibilityInter.onVisibility(mGuideImageView,View.GONE);
            }
        }
    }

}
