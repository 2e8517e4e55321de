/*
 * Shows one category's items in a grid with a scrollable tab strip above it and keeps the two in
 * step both ways: scrolling the grid selects the tab whose key equals the link of the first fully
 * visible item, and selecting a tab scrolls the grid to the first item whose link equals that
 * tab's key. The ids read in initArgs are passed to SubcategoryPresent in newPresenter, so
 * initArgs must run first or the presenter gets zeros. initData calls attach, and the presenter
 * answers through the CategoriesView callbacks showSubCategories, showTabs and showApiError. A
 * player listener registered in initView and removed in onDestroy refreshes the highlighted item
 * whenever playback starts.
 */
package com.pelvolio.kradio.category;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.HorizontalScrollView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.common.events.LabelFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.widget.GridRecyclerView;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.categories.CategorySpanSizeLookup;
import com.pelvolio.kradio.k_pelvolio.categories.CategoriesView;
import com.pelvolio.kradio.k_pelvolio.categories.SubCategoryAdapter;
import com.pelvolio.kradio.k_pelvolio.categories.SubCategoryItemDecoration;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment2;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑分类--分类详情
 */
public class SubcategoryFragment extends BaseFragment2 implements CategoriesView, ExposeHelper.ExposeListener {
    private long categoryId;//分类ID
    private long subcategoryId;//子分类id
    /**
     * 标签的索引
     */
    private int currentTabIndex;
    /**
     * 标签列表
     */
    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * 布局管理
     */
    private GridLayoutManager gridLayoutManager;
    private SubCategoryAdapter contentAdapter;
    private GridLayoutAnimationController layoutAnimation;
    private CategorySpanSizeLookup spanSizeLookup;
    /**
     * The listener uses contentAdapter, which is created in initView before the listener is
     * registered there, so no callback can reach a null adapter.
     */
    private BasePlayStateListener playStateListener = new BasePlayStateListener() {
        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            contentAdapter.refreshSelection();
        }
    };

    @BindView(R.id.vs_layout_error_page)
    ViewStub mVsLayoutErrorPage;  //错误页面
    @BindView(R.id.grv_subcategory_content)
    GridRecyclerView mGrvSubcategoryContent;
    @BindView(R.id.ctb_subcategory_tab_title)
    CommonTabLayout mCtbSubcategoryTabTitle;
    @BindView(R.id.hsv_subcategory_tab)
    HorizontalScrollView mHsvSubcategoryTab;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getLong("category_id");
            subcategoryId = arguments.getLong("subcategory_id");
        }
    }

    @Override
    public void initView(View view) {
        contentAdapter = new SubCategoryAdapter();
        // Clicks reach the presenter only while the network is available; the cast assumes
        // createPresenter returned a SubcategoryPresent.
        contentAdapter.setOnItemClickListener((itemView, viewType, data, position) -> {
            if (NetworkUtil.isNetworkAvailableShowToast(getContext(), true)) {
                if (mPresenter != null) {
                    ((SubcategoryPresent) mPresenter).onItemClick(data, position);
                }
            }
        });
        // Starts with 8 spans, orientation 0 (horizontal) and no reversal; showAccordingToScreen
        // later resets the span count and orientation for the current screen.
        gridLayoutManager = new GridLayoutManager(getContext(), 8, 0, false);
        // The lookup asks the adapter for each item's span size, so it must share the same adapter
        // the grid shows.
        spanSizeLookup = new CategorySpanSizeLookup(contentAdapter);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        mGrvSubcategoryContent.setLayoutManager(gridLayoutManager);
        layoutAnimation = (GridLayoutAnimationController) AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_subcategory_item_load);

        mGrvSubcategoryContent.setAdapter(contentAdapter);

        ExposeHelper expose = new ExposeHelper();
        // ExposeHelper watches the grid and calls onExposure below as items become visible.
        expose.setup(mGrvSubcategoryContent, this);

        /**
         * 设置间距
         */
        mGrvSubcategoryContent.addItemDecoration(new SubCategoryItemDecoration());
        mGrvSubcategoryContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any valid position, including 0, changes the selected tab.
                int index = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (index >= 0) {
                    // The item's link doubles as a tab key; an item with an empty link leaves the
                    // current tab unchanged.
                    PlayInfo playInfo = contentAdapter.getItemData(index);
                    String link = playInfo.getLink();
                    selectTabById(link);
                }
            }
        });

        mCtbSubcategoryTabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The resulting smooth scroll fires onScrolled, which reselects the tab from the
                // first visible item's link.
                scrollContentToTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
    }

    /**
     * 滚动内容返回到tab
     */
    private void scrollContentToTab(int position) {
        // Needs tabEntities to have been set by showTabs; the size check only rejects positions
        // past the end.
        if (position < tabEntities.size()) {
            String tabId = ((TabEntity) tabEntities.get(position)).getKey();
            // findItemIndex returns -1 when no item's link equals the tab key, in which case the
            // grid does not move.
            int contentIndex = ((SubcategoryPresent) mPresenter).findItemIndex(contentAdapter.getDataList(), tabId);
            if (contentIndex >= 0) {
                mGrvSubcategoryContent.smoothScrollToPosition(contentIndex);
            }
        }
    }

    private void selectTabById(String link) {
        if (!TextUtils.isEmpty(link)) {
            if (!CollectionUtils.isEmpty(tabEntities)) {
                int size = tabEntities.size();
                // Linear search where the first tab whose key equals the link wins; for example
                // subcategoryId 25 becomes the string "25" and selects the tab keyed "25".
                for (int i = 0; i < size; i++) {
                    TabEntity entity = (TabEntity) tabEntities.get(i);
                    if (TextUtils.equals(entity.getKey(), link)) {
                        if (this.mCtbSubcategoryTabTitle != null) {
                            mCtbSubcategoryTabTitle.setCurrentTab(i);
                        }
                        scrollTabStripTo(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 通过标签的索引将标签置于合适位置
     */
    private void scrollTabStripTo(int index) {
        try {
            // The tab views sit inside the tab layout's first child, so index picks the tab view
            // and its x position becomes the strip's scroll offset, bringing that tab's left edge
            // to the start of the visible area.
            ViewGroup ctb = (ViewGroup) mCtbSubcategoryTabTitle.getChildAt(0);
            View childAt = ctb.getChildAt(index);
            float childMiddle = childAt.getX();
            float width = mCtbSubcategoryTabTitle.getWidth();
            currentTabIndex = index;
            mHsvSubcategoryTab.scrollTo((int) (childMiddle), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showApiError(ApiException exception) {
        String message = null;
        if (exception instanceof ApiException) {
            // Only these codes produce a message: 20193210 and 20193211 show the empty-subcategory
            // text, and 607, which the presenter sends when there is no network, shows the
            // no-network text; any other code shows nothing.
            switch (exception.getCode()) {
                case 20193210:
                case 20193211://指定分类或子分类ID为空
                    message = ResUtil.getString3(R.string.error_subcategory_is_null);
                    break;
                case 607:
                    NOTIFY_NETWORK_EM = false;
                    message = ResUtil.getString3(R.string.no_net_work_str);
                    break;
            }
        }
        if (message != null) {
            ToastUtil.showAlert(getContext(), message);
        }
    }

    @Override
    public void showSubCategories(List<PlayInfo> list) {
        contentAdapter.setDataList(list);
        contentAdapter.notifyDataSetChanged();
        // Preselects the tab for the subcategory this fragment was opened with; ids of 0 or less
        // skip the preselection.
        if (subcategoryId > 0) {
            selectTabById(String.valueOf(subcategoryId));
        }
    }

    @Override
    public void showTabs(ArrayList<CustomTabEntity> list) {
        // The list is stored as given. The tab handlers cast every entry to TabEntity,
        // so each entry must be of that type.
        this.tabEntities = list;
        mCtbSubcategoryTabTitle.setTabData(list);//添加标签
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subcategory;
    }

    protected SubcategoryPresent newPresenter() {
        return new SubcategoryPresent(this, categoryId, subcategoryId);
    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            ((SubcategoryPresent) mPresenter).attach();
        }
    }

    @Override
    protected void changeViewLayoutForStatusBar(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGrvSubcategoryContent != null) {
            mGrvSubcategoryContent.clearOnScrollListeners();
        }
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
    }

    @Override
    protected void showAccordingToScreen(int orientation) {
        super.showAccordingToScreen(orientation);
        // The first visible position is saved before the span count and orientation change so it
        // can be restored after the relayout.
        int first = gridLayoutManager.findFirstVisibleItemPosition();
        spanSizeLookup.setSpanCount(ResUtil.getInteger2(R.integer.subcategory_item_span_count));
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        } else {
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        }
        int left = ResUtil.getDimenPixelSize(R.dimen.subcategory_content_left_padding);
        int right = ResUtil.getDimenPixelSize(R.dimen.subcategory_content_right_duration);
        int top = ResUtil.getDimenPixelSize(R.dimen.subcategory_content_top_duration);
        int bottom = ResUtil.getDimenPixelSize(R.dimen.subcategory_content_bottom_duration);

        // Scrolls back to the saved position so the same items stay in view after the orientation
        // switch.
        this.gridLayoutManager.scrollToPositionWithOffset(first, -1);
        mGrvSubcategoryContent.setPadding(left, top, right, bottom);
        contentAdapter.notifyDataSetChanged();

        // The tab layout's own tab padding is subtracted so the first tab's text ends up at the
        // configured left padding; for example a 40 px dimension with a tab padding of 10 gives a
        // layout padding of 30.
        int pl = (int) (ResUtil.getDimenPixelSize(R.dimen.subcategory_tab_padding_left) - mCtbSubcategoryTabTitle.getTabPadding());
        mCtbSubcategoryTabTitle.setPadding(pl, 0, 0, 0);
        Log.i("SubcategoryFragment", "textsize:" + DisplayUtil.pxToDp(ResUtil.getDimenPixelSize(R.dimen.subtitle_tab_title_size)));
    }

    @Override
    public void onExposure(boolean isShow, int pos) {
        // Only items that are shown are reported, and only once the adapter exists.
        if (isShow && contentAdapter != null) {
            PlayInfo item = contentAdapter.getItemData(pos);
            // Items whose subtitle is null are not reported.
            if (item.getSubtitle() != null) {
                ReportManager.reportFullClick("", LabelFormatter.formatSourceCode(item), "", String.valueOf(item.getDuration()), "", "120000", item.getLink(), "");
            }
        }
    }
}
