/*
 * Base fragment for a ViewPager with a tab indicator on top. onCreateView inflates a themed
 * layout, binds the views, registers with EventBus and sets up the category indicator.
 * onViewCreated then starts loading, either after a delay that depends on the cache or at once
 * through onLazyLoad. Subclasses fetch their data and call setupFragments, which picks an adapter
 * by getIndicatorMode, wires the chosen PageIndicator to the pager and hides the loading view.
 * Hidden-state changes are forwarded to cached child fragments of three types, and several empty
 * hooks exist for subclasses to fill in.
 */
package com.pelvolio.auto.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.adapter.FragmentCacheAdapter;
import com.pelvolio.auto.adapter.HorizontalPagerAdapter;
import com.pelvolio.auto.dao.bean.FragmentAdapterBean;
import com.pelvolio.auto.dao.bean.HorizontalItem;
import com.pelvolio.auto.flavor.TopIndicatorSettingsInter;
import com.pelvolio.auto.home.MainActivity;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.broadcast.BroadcastMainFragment;
import com.pelvolio.auto.home.mine.main.MineFragment;
import com.pelvolio.auto.home.mine.sub.MineSubFragment;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.CacheUtil;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.NoScrollViewPager;
import com.pelvolio.auto.view.pager.PagerAdapter;
import com.pelvolio.auto.view.pager.ViewPager;
import com.pelvolio.auto.view.viewpagerindicator.CategoryTabPageIndicator;
import com.pelvolio.auto.view.viewpagerindicator.PageIndicator;
import com.pelvolio.auto.view.viewpagerindicator.TabPageIndicator;
import com.pelvolio.sdk.core.util.ClazzUtil;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 带有顶部指示器(TabPageIndicator or CategoryTabPageIndicator)的ViewPager父类
 */

public abstract class BaseIndicatorViewpagerFragment extends BaseFragment {
    @BindView(R.id.mContentLayout)
    LinearLayout mContentLayout;
    @BindView(R.id.mCommonTabPageIndicator)
    TabPageIndicator mCommonTabPageIndicator;
    @BindView(R.id.mCommonCategoryTabPageIndicator)
    public CategoryTabPageIndicator mCommonCategoryTabPageIndicator;
    @BindView(R.id.mCommonViewPager)
    NoScrollViewPager mCommonViewPager;
    @BindView(R.id.mIvOpenAllCategory)
    ImageView mIvOpenAllCategory;

    @BindView(R.id.mLoadingView)
    public LoadingView mLoadingView;

    @BindView(R.id.common_indicator_main_relativeLayout)
    public RelativeLayout common_indicator_main_relativeLayout;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    /**
     * Assigned only in indicator mode 0.
     */
    public FragmentCacheAdapter pagerAdapter;

    /**
     * Stays null until setupFragments runs mode 0 or 1. Mode 0 assigns the category indicator and
     * mode 1 the tab indicator, and both setupPageChangeListener and setCurrentPage depend on it.
     */
    private PageIndicator pageIndicator;
    /**
     * When true, onViewCreated goes through the cache check and a delay. When false, it shows
     * loading and calls onLazyLoad at once.
     */
    protected boolean shouldLoadImmediately = true;
    /**
     * Two entries: index 0 is the theme style used by the inflater, and index 1 is the background
     * colour for the tab indicator.
     */
    private int[] themeAttrs;
    long delayMillis;

    private boolean isFirstShow = true;

    /**
     * Returning null selects the default pair built in onCreateView.
     */
    public int[] getThemeAttrs() {
        return null;
    }

    /**
     * 0 selects a FragmentCacheAdapter with the category indicator, and 1 selects a
     * HorizontalPagerAdapter with the tab indicator. Any other value sets no adapter.
     */
    protected abstract int getIndicatorMode();

    protected abstract ArrayList<Fragment> createFragments();

    protected abstract ArrayList<HorizontalItem> createHorizontalItems();

    public void onPagerReady() {

    }

    public void onPageSelected(int position) {

    }

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        themeAttrs = getThemeAttrs();
        if (themeAttrs == null) {
            themeAttrs = new int[]{R.style.Theme_TabPageIndicatorProgramLibrary, getResources().getColor(R.color.transparent_color)};
        }
        LayoutInflater inflater = ViewUtils.createThemedInflater(getActivity(), mInflater, themeAttrs[0]);
        View layout = inflater.inflate(R.layout.common_indicator_viewpager, container, false);
        // The flavour implementation is looked up by class name, and a null result simply skips
        // the background change.
        TopIndicatorSettingsInter topIndicatorSettingsInter = (TopIndicatorSettingsInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.TopIndicatorSettingsImpl");
        if (topIndicatorSettingsInter != null) {
            topIndicatorSettingsInter.doChangeIndicatorMainBg(layout);
        }

        // Binding must precede setupRetryListener and the indicator init, which use bound views.
        // The EventBus registration here is undone in onDestroyView().
        ButterKnife.bind(this, layout);
        EventBus.getDefault().register(this);
        setupRetryListener();
        // The width handed to the indicator is the app UI width minus the navigation margin and a
        // standard margin. For example, 1280 − 100 − 40 gives 1140.
        int screenWidth = (int) (MainActivity.getAppUiWidth(MyApplication.appContext) - MainActivity.navLeftMargin - getResources().getDimension(R.dimen.standard_xxx_big_margin));
        mCommonCategoryTabPageIndicator.init(getActivity(), screenWidth, iv_cover, mIvOpenAllCategory, common_indicator_main_relativeLayout);
        mCommonViewPager.setMinPageOffset(0.01f);
        return layout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldLoadImmediately) {
            loadWithCache();
        } else {
            showLoadingState();
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView, so each view lifetime has exactly one
        // registration.
        EventBus.getDefault().unregister(this);
        onViewDestroyed();
    }

    protected void onViewDestroyed() {

    }

    /**
     * A retry shows loading again before the onLoadRetry hook runs.
     */
    private void setupRetryListener() {
        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingState();
                onLoadRetry();
            }
        });
    }

    /**
     * Must run after pageIndicator has been assigned, and only the page-selected event is
     * forwarded to subclasses.
     */
    private void setupPageChangeListener() {
        pageIndicator.setOnPageChangeListener(new ViewPager.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                BaseIndicatorViewpagerFragment.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void onLoadRetry() {

    }

    /**
     * With no cached value the loading view is shown and the load waits 500 ms. With a cached
     * value it waits 100 ms and no loading view is shown. The Handler uses the calling thread's
     * looper.
     */
    private void loadWithCache() {
        String isCache = CacheUtil.getCache(getCacheKey());
        if (StringUtils.isEmpty(isCache)) {
            showLoadingState();
            delayMillis = 500;
        } else {
            delayMillis = 100;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLazyLoad();
            }
        }, delayMillis);

    }

    public ViewPager getViewPager() {
        return mCommonViewPager;
    }

    /**
     * An empty item list shows the empty state and returns before any adapter is set. A detached
     * fragment or an unbound pager returns quietly. The switch must assign pageIndicator, which
     * needs mode 0 or 1, before setViewPager below.
     */
    public void setupFragments(ArrayList<Fragment> mFragmentList, ArrayList<HorizontalItem> horizontalItemList) {
        if (ListUtils2.isEmpty(horizontalItemList)) {
            showEmptyState();
            return;
        }
        if (getActivity() == null || !isAdded() || mCommonViewPager == null) {
            return;
        }
        int mode = getIndicatorMode();
        switch (mode) {
            case 0: {
                setupTabAdapter(mFragmentList, horizontalItemList);
                break;
            }
            case 1: {
                setupViewPagerAdapter(mFragmentList, horizontalItemList);
                break;
            }
            default:
                break;
        }
        pageIndicator.setViewPager(mCommonViewPager);
        setupPageChangeListener();
        onPagerReady();

        // The open-all button and its cover are shown, and the button wired, only when a subclass
        // enables them.
        if (hasOpenAllButton()) {
            mCommonCategoryTabPageIndicator.setOpenAllCategoryEnabled(true);
            ViewUtils.setVisibility(mIvOpenAllCategory, View.VISIBLE);
            ViewUtils.setVisibility(iv_cover, View.VISIBLE);

            mIvOpenAllCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOpenAllClicked();
                }
            });
        }
        hideLoadingState();
    }

    protected boolean hasOpenAllButton() {
        return false;
    }

    protected void onOpenAllClicked() {
    }

    /**
     * Builds the cache adapter on the child fragment manager. If the tab indicator is unbound, the
     * whole setup is skipped and neither adapter nor pageIndicator is assigned.
     */
    private void setupTabAdapter(ArrayList<Fragment> mFragmentList, ArrayList<HorizontalItem> horizontalItemList) {
        if (mCommonTabPageIndicator != null) {
            mCommonTabPageIndicator.setBackgroundColor(themeAttrs[1]);
            FragmentAdapterBean bean = new FragmentAdapterBean();
            bean.setFragmentManager(getChildFragmentManager());
            bean.setTabPageIndicator(mCommonTabPageIndicator);
            bean.setViewPager(mCommonViewPager);
            bean.setFragmentList(mFragmentList);
            bean.setHorizontalItemList(horizontalItemList);
            pagerAdapter = new FragmentCacheAdapter(bean);
            pageIndicator = mCommonCategoryTabPageIndicator;
            mCommonViewPager.setAdapter(pagerAdapter);
            mCommonCategoryTabPageIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Children are told first. In the special layout, becoming visible calls onFirstShow, and
     * isFirstShow is cleared on any change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchHiddenToChildren(hidden);
        if (AppConfig.isSpecialLayout) {
            if (!hidden) {
                onFirstShow();
            } else {
                if (null != mCommonCategoryTabPageIndicator) {
                }
            }
            isFirstShow = false;
        }

    }

    /**
     * In the base class this only clears the flag. Subclasses override it to act on the first
     * showing.
     */
    protected void onFirstShow() {
        if (isFirstShow) {
            isFirstShow = false;
        }
    }

    /**
     * Receives EventBus events tagged FLAG_IS_GET_FOCUS while registered, and the base body
     * ignores them.
     */
    @Subscriber(tag = "FLAG_IS_GET_FOCUS")
    protected void onHiddenChange(String preFocusState) {
    }

    /**
     * 将隐藏状态传给ViewPager中的我的页面和广播页面
     *
     * @param hidden true 隐藏，false显示
     */
    private void dispatchHiddenToChildren(boolean hidden) {
        // Only the cached adapter of mode 0 is walked. valueAt(i) reaches every cached child,
        // whatever its key.
        if (mCommonViewPager != null) {
            PagerAdapter adapter = mCommonViewPager.getAdapter();
            if (adapter instanceof FragmentCacheAdapter) {
                SparseArray<Fragment> children = ((FragmentCacheAdapter) adapter).getCachedFragments();
                if (!ListUtils2.isEmpty(children)) {
                    for (int i = 0, size = children.size(); i < size; i++) {
                        Fragment child = children.valueAt(i);
                        if (child instanceof MineFragment || child instanceof MineSubFragment
                                || child instanceof BroadcastMainFragment) {
                            child.onHiddenChanged(hidden);
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 1 is not cached, so dispatchHiddenToChildren finds no children to notify in this mode.
     */
    private void setupViewPagerAdapter(ArrayList<Fragment> mFragmentList, ArrayList<HorizontalItem> horizontalItemList) {
        mCommonTabPageIndicator.setBackgroundColor(themeAttrs[1]);
        PagerAdapter mAdapter = new HorizontalPagerAdapter(getChildFragmentManager(), getContext(), mFragmentList, horizontalItemList);
        pageIndicator = mCommonTabPageIndicator;
        mCommonViewPager.setAdapter(mAdapter);
        mCommonTabPageIndicator.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the whole content layout, indicator included, not just the pager.
     */
    public void showEmptyState() {
        hideLoadingState();
        ViewUtils.setVisibility(mContentLayout, View.GONE);
    }


    /**
     * 选中指定位置的页
     * @param position 页的position
     */
    public void setCurrentPage(int position){
        // Negative positions are ignored, and so are calls made before setupFragments. The upper
        // bound is left to the indicator.
        if (position >= 0 && pageIndicator != null){
            pageIndicator.setCurrentItem(position);
        }
    }
}
