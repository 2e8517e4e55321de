/*
 * Shows a category screen: a tab strip in the title bar and a pager of child fragments below it.
 * Both are filled when the presenter calls showCategories. The presenter is built from the ids
 * given to newInstance and is told to load as soon as the view exists. The dataLoaded and
 * loadFailed flags guard a loading placeholder, which a flavor-supplied timer can delay, so it
 * never appears after a result or error has arrived. Errors become a toast or an inflated error
 * view with optional retry. If the fragment starts offline, a weakly held network listener reloads
 * once connectivity returns.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.kradio.common.widget.NotScrollViewPager;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.categories.broadcast.BroadcastListFragment;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.ClickRetryHelper;
import com.pelvolio.kradio.lib.base.callback.StringProcessor;
import com.pelvolio.kradio.lib.base.callback.TimeProvider;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.event.PagerJumpEvent;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.widget.tab.OnTabSelectListener;
import com.pelvolio.kradio.lib.widget.tab.SlidingTabLayout;
import com.pelvolio.kradio.lib.widget.tab.Tab;
import com.pelvolio.kradio.view.BaseBackFragment;
import com.pelvolio.opensdk.http.error.ApiException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AllCategoriesFragment extends BaseBackFragment implements
        AllCategoriesView {

    public static int PAGE_LIMIT = 28;
    View rootView;
    ViewStub noNetworkStub;
    View noNetworkView;
    View loadingView;
    /**
     * Set by showCategories and cleared in onDestroy. The delayed placeholder checks it so it is
     * not shown over loaded content.
     */
    boolean dataLoaded;
    /**
     * Set by onError and cleared when the user taps retry. The delayed placeholder also stays
     * hidden while it is true.
     */
    boolean loadFailed;
    SlidingTabLayout tabLayout;
    NotScrollViewPager contentPager;
    final String logTag = AllCategoriesFragment.class.getSimpleName();
    private CategoryPagerAdapter pagerAdapter;
    private long categoryId = 0;
    private long subCategoryId = 0;
    private View contentView;
    /**
     * Created only when the network check in onViewCreated fails. It reloads data once and then
     * unregisters itself.
     */
    private NetworkChangeListener networkListener;

    @Override
    protected IPresenter createPresenter() {
        // Delegates to newPresenter, which reads categoryId and subCategoryId, so newInstance must
        // already have set those fields when the presenter is created.
        return newPresenter();
    }

    /**
     * The ids are stored as plain fields on the instance, not in fragment arguments. Both stay 0
     * when the fragment is built another way.
     */
    public static AllCategoriesFragment newInstance(long categoryId,long subCategoryId ) {
        AllCategoriesFragment fragment = new AllCategoriesFragment();
        fragment.categoryId = categoryId;
        fragment.subCategoryId = subCategoryId;
        return fragment;
    }

    @Override
    public void initView(View view) {
        Log.i("cate", "initView: ");
        super.initView(view);// 自动初始化 背景、中心标题 内容区
        // 自己添加中心布局
        View titleCenterView = View.inflate(getContext(), R
                .layout.bbf_title_center_tablayout, null);
        addToCenter(titleCenterView);
        // 自己添加内容区布局
        contentView = View
                .inflate(getContext(), R.layout.fragment_all_categories, null);
        addToContent(contentView);

        tabLayout = titleCenterView.findViewById(R.id.stb_all_category_title_name);

        rootView = contentView.findViewById(R.id.vRootCate);
        loadingView = contentView.findViewById(R.id.loading);

        contentPager = contentView.findViewById(R.id.vp_all_category_content);
        contentPager.setOffscreenPageLimit(0);
        contentPager.setScanScroll(true);
        // Keeps the tab strip in step with the pager whenever the selected page changes, for
        // example after setCurrentItem in showCategories.
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The result is ignored, so the page below switches whether or not the network
                // check passes.
                NetworkUtil.isNetworkAvailableShowToast(getContext(),true);
                contentPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The placeholder is started before the request so its delay timer runs alongside the
        // load.
        showLoading();
        ((AllCategoriesPresenter) mPresenter).loadData();
        // Uses the application context with the toast flag off. When the check fails, a listener
        // is registered that reloads once the network comes back.
        boolean networkAvailable = NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false);
        if (!networkAvailable) {
            networkListener = new NetworkChangeListener(this);
            NetworkMonitor2.getInstance().addListener(networkListener);
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {

        Log.i("cate", "onEnterAnimationEnd:");
        super.onEnterAnimationEnd(savedInstanceState);
    }

    protected AllCategoriesPresenter newPresenter() {
        return new AllCategoriesPresenter(this, categoryId,subCategoryId);
    }

    @Override
    public void showCategories(String[] tabs, List<Fragment> childFragments, int currentPosition) {
        // Set before hideLoading so that a placeholder runnable still pending from showLoading
        // finds data present and does nothing.
        dataLoaded = true;
        hideLoading();
        // A new adapter is built on every call and backed by this fragment's child fragment
        // manager, so the child fragments belong to this page.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), childFragments, tabs);
        // With null or empty tabs the tab strip keeps its previous tabs, but the pager still
        // receives the new adapter.
        if (tabs != null && tabs.length > 0) {
            List<Tab> tabList = new ArrayList<>();
            // The flavor-specific title processor is optional. When it cannot be loaded, the raw
            // tab names are used, the same fallback as CategoryPagerAdapter.getPageTitle.
            StringProcessor stringProcessor = (StringProcessor) FlavorImplLoader.newImpl("AllCategoriesCustomTitleImpl");
            for (int i = 0; i < tabs.length; i++) {
                Tab tab = new Tab();
                if(stringProcessor != null){
                    tab.title = stringProcessor.process(tabs[i]);
                }else {
                    tab.title = tabs[i];
                }
                tab.position = i;
                // Only the tab at currentPosition starts selected: with four tabs and
                // currentPosition 2, only tab index 2 has select set to true.
                tab.select = i == currentPosition;
                tabList.add(tab);
            }
            tabLayout.setTabs(tabList);
        }
        // The adapter must be attached before setCurrentItem so that the requested page exists to
        // select.
        contentPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setCurrentTab(currentPosition);
        contentPager.setCurrentItem(currentPosition);
        tabLayout.notifyDataSetChanged();
    }

    @Override
    public void onError(Exception e) {
        Log.i(logTag, "showError: error = " + e.getMessage());
        // Marking the failure stops a pending delayed placeholder from appearing after the error.
        loadFailed = true;
        hideLoading();
        String toast = null;
        // Only ApiException codes are handled. Any other exception is just logged and ends the
        // loading state.
        if (e instanceof ApiException) {
            // The first two codes produce a toast. 608 shows the retryable error view with retry
            // forced on. 607 shows the no-network view only when no pages have been loaded, so
            // content already on screen stays visible.
            switch (((ApiException) e).getCode()) {
                case 20193210:
                case 20193211:
                    toast = ResUtil.getString3(R.string.error_subcategory_is_null);
                    break;
                case 608:
                    showRetryableError(ResUtil.getString3(R.string.home_network_certificate_error), true);
                    break;
                case 607:
                    if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
                        showNoNetworkError();
                    }
                    break;
                default:
                    break;
            }
        }
        if (toast != null) {
            ToastUtil.showAlert(getContext(), toast);
        }
    }

    @Subscribe
    public void onEvent(PagerJumpEvent event) {
        // Only events for page 2 that carry a bundle open the broadcast list. A missing id reads
        // as 0 from Bundle.getInt, and a missing name reads as null.
        if (event != null) {
            if (event.page == 2 && event.bundle != null) {
                int id = event.bundle.getInt("id");
                String title = event.bundle.getString("name");
                extraTransaction().start(BroadcastListFragment.newInstance(id, title));
            }
        }
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        ViewUtils.setVisibilityIfChanged(rootView, View.GONE);
        // loadingView is looked up in initView, so this must not run before initView.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void showLoading() {
        super.showLoading();
        // A flavor-supplied TimeProvider controls the placeholder. If it is absent, the
        // placeholder shows at once. If it is present and isExpired is true, the placeholder shows
        // after getTime milliseconds, but only if neither data nor an error has arrived by then.
        // If it is present and not expired, the placeholder is not shown at all. For example, with
        // a 300 ms delay and data arriving at 200 ms, the placeholder never appears.
        TimeProvider delayed = (TimeProvider) FlavorImplLoader.newImpl("SkeletonInterImpl");
        if (delayed != null) {
            if (delayed.isExpired()) {
                // new Handler() binds to the calling thread's looper, so this must run on a thread
                // that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!dataLoaded && !loadFailed) {
                            showLoadingPlaceholder();
                        }
                    }
                }, delayed.getTime());
            } else {
                Log.i(logTag, "dispose show skeleton");
            }
        } else {
            showLoadingPlaceholder();
        }
    }

    private void showLoadingPlaceholder() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @CallSuper
    @Override
    protected void showAccordingToScreen(int orientation) {
        super.showAccordingToScreen(orientation);
        // Tab padding comes from dimension resources converted from pixels to dp: x35 in landscape
        // and x20 otherwise.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tabLayout.setTabPadding(DisplayUtil.pxToDp(ResUtil.getDimenPixelSize(R.dimen.x35)));
        } else {
            tabLayout.setTabPadding(DisplayUtil.pxToDp(ResUtil.getDimenPixelSize(R.dimen.x20)));
        }
        // Passing false leaves text sizes as they are, since updateTabTextSize changes them only
        // when given true.
        updateTabTextSize(false);
    }



    /**
     * When true, sets the unselected and selected tab text sizes from the title tab dimensions,
     * converted from pixels to dp.
     */
    public void updateTabTextSize(boolean smallScreen) {
        if (smallScreen) {
            int unselectTextSize = DisplayUtil.pxToDp(ResUtil.getDimenPixelSize(R.dimen.title_tab_title_normal_size));
            int selectedTextSize = DisplayUtil.pxToDp(ResUtil.getDimenPixelSize(R.dimen.title_tab_title_selected_size));
            tabLayout.setTextSize(unselectTextSize);
            tabLayout.setTextSelectedSize(selectedTextSize);
            Log.i(logTag, "changeTabTextSize:" + unselectTextSize + " " + selectedTextSize);
        }
    }

    public void showNoNetworkError() {
        // contentView is set in initView, and before that there is nowhere to inflate the error
        // view.
        if (contentView == null) {
            return;
        }
        // A ViewStub can be inflated only once. The stub field therefore doubles as an
        // inflated-once marker, shared with showRetryableError.
        if (noNetworkStub == null) {
            noNetworkStub = contentView.findViewById(R.id.all_category_no_network);
            noNetworkView = noNetworkStub.inflate();
        }
        TextView tv = noNetworkView.findViewById(R.id.tv_network_nosign);
        tv.setText(ResUtil.getString3(R.string.home_network_nosigin));
        ViewUtils.setVisibilityIfChanged(noNetworkView, View.VISIBLE);
    }

    public void showRetryableError(String text, boolean forceEnableRetry) {
        if (contentView == null) {
            return;
        }
        if (noNetworkStub == null) {
            noNetworkStub = contentView.findViewById(R.id.all_category_no_network);
            noNetworkView = noNetworkStub.inflate();
        }
        TextView tv = noNetworkView.findViewById(R.id.tv_network_nosign);
        tv.setText(text);
        ClickRetryHelper clickRetryHelper = (ClickRetryHelper) FlavorImplLoader.newImpl("KRadioClickRetryInterImpl");
        // Retry is wired when the caller forces it, or when the flavor retry helper exists and
        // reports retry enabled. Otherwise the view shows only the text.
        if (forceEnableRetry || (clickRetryHelper != null && clickRetryHelper.isRetryEnabled())) {
            ImageView retry = noNetworkView.findViewById(R.id.network_nosigin);
            retry.setOnClickListener(v -> {
                // loadFailed is cleared before showLoading so the delayed placeholder can appear
                // again. The reload itself is posted 100 ms later on the current thread's looper.
                hideNoNetworkError();
                loadFailed = false;
                showLoading();
                new Handler().postDelayed(() -> ((AllCategoriesPresenter) mPresenter).loadData(), 100);
            });
        }
        ViewUtils.setVisibilityIfChanged(noNetworkView, View.VISIBLE);
    }

    private void hideNoNetworkError() {
        ViewUtils.setVisibilityIfChanged(noNetworkView, View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataLoaded = false;
        // Unregisters the offline listener so the monitor no longer calls back into this destroyed
        // fragment.
        NetworkMonitor2.getInstance().removeListener(networkListener);
    }

    @Override
    public String getPageId() {
        return "120000";
    }

    @Override
    public boolean isReportFragment() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The listener holds the fragment only through a WeakReference, so the monitor's listener list
     * does not keep the fragment reachable after it is gone.
     */
    public static class NetworkChangeListener implements NetworkMonitor2.NetworkListener {

        private WeakReference fragmentRef;

        public NetworkChangeListener(AllCategoriesFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void onNetworkChanged(boolean available) {
            // A cleared reference means the fragment was collected, and the callback then does
            // nothing.
            AllCategoriesFragment fragment = (AllCategoriesFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Loss of connectivity is ignored, and the listener keeps waiting for the network to
            // become available.
            if (!available) {
                return;
            }
            // Reloads only when the presenter exists, after first hiding any error view and
            // restarting the placeholder.
            if (fragment.mPresenter != null) {
                fragment.hideNoNetworkError();
                fragment.showLoading();
                ((AllCategoriesPresenter) fragment.mPresenter).loadData();
            }
            // Unregisters this listener after the first "available" callback, whether or not a
            // reload happened, so later network changes no longer reach it.
            NetworkMonitor2.getInstance().removeListener(fragment.networkListener);
        }
    }
}
