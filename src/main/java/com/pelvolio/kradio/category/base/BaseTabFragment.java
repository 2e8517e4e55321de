/*
 * Abstract host for a sliding tab strip over a ViewPager that serves as the view half of
 * TabContract. initView builds the pager adapter and links it to the strip. loadData reads the
 * fragment arguments and picks one of the presenter's two load methods. The presenter answers
 * through showTabs, which swaps the adapter's fragments and rebinds titles, or through showError,
 * which turns known ApiException codes into a toast. showAccordingToScreen adjusts margins and
 * posts a delayed indicator refresh, which onDestroyView cancels.
 */
package com.pelvolio.kradio.category.base;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.categories.CategoryPagerAdapter;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.ui.BaseFragment2;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

public abstract class BaseTabFragment extends BaseFragment2<TabContract.IPresenter>
    implements TabContract.ViewContract {

    @BindView(R.id.stb_subcategory_tab_title)
    protected SlidingTabLayout mStbSubcategoryTabTitle;
    @BindView(R.id.vp_subcategory_content)
    ViewPager mVpSubcategoryContent;
    @BindView(R.id.ll_subcategory_root)
    LinearLayout mLlSubcategoryRoot;
    @BindView(R.id.tv_refresh_btn)
    ImageView mTvRefreshBtn;
    @BindView(R.id.vs_layout_error_page)
    ViewStub mVsLayoutErrorPage;
    @BindView(R.id.layout_tab_content)
    LinearLayout mTabLayoutContent;
    @BindView(R.id.v_divider)
    View mViewDivider;

    /**
     * Kept so onDestroyView can cancel the pending callback. Each showAccordingToScreen call
     * replaces it, so only the most recently posted task can be removed.
     */
    private Runnable delayScrollTask;
    /**
     * Created once in setupTabs and reused if the view is rebuilt. showTabs relies on it, so
     * initView must have run before the presenter delivers tabs.
     */
    private CategoryPagerAdapter adapter;

    @Override
    public void showTabs(String[] titles, List<Fragment> fragmentList, int index) {
        for (int i = 0; i < titles.length; i++) {
            Log.i("BaseTabFragment", "showData: titles = " + titles[i]);
        }
        // The adapter is updated before setViewPager because the strip pairs the titles with the
        // pager's current page count. The titles therefore need to match the fragment list in
        // length.
        adapter.updateFragments(fragmentList);
        mStbSubcategoryTabTitle.setViewPager(mVpSubcategoryContent, titles);
        // index must fall within titles. Presenters pass 0 when nothing matches.
        mStbSubcategoryTabTitle.setCurrentTab(index);
    }

    @Override
    public void showError(Exception e) {
        Log.i("BaseTabFragment", "showError: error = " + e.getMessage());
        String msg = null;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int code = apiException.getCode();
            // Codes 20193210 and 20193211 show the empty-subcategory message, and 607 shows the
            // no-network message. Other codes and non-API exceptions only produce the log line.
            switch (code) {
                case 20193210:
                case 20193211:
                    msg = ResUtil.getString(R.string.error_subcategory_is_null);
                    break;
                case 607:
                    msg = ResUtil.getString(R.string.no_net_work_str);
                    break;
                default:
                    break;
            }
        }
        if (msg != null) {
            ToastUtil.showAlert(getContext(), msg);
        }
    }


    @Override
    protected void loadData() {
        // Loading is skipped until the lifecycle is at least CREATED.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                long categoryId = arguments.getLong("category_id");
                // A missing category_type defaults to -1 and goes to loadTabs. Any value of 0 or
                // more, for example 0, goes to loadAIData. A missing category_id reads as 0.
                long categoryType = arguments.getLong("category_type", -1);
                if (categoryType >= 0) {
                    mPresenter.loadAIData(categoryId);
                } else {
                    mPresenter.loadTabs(categoryId);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchased_horizontal;
    }

    @Override
    public void initView(View root) {
        setupTabs();
    }

    @Override
    protected void changeViewLayoutForStatusBar(View rootView) {

    }

    private void setupTabs() {
        if (adapter == null) {
            adapter = new CategoryPagerAdapter(getChildFragmentManager(), null, null);
        }

        mVpSubcategoryContent.setAdapter(adapter);
        // ViewPager raises limits below 1 to 1, so one neighbouring page on each side is still
        // kept alive.
        mVpSubcategoryContent.setOffscreenPageLimit(0);
        // Binds the strip with no titles yet; showTabs rebinds it with real titles once data
        // arrives.
        mStbSubcategoryTabTitle.setViewPager(mVpSubcategoryContent);
        mStbSubcategoryTabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab only runs a connectivity check that may show a toast; the page
                // switch itself comes from the strip's binding to the pager.
                Context context = AppDelegate.getInstance().getApplication();
                boolean isNetworkAvailable = NetworkUtil.isNetworkAvailableShowToast(context, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void showAccordingToScreen(int sWidthClass) {
        int paddingRight = DisplayUtil.getSidebarWidth(sWidthClass);
        float titlePaddingLeft = ResUtil
            .getDimenPixelSize(R.dimen.subcategory_tab_padding_left);
        // Subtracts the strip's own tab padding so the first title's text starts at the dimen
        // value. With a 40 px dimen and 15 px tab padding, leftMargin becomes 25.
        int offset = (int) (titlePaddingLeft - mStbSubcategoryTabTitle.getTabPadding());

        ViewGroup.LayoutParams layoutParams = mStbSubcategoryTabTitle.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = offset;
        layoutParams = mTvRefreshBtn.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = paddingRight;
        // After 200 ms, repeats onPageScrolled for the current tab at offset 0, so the strip
        // repositions its indicator under the new margins.
        mStbSubcategoryTabTitle.postDelayed(delayScrollTask = new Runnable() {
            @Override
            public void run() {
                // The task can fire after the view is torn down; the null check skips the work in
                // that case.
                if (mStbSubcategoryTabTitle != null) {
                    Log.i("BaseTabFragment", "delayScroll:" + mStbSubcategoryTabTitle);
                    mStbSubcategoryTabTitle.onPageScrolled(mStbSubcategoryTabTitle.getCurrentTab(),
                        0, 0);
                }
            }
        }, 200);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Only the last posted task is removed, and only while the strip reference is still set.
        if (delayScrollTask != null && mStbSubcategoryTabTitle != null) {
            Log.i("BaseTabFragment", "removeCallbacks:" + delayScrollTask);
            mStbSubcategoryTabTitle.removeCallbacks(delayScrollTask);
        }
    }

}
