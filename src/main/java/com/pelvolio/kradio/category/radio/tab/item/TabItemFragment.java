/*
 * Shows one category tab as a grid of play items and drives a TabItemPresenter through the view
 * contract. loadData (or checkAndReload for the local radio tab) shows the loading view and asks
 * the presenter for the first page, which comes back through showItems or showError. Once a page
 * is shown, a scroll listener calls loadMore when the grid reaches its end and hasMore allows, and
 * results arrive through appendItems or showLoadMoreError. The local radio tab first needs
 * location permission plus stored city info, and keeps a permission tip visible until both exist.
 * showAccordingToScreen rebuilds span count, scroll direction and padding for the current
 * orientation.
 */
package com.pelvolio.kradio.category.radio.tab.item;

import android.content.Context;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.common.crypto.PermissionHelper;
import com.pelvolio.kradio.common.events.LabelFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.widget.GridRecyclerView;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.categories.CategorySpanSizeLookup;
import com.pelvolio.kradio.k_pelvolio.categories.SubCategoryAdapter;
import com.pelvolio.kradio.k_pelvolio.categories.SubCategoryItemDecoration;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment2;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.RecyclerViewUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.launcher.InitService;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Also receives exposure callbacks from ExposeHelper for each grid position that becomes visible,
 * which it reports as events.
 */
public class TabItemFragment extends BaseFragment2 implements TabItemContract.TabItemView, ExposeHelper.ExposeListener {

    private static final String TAG = "TabItemFragment";

    private CategorySpanSizeLookup spanSizeLookup;

    private GridRecyclerView recyclerView;
    private ViewStub errorStub;
    private View errorView;
    private SubCategoryAdapter adapter;

    private GridLayoutManager layoutManager;

    private GridLayoutAnimationController layoutAnimation;
    /**
     * Holds a resource id, not a column count; every use resolves it through ResUtil.getInteger2,
     * and switchToCategoryLayout swaps it for the category id once.
     */
    private int spanCount = R.integer.subcategory_item_span_count;
    private View loadingView;
    private LoadMoreScrollListener loadMoreListener;
    private long categoryId;
    /**
     * Read from the "isLocalRadio" argument in buildPresenter; when true, loading is gated on
     * location permission and city info.
     */
    private boolean localRadio = false;
    private View permissionTip;
    private SubCategoryItemDecoration contentDecoration = new SubCategoryItemDecoration();

    @Override
    protected IPresenter createPresenter() {
        // buildPresenter also reads the fragment arguments into localRadio and categoryId, so
        // those fields are only set once the presenter is created.
        return buildPresenter();
    }

    @Override
    protected void loadData() {
        // 判断权限
        if (localRadio) {
            // Both conditions are needed; with the tip shown, checkAndReload later retries the
            // load on resume or when the tab becomes visible.
            if (!hasLocationPermission() || !hasCityInfo()) {
                showPermissionTip();
                return;
            }
        }

        if (mPresenter != null) {
            showLoading();
            ((TabItemContract.IPresenter) mPresenter).loadData();
        }
    }

    private void showPermissionTip() {
        permissionTip.setVisibility(View.VISIBLE);
    }

    private void hidePermissionTip() {
        permissionTip.setVisibility(View.GONE);
    }

    private boolean hasLocationPermission() {
        String accessFineLoc = android.Manifest.permission.ACCESS_FINE_LOCATION;
        String accessCoarseLoc = android.Manifest.permission.ACCESS_COARSE_LOCATION;
        String[] params = new String[]{accessFineLoc, accessCoarseLoc};
        return PermissionHelper.hasPermissions(getContext(), params);
    }

    private boolean isLocationEnabled() {
        // Counts location as on if any of the GPS, network or passive providers is enabled.
        LocationManager locationManager = (LocationManager) getContext().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkbs_enable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean passive_enable = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);

        return gps_enable || networkbs_enable || passive_enable;
    }

    private boolean hasCityInfo() {
        // City info counts as present only when both the extra token and the extra id in AppConfig
        // are non-empty.
        return !TextUtils.isEmpty(AppConfig.getInstance().getExtraToken()) &&
                !TextUtils.isEmpty(AppConfig.getInstance().getExtraId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so that a permission granted in system settings is picked up when
        // the user returns.
        checkAndReload();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkAndReload();
        }
    }

    /**
     * 检查定位信息以及城市并刷新列表
     */
    private void checkAndReload() {
        if (!localRadio) {
            return;
        }
        // A hidden tip means the tab has already loaded (or never needed the tip), so nothing is
        // retried.
        if (permissionTip.getVisibility() == View.GONE) {
            return;
        }

        // 已有定位权限,但是没有城市信息
        if (hasLocationPermission() && isLocationEnabled() && !hasCityInfo()) {
            // Location is started only when the permission and a provider exist but the city is
            // missing; the city check below still uses the values stored at this moment.
            InitService.startLocation();
        }

        // 有权限并且有城市信息
        if (hasLocationPermission() && hasCityInfo()) {
            hidePermissionTip();
            if (mPresenter != null) {
                showLoading();
                ((TabItemContract.IPresenter) mPresenter).loadData();
            }
        }
    }

    @Override
    public void notifyDataChanged() {
        if (adapter != null) {
            // Redraws the adapter's selection state; the presenter also calls this whenever
            // playback prepares, plays or pauses.
            adapter.refreshSelection();
        }
    }

    @Override
    public void showItems(List<PlayInfo> list) {
        updateItems(list);
        notifyDataChanged();
    }

    @Override
    public void appendItems(List<PlayInfo> list) {
        // Loading is hidden even when the page is empty, so a finished request always clears the
        // spinner.
        hideLoading();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        adapter.addDataList(list);
        notifyDataChanged();
    }

    @Override
    public void showError(Exception ex) {
        hideLoading();
        Log.i(TAG, "showError: error = " + ex.getMessage());
        if (errorStub != null) {
            // The stub is inflated only once and then set to null; later errors just make the same
            // errorView visible again.
            errorView = errorStub.inflate();
            TextView errorText = errorView.findViewById(R.id.tv_status_page_network_error);
            errorStub = null;

            if (errorText != null) {
                errorText.setOnClickListener(v -> {
                    if (!ClickUtils.isFastDoubleClick(v.getId())) {
                        if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), true)) {
                            return;
                        }
                        // The retry clears the old items and reloads the first page, but only if
                        // the click is not a fast double click and the network is reachable.
                        adapter.clear();
                        if (mPresenter != null) {
                            ((TabItemContract.IPresenter) mPresenter).loadData();
                            showLoading();
                        }
                    }
                });
            }
        }

        // Resets the flag inherited from BaseFragment2 after a failed load.
        isLoaded = false;
        ViewUtils.setVisibilityIfChanged(errorView, View.VISIBLE);

    }

    @Override
    public void showLoadMoreError(Exception ex) {
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subcategory_item;
    }

    protected TabItemContract.IPresenter buildPresenter() {
        Bundle arguments = getArguments();
        boolean haveMembers = true;

        if (arguments != null) {
            // Missing arguments fall back to haveMembers true, localRadio false and categoryId 0.
            haveMembers = arguments.getBoolean("haveMembers", true);
            localRadio = arguments.getBoolean("isLocalRadio", false);
            categoryId = arguments.getLong("category_id");
        }

        return new TabItemPresenter(this, categoryId, haveMembers);
    }

    @Override
    public void initView(View rootView) {
        bindViews(rootView);
        setupRecyclerView();
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_subcategory_content);
        errorStub = rootView.findViewById(R.id.vs_layout_error_page);
        loadingView = rootView.findViewById(R.id.category_loading_view);
        permissionTip = rootView.findViewById(R.id.clPermissionTip);
    }

    private void setupRecyclerView() {
        adapter = new SubCategoryAdapter();
        // Clicks are dropped without a network connection or presenter; otherwise the presenter
        // gets the item and the adapter so it can read the whole list.
        adapter.setOnItemClickListener(((view, position, data, viewType) -> {
            boolean networkAvailable = NetworkUtil.isNetworkAvailableShowToast(getContext(), true);
            if (!networkAvailable)
                return;

            if (mPresenter == null)
                return;

            ((TabItemContract.IPresenter) mPresenter).handleItemClick(data, adapter);
        }));

        // Starts as a horizontal grid with 8 spans; showAccordingToScreen later overwrites both
        // the span count and the orientation.
        layoutManager = new GridLayoutManager(getContext(), 8, GridLayoutManager.HORIZONTAL, false);
        spanSizeLookup = new CategorySpanSizeLookup(adapter);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);

        layoutAnimation = (GridLayoutAnimationController) AnimationUtils.loadLayoutAnimation(getContext(),
                R.anim.layout_subcategory_item_load);

        recyclerView.setAdapter(adapter);
        contentDecoration.setFirstRowExtraTop(ResUtil.getDimenPixelSize(R.dimen.subcategory_content_top_duration));
        recyclerView.addItemDecoration(contentDecoration);

        ExposeHelper exposeHelper = new ExposeHelper();
        // Wires exposure tracking to this grid; onExposure receives each position's visibility
        // changes.
        exposeHelper.setup(recyclerView, this);
    }

    private void updateItems(List<PlayInfo> list) {
        hideLoading();
        // Any earlier error page is hidden before the new data is shown.
        ViewUtils.setVisibilityIfChanged(errorView, View.GONE);
        if (list == null || list.isEmpty()) {
            // An empty or null list leaves the adapter's previous items in place.
            return;
        }

        // 分类类型使用分类的列数
        if (list.get(0).getType() == 112) {
            // Type 112 is what TabItemPresenter assigns to entries built from subcategories, so a
            // subcategory list switches to the category column count before its data is set.
            switchToCategoryLayout();
        }

        // Resets the scroll position so a fresh list starts at its first item.
        recyclerView.scrollToPosition(0);

        adapter.setDataList(list);
        recyclerView.scheduleLayoutAnimation();
        applyLayoutAnimation(list.get(0).getType());

        // A new scroll listener is added for each shown list that reports more pages;
        // onDestroyView removes the last one stored in loadMoreListener.
        if (((TabItemContract.IPresenter) mPresenter).hasMore()) {
            loadMoreListener = new LoadMoreScrollListener(this);
            recyclerView.addOnScrollListener(loadMoreListener);
        }

    }

    private void switchToCategoryLayout() {
        // Compares resource ids, so the spans are recomputed only on the first switch.
        if (spanCount == R.integer.subcategory_categroy_item_span_count) {
            return;
        }

        spanCount = R.integer.subcategory_categroy_item_span_count;
        int spanCount2 = ResUtil.getInteger2(spanCount);
        spanSizeLookup.setSpanCount(spanCount2);
        layoutManager.setSpanCount(spanCount2);
        adapter.notifyDataSetChanged();
    }

    private void applyLayoutAnimation(int type) {
        LayoutAnimationController controller = recyclerView.getLayoutAnimation();
        // The loaded grid animation is only installed when the grid does not already use a grid
        // animation controller.
        if (!(controller instanceof GridLayoutAnimationController)) {
            recyclerView.setLayoutAnimation(this.layoutAnimation);
        }
    }

    @Override
    public void onExposure(boolean exposure, int position) {
        if (exposure && adapter != null) {
            PlayInfo playInfo = adapter.getItemData(position);
            // Each exposed item is reported with its formatted source code, its duration as a
            // string and its link.
            ReportManager.reportFullClick("",
                    LabelFormatter.formatSourceCode(playInfo),
                    "",
                    String.valueOf(playInfo.getDuration()),
                    "",
                    "120000",
                    playInfo.getLink(),
                    "");
        }
    }

    private static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        /**
         * A weak reference keeps this listener from holding the fragment alive while the
         * RecyclerView still has it.
         */
        WeakReference<TabItemFragment> fragmentRef;

        public LoadMoreScrollListener(TabItemFragment fragment) {
            fragmentRef = new WeakReference<TabItemFragment>(fragment);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    boolean isSlideToBottom = false;

                    if (fragmentRef == null) {
                        return;
                    }
                    TabItemFragment fragment = fragmentRef.get();
                    if (fragment == null) {
                        return;
                    }

                    if (fragment.recyclerView == null) {
                        return;
                    }
                    GridLayoutManager layoutManager = (GridLayoutManager) fragment.recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }

                    int count = fragment.adapter.getItemCount();
                    // Bottom counts as reached when the last visible position is the final item;
                    // for example, with 20 items and last visible position 19, 19 + 1 >= 20 is
                    // true. With no items, findLastVisibleItemPosition returns -1, so 0 >= 0 also
                    // counts as bottom.
                    isSlideToBottom = layoutManager.findLastVisibleItemPosition() + 1 >= count;

                    if (!isSlideToBottom) {
                        return;
                    }

                    Log.i(TAG, "滑动到了加载下一页数据");

                    // Scrolling to the bottom triggers nothing unless the presenter reports
                    // another page.
                    if (!fragment.canLoadMore()) {
                        return;
                    }

                    Log.i(TAG, "有下一页数据.加载数据");
                    fragment.loadMore();

                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    private boolean canLoadMore() {
        if (mPresenter == null)
            return false;

        return ((TabItemContract.IPresenter) mPresenter).hasMore();
    }

    private void loadMore() {
        if (mPresenter == null) {
            return;
        }

        // With no network a toast is shown and the loading view stays hidden.
        if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), true)) {
            return;
        }

        showLoading();
        ((TabItemContract.IPresenter) mPresenter).loadMore();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the pagination listener so it no longer fires on a destroyed view.
        if (recyclerView != null && loadMoreListener != null) {
            recyclerView.removeOnScrollListener(loadMoreListener);
        }
    }

    @Override
    protected void showLoading() {
        super.showLoading();
        ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
    }

    @Override
    protected void changeViewLayoutForStatusBar(View rootView) {
    }

    @Override
    protected void showAccordingToScreen(int screenOrientation) {
        // Remembers the first visible item so the list can return to it after the layout is
        // rebuilt.
        int position = layoutManager.findFirstVisibleItemPosition();

        // The column count is resolved again here so it follows the resources for the current
        // configuration, including the category count if switchToCategoryLayout has run.
        int columns2 = ResUtil.getInteger2(spanCount);
        spanSizeLookup.setSpanCount(columns2);
        layoutManager.setSpanCount(columns2);

        //横屏,列表是横向滑动,竖屏列表纵向滑动
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        } else {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        }

        int paddingLeft = ResUtil.getDimenPixelSize(R.dimen.subcategory_content_left_padding);
        // Top padding is applied only in landscape; portrait uses 0.
        int paddingTop = (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) ? ResUtil.getDimenPixelSize(R.dimen.subcategory_content_top_duration) : 0;

        int paddingRight = ResUtil.getDimenPixelSize(R.dimen.subcategory_content_right_duration);
        int paddingBottom = ResUtil.getDimenPixelSize(R.dimen.subcategory_content_bottom_duration);

        recyclerView.setPadding(paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom);

        adapter.notifyDataSetChanged();

        // Restores the remembered position after the span count and orientation changed.
        layoutManager.scrollToPositionWithOffset(position, -1);
        RecyclerViewUtil.resetRecyclerView(recyclerView);

        // 缓冲视图的垂直位置
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) loadingView.findViewById(R.id.llRefresh).getLayoutParams();
        params.verticalBias = ResUtil.getFloatDimen(R.dimen.loading_vertical_bias);
        loadingView.findViewById(R.id.llRefresh).setLayoutParams(params);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Log.i(TAG, "onMultiWindowModeChanged " + isInMultiWindowMode);
    }
}
