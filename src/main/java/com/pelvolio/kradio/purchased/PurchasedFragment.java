/*
 * Shows the user's purchased items in a staggered grid that a presenter fills page by page,
 * together with a count line, an empty-state hint, an error page inflated only when first needed,
 * and pull-up load-more. The presenter reports back through the view methods (showItems,
 * showTotalCount, showError, showErrorMessage, clearList and the loading hooks). showItems merges
 * each page into purchasedItems and the adapter, then reads the presenter's hasMore to decide
 * whether paging stays on. A tap starts playback with a type taken from the item's state. Player,
 * data-change and network listeners registered in initView keep the playing highlight and the list
 * current until onDestroyView removes them.
 */
package com.pelvolio.kradio.purchased;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.ObserverHub;
import com.pelvolio.kradio.common.crypto.ResourceCleaner;
import com.pelvolio.kradio.common.events.LabelFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.flavor.MultiWindowHandler;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment2;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ImageUrlUtils;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.widget.BaseItemSpace;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.ui.widget.BottomRefreshView;
import com.pelvolio.kradio.player.ui.widget.RefreshLayoutHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PurchasedFragment extends BaseFragment2 implements ExposeHelper.ExposeListener, PurchasedView {

    private boolean hasLoaded = false;
    /**
     * Column count of the grid. showAccordingToScreen sets it to 2 in landscape and 1 otherwise.
     */
    private int spanCount = 2;
    /**
     * Loaded by name in onCreate and possibly null. When present, it gets the first chance to
     * adjust the layout manager in showAccordingToScreen.
     */
    private MultiWindowHandler multiWindowHelper;
    PurchasedAdapter adapter;
    /**
     * 写数据操作之后会产生的一个回调
     */
    private ObserverHub.Callback dataChangeListener;
    /**
     * Holds every item received across pages. It is set to null after an error, an empty first
     * page, or clearList.
     */
    List<PurchasedListItem> purchasedItems;
    /**
     * Stays null until showErrorPage first inflates the stub. Until then, hideErrorPage returns
     * early.
     */
    RelativeLayout errorPageLayout;
    //播放回调
    private BasePlayStateListener playStateListener;
    //网络 listener
    NetworkListener networkListener;
    @BindView(R.id.sub_main_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.purchased_loading)
    View mPurchasedLoading;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rv_sub)
    RecyclerView rvSub;
    @BindView(R.id.vs_layout_error_page)
    ViewStub vsLayoutErrorPage;
    @BindView(R.id.tv_purchased_count)
    TextView tvPurchasedCount;
    @BindView(R.id.tv_no_purchased)
    TextView tvNoPurchased;

    /**
     * Optional host hook for a shared loading indicator. Every use checks it for null first.
     */
    private LoadingCallback loadingCallback;
    /**
     * The manager whose span count showAccordingToScreen changes and then sets on rvSub.
     */
    StaggeredGridLayoutManager layoutManager;

    @Override
    protected IPresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can supply another presenter by overriding that
        // method.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchased;
    }

    protected PurchasedPresenter newPresenter() {
        return new PurchasedPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting null succeeds, and showAccordingToScreen checks for a null handler.
        multiWindowHelper =(MultiWindowHandler) FlavorImplLoader.newImpl("KradioMultiWindowImpl");
    }

    @Override
    public void initView(View rootView) {
        layoutManager = new SafetyStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        rvSub.setLayoutManager(layoutManager);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvSub.getItemAnimator();
        // Turns off change animations, so the notifyItemChanged calls from refreshPlayingState
        // redraw rows in place without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new PurchasedAdapter();
        // Taps are ignored without network. Otherwise the click is reported before the online
        // check, so taps on offline items are reported too.
        adapter.setOnItemClickListener((view, position, itemData, dataBinding) -> {
            if (!NetworkUtil.isNetworkAvailable(AppDelegate.getInstance().getApplication())) {
                return;
            }
            reportItemClick(itemData);
            // An offline item only shows a toast. An item that is already the current radio falls
            // into the empty branch, so its playback is not restarted.
            if (!itemData.isOnline()) {
                ToastUtil.showText(getActivity(), getString(R.string.res_drop_off)); //资源已下线
            } else if (PlayerManagerHelper.getInstance().isCurrentRadio(String.valueOf(itemData.getId()))) {
            } else {
                // The item state is passed through as the play type. Only states 0, 1, 3 and 11
                // start playback; any other state does nothing.
                if (itemData.getState() == 0) {
                        PlayerManagerHelper.getInstance().startPlay(String.valueOf(itemData.getId()), 0);
                } else if (itemData.getState() == 1) {
                    PlayerManagerHelper.getInstance().startPlay(String.valueOf(itemData.getId()), 1);
                } else if (itemData.getState() == 3) {
                        PlayerManagerHelper.getInstance().startPlay(String.valueOf(itemData.getId()), 3);
                } else if (itemData.getState() == 11) {
                    // For state 11, the broadcast's id, image and name are registered with the
                    // player helper before playback starts.
                    BroadcastRadioSimpleData simpleData = new BroadcastRadioSimpleData();
                    simpleData.setBroadcastId(itemData.getId());
                    simpleData.setImg(itemData.getImage());
                    simpleData.setName(itemData.getName());
                    PlayerManagerHelper.getInstance().addBroadcast(simpleData);
                    PlayerManagerHelper.getInstance().startPlay(String.valueOf(itemData.getId()), 11);
                }

            }
        });

        showNoPurchasedHint();

        // rvSub keeps this manager until showAccordingToScreen sets the field's manager on it.
        StaggeredGridLayoutManager gridLayoutManager = new SafetyStaggeredGridLayoutManager(spanCount,StaggeredGridLayoutManager.VERTICAL);
        rvSub.setLayoutManager(gridLayoutManager);
        rvSub.setAdapter(adapter);
        BaseItemSpace space = new BaseItemSpace(ResUtil.getDimenPixelSize(R.dimen.m50));
        space.setBottom(ResUtil.getDimenPixelSize(R.dimen.m24));
        rvSub.addItemDecoration(space);
        // Exposure events arrive in onExposure, which reports each item that becomes visible.
        ExposeHelper exposeHelper = new ExposeHelper();
        exposeHelper.setup(rvSub, this);
        // Both playing and paused events work out the highlighted row again from the player's
        // current album id.
        playStateListener = new BasePlayStateListener() {

            @Override
            public void onPlayerPlaying(PlayItem currentItem) {
                super.onPlayerPlaying(currentItem);
                if (adapter != null) {
                    adapter.refreshPlayingState();
                }
            }

            @Override
            public void onPlayerPaused(PlayItem currentItem) {
                super.onPlayerPaused(currentItem);
                if (adapter != null) {
                    adapter.refreshPlayingState();
                }
            }
        };
        // Removed again in onDestroyView.
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        // When the base class keeps data across view recreation, the saved list is shown again. An
        // empty saved list is passed to showItems as null.
        if(retainData) {
            if (!CollectionUtils.isEmpty(purchasedItems)) {
                showItems(purchasedItems, false);
            } else {
                showItems((List<PurchasedListItem>) null,false);
            }
        }
        // The observer is removed in onDestroyView.
        registerDataListener();
        //初始化 网络 监听
        NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false);
        // The monitor holds the fragment only through a weak reference. The listener is removed in
        // onDestroyView.
        networkListener = new NetworkListener(this);
        NetworkMonitor2.getInstance().addListener(networkListener);
        // Pull-down refresh is turned off here. Load-more is turned on or off later by showItems,
        // following the presenter's hasMore flag.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Without network, the spinner is stopped at once so the layout does not stay in
                // its refreshing state. The same holds for load-more below.
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    refreshLayout.finishRefreshing();
                    return;
                }
                ((PurchasedPresenter) mPresenter).loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                ((PurchasedPresenter) mPresenter).loadMore();
            }
        });

        setupBottomView();

    }

    /**
     * The state is mapped to a channel code, and the vip and fine flags become a label; each flag
     * counts only when it equals 1.
     */
    private void reportItemClick(PurchasedListItem itemData) {
        ReportManager.reportFull("",
                LabelFormatter.formatChannelCode(itemData.getState()),"",
                String.valueOf(itemData.getId()),
                LabelFormatter.formatVipLabel(itemData.getVip() == 1, itemData.getFine() == 1),
                getPageId(),"","");
    }

    /**
     * Called from onExposure with the same fields that a click report uses.
     */
    private void reportItemShow(PurchasedListItem itemData) {
        ReportManager.reportFullClick("",
                LabelFormatter.formatChannelCode(itemData.getState()),"",
                String.valueOf(itemData.getId()),
                LabelFormatter.formatVipLabel(itemData.getVip() == 1, itemData.getFine() == 1),
                getPageId(),"","");
    }

    /**
     * Asks the presenter to load the list again. Nothing happens if no presenter exists yet.
     */
    public void updateData() {
        Log.d("PurchasedFragment", "Enter method updateData()");
        if (mPresenter != null) {
            ((PurchasedPresenter) mPresenter).loadData();
        }
    }

    /**
     * init bottom more view
     */
    private void setupBottomView() {
        BottomRefreshView bottomRefreshView = new BottomRefreshView(getContext());
        refreshLayout.setBottomView(bottomRefreshView);
        RefreshLayoutHelper.setupProgressRefresh(getContext(), refreshLayout);
    }

    @Override
    public void showItems(List<PurchasedListItem> items, boolean isLoadMore) {
        // Every result hides the error page first.
        this.hideErrorPage();
        // Paging results, and first pages that have items, take the first branch. An empty or null
        // first page takes the else branch. Example: a load-more that returns nothing still takes
        // the first branch, with items turned into an empty list, so the rows already shown stay.
        if (isLoadMore || !CollectionUtils.isEmpty(items)){
            tvNoPurchased.setVisibility(View.GONE);
            if (isLoadMore) {
                if (CollectionUtils.isEmpty(items)) {
                    items = new ArrayList<>();
                }
                // purchasedItems keeps every item received, repeats included. The adapter only
                // gets the items that diffNewItems finds new.
                if (purchasedItems != null) {
                    purchasedItems.addAll(items);
                } else {
                    purchasedItems = items;
                }
                // Drops items that are already in the adapter with the same id and an equal
                // non-null name, then appends the rest.
                List<PurchasedListItem> diffData = diffNewItems(adapter.getDataList(), items);
                adapter.addDataList(diffData);
            } else {
                // A first page with items replaces both the field and the adapter's rows.
                purchasedItems = items;
                adapter.setDataList(items);
            }

        } else {
            // Kept null, matching showError and clearList.
            purchasedItems = null;
            // The count line is hidden so only the empty hint shows. showTotalCount checks this
            // hint's visibility, so the count stays hidden too.
            tvNoPurchased.setVisibility(View.VISIBLE);
            tvPurchasedCount.setVisibility(View.GONE);
            adapter.setDataList(items);
        }


        // Both refresh states are ended whichever request produced this call. Paging and
        // overscroll then follow the presenter's hasMore flag, which the cast reads from a
        // PurchasedPresenter.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
        boolean hasMore = ((PurchasedPresenter) mPresenter).hasMore;
        refreshLayout.setEnableLoadmore(hasMore);
        refreshLayout.setEnableOverScroll(hasMore);

        // Marks the playing row again, because the rows were just replaced or extended.
        adapter.refreshPlayingState();
    }

    /**
     * 过滤接口重复返回的数据
     */
    public static List<PurchasedListItem> diffNewItems(List<PurchasedListItem> needFilterList, List<PurchasedListItem> compareData) {
        // Returns the items of compareData that have no match in needFilterList, in compareData's
        // order. A match needs equal ids and a non-null name equal to the other item's name.
        // Example: existing [5 "A"] and new [5 "A", 5 "B", 6 "A"] give [5 "B", 6 "A"]. An item
        // with a null name always counts as new, and repeats within compareData are not filtered
        // against each other. Neither list may be null. The cost grows with the product of the two
        // sizes.
        List<PurchasedListItem> newList = new ArrayList<>();
        for (PurchasedListItem story : compareData) {
            boolean have = false;
            for (PurchasedListItem story2 : needFilterList) {
                if (story.getId() == story2.getId() && story.getName() != null && story.getName().equals(story2.getName())) {
                    have = true;
                    break;
                }
            }
            if (!have) {
                newList.add(story);
            }
        }

        return newList;
    }

    @Override
    public void showTotalCount(int count) {
        // The count appears only while the empty hint is gone. So after an empty first page, which
        // shows the hint, the count stays hidden.
        if (tvNoPurchased.getVisibility() == View.GONE) {
            tvPurchasedCount.setVisibility(View.VISIBLE);
            String format = getContext().getString(R.string.purchased_count);
            tvPurchasedCount.setText(String.format(format, count));
        }
    }

    @Override
    public void showError() {
        // Clears the rows and the saved items, hides both text lines, and shows the network
        // message without setting a retry listener.
        tvNoPurchased.setVisibility(View.GONE);
        tvPurchasedCount.setVisibility(View.GONE);
        purchasedItems = null;
        adapter.setDataList(null);
        showErrorPage(ResUtil.getString(R.string.home_network_nosigin),false);
        //隐藏loading
        if (loadingCallback != null) {
            loadingCallback.onLoadingChanged(false);
        }
    }

    @Override
    public void showErrorMessage(String message, boolean retry) {
        // Unlike showError, this leaves the rows and the saved items as they are.
        this.showErrorPage(message, retry);
        if (loadingCallback != null) {
            loadingCallback.onLoadingChanged(false);
        }

    }
    /**
     * The stub is inflated once. The message and, when asked for, the retry listener are set on
     * every call before the page is made visible.
     */
    private void showErrorPage(String msg, boolean retry) {
        if (errorPageLayout == null) {
            errorPageLayout = (RelativeLayout) vsLayoutErrorPage.inflate();
        }
        TextView tvNoNetWork = errorPageLayout.findViewById(R.id.tv_network_nosign);
        tvNoNetWork.setText(msg);
        // The page is inflated only once, so a retry listener set by an earlier call stays
        // attached when a later call passes false.
        if (retry) {
            //绑定点击监听
            ImageView ivRetry = errorPageLayout.findViewById(R.id.network_nosigin);
            // Retry hides the page and then asks the presenter to reload. A new failure shows the
            // page again.
            ivRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorPage();
                    updateData();
                }
            });
        }
        ViewUtils.setVisibilityIfChanged(errorPageLayout, View.VISIBLE);

    }

    @Override
    public void hideErrorPage() {
        if(errorPageLayout==null) {
            return;
        }
        ViewUtils.setVisibilityIfChanged(errorPageLayout, View.GONE);
    }

    @Override
    public void showPendingHint(boolean show) {
        // Only the host's shared indicator reacts. The in-page mPurchasedLoading view is
        // controlled by showLoading and hideLoading.
        if (loadingCallback != null) {
            loadingCallback.onLoadingChanged(show);
        }
    }

    @Override
    public void clearList() {
        // Returns the screen to blank: no rows, no saved items, no error page, no hint and no
        // count.
        purchasedItems = null;
        adapter.setDataList(null);
        adapter.notifyDataSetChanged();
        ViewUtils.setVisibilityIfChanged(errorPageLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(tvNoPurchased, View.GONE);
        ViewUtils.setVisibilityIfChanged(tvPurchasedCount, View.GONE);

    }

    @Override
    public void showLoading() {
        ViewUtils.setVisibilityIfChanged(mPurchasedLoading, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        ViewUtils.setVisibilityIfChanged(mPurchasedLoading, View.GONE);
    }

    public void setLoadingCallback(LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // Removing the adapter and manager, clearing the recycled pool, and then setting both back
        // forces rvSub to create fresh row views for the new window size instead of reusing ones
        // laid out for the old size.
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Log.i("PurchasedFragment", "onMultiWindowModeChanged " + isInMultiWindowMode);
        if (rvSub != null) {
            RecyclerView.Adapter adapter = rvSub.getAdapter();
            RecyclerView.LayoutManager layoutManager = rvSub.getLayoutManager();
            rvSub.setAdapter(null);
            rvSub.setLayoutManager(null);
            rvSub.getRecycledViewPool().clear();
            rvSub.setLayoutManager(layoutManager);
            rvSub.setAdapter(adapter);
        }
    }

    @Override
    protected void refreshData() {
        updateData();
    }

    @Override
    public void onExposure(boolean isVisibleToUser, int position) {
        // Only items becoming visible are reported. The position is looked up in the adapter's
        // current rows.
        if (isVisibleToUser && adapter != null) {
            PurchasedListItem itemData = adapter.getItemData(position);
            reportItemShow(itemData);
        }
    }

    //无数据提示
    private void showNoPurchasedHint() {
        // Called from initView and on every data-change notification. It only sets the text;
        // visibility is left to showItems, showError and clearList.
        tvNoPurchased.setText(R.string.no_purchased);


    }

    /**
     * on destory view
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the hint text before the view is released.
        tvNoPurchased.setText(null);
        tvNoPurchased.clearComposingText();
        // The player, data-change and network listeners registered in initView are removed here,
        // so none of them touches the destroyed views.
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
        ObserverHub.getInstance().removeObserver(dataChangeListener);
        NetworkMonitor2.getInstance().removeListener(networkListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same two removals are repeated when the fragment itself is destroyed, along with
        // ResourceCleaner.release.
        ObserverHub.getInstance().removeObserver(dataChangeListener);
        ResourceCleaner.release();
        NetworkMonitor2.getInstance().removeListener(networkListener);
    }

    //数据写操作的监听
    private void registerDataListener() {
        // Each data-change notification only resets the empty-hint text.
        dataChangeListener = () -> {
           showNoPurchasedHint();
        };
        ObserverHub.getInstance().addObserver(dataChangeListener);
    }
    private void updateTitleConstraint(boolean isLandScape){
        // Copies the current constraints, then places the empty hint at vertical bias 0.5
        // (centred) in landscape or 0.36 (higher up) in portrait, and applies the result back to
        // the root layout.
        ConstraintSet c = new ConstraintSet();
        c.clone(mRootLayout);
        if(isLandScape){
            c.setVerticalBias(tvNoPurchased.getId(), 0.5f);
        } else {
            c.setVerticalBias(tvNoPurchased.getId(), 0.36f);
        }
        c.applyTo(mRootLayout);
    }

    @Override
    protected void showAccordingToScreen(int orientation) {
        int menuWidth = DisplayUtil.getMenuWidth(orientation);
        int sidebarWidth = DisplayUtil.getSidebarWidth(orientation);
        // Leaves room for the menu on the left and the sidebar on the right. Both widths depend on
        // the orientation.
        mRootLayout.setPadding(menuWidth, 0,sidebarWidth,0);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 2;
            updateTitleConstraint(true);
        } else {
            spanCount = 1;
            updateTitleConstraint(false);
        }
        // If the multi-window handler takes over the manager, the orientation span count and the
        // adapter reset are skipped. Otherwise the new count applies; for example, portrait
        // outside multi-window gives one column.
        boolean isInMultiWindowMode = (multiWindowHelper != null)&& multiWindowHelper.handleLayoutManager(layoutManager);

        if (!isInMultiWindowMode){
            layoutManager.setSpanCount(spanCount);
            rvSub.setAdapter(adapter);
        }
        // The field's manager is always set on rvSub here, and a full rebind of all rows follows.
        rvSub.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPageId(){
        // Page id sent with every click and exposure report.
        return "122112";
    }


    public class PurchasedAdapter extends BaseRecyclerAdapter<PurchasedListItem> {

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_purchased, parent, false);

            return new PurchasedViewHolder(view);
        }
        void refreshPlayingState() {
            // Clears the playing flag on every row that had it, and sets it on each row whose id
            // equals the player's current album id, notifying each changed row. Example: if row 2
            // was playing and row 4 is now current, rows 2 and 4 are both redrawn. A row that
            // stays current is notified twice.
            long currentAlbumId = PlayerManagerHelper.getInstance().getCurrentAlbumId();
            for (int i = 0; i < getItemCount(); i++) {
                PurchasedListItem dataItem = getItemData(i);
                if (dataItem != null) {
                    if (dataItem.isPlaying()) {
                        dataItem.setPlaying(false);
                        notifyItemChanged(i);
                    }
                    if (dataItem.getId() == currentAlbumId) {
                        dataItem.setPlaying(true);
                        notifyItemChanged(i);
                    }
                }
            }
        }

        public class PurchasedViewHolder extends BaseViewHolder {

            @BindView(R.id.iv_play_cover)
            ImageView ivPlayCover;
            @BindView(R.id.user_tab_title)
            TextView userTabTitle;
            @BindView(R.id.user_tab_content)
            TextView userTabContent;
            @BindView(R.id.user_purchased_offline)
            ImageView userPurchasedOffline;
            @BindView(R.id.ivBuyType)
            ImageView ivBuyType;
            @BindView(R.id.fl_item_user_purchased_info_root)
            View mItemUserPurchasedInfo;

            public PurchasedViewHolder(View itemView) {
                super(itemView);

            }

            @Override
            public void setupData(Object data, int position) {
                // The cast fails if the adapter holds anything other than a PurchasedListItem.
                bindItem((PurchasedListItem)data, position);
            }

            public void bindItem(PurchasedListItem item, final int position) {
                userTabTitle.setText(item.getName());
                
                // The "/250_250" size is passed to getAdaptivePicUrl together with the item's
                // image url.
                ImageLoader.getInstance().loadImageInto(PurchasedFragment.this.getContext(), ImageUrlUtils.getAdaptivePicUrl("/250_250", item.getImage()), ivPlayCover);
                String displayTime = item.getDisplayTime();
                // The display time shows only when it is non-empty and the state is not 11.
                // Otherwise it is set INVISIBLE, so the row keeps its space in the layout.
                if (!TextUtils.isEmpty(displayTime) && item.getState() != 11) {
                    userTabContent.setText(displayTime);
                    ViewUtils.setVisibilityIfChanged(userTabContent, View.VISIBLE);
                } else {
                    ViewUtils.setVisibilityIfChanged(userTabContent, View.INVISIBLE);
                }
                boolean online = item.isOnline();
                userPurchasedOffline.setVisibility(online ? View.GONE : View.VISIBLE);

                final boolean playing = item.isPlaying();
                // The selected state lets the row's state-based drawables and text colours mark
                // the playing item.
                mItemUserPurchasedInfo.setSelected(playing);
                userTabTitle.setSelected(playing);
                userTabContent.setSelected(playing);
                // The VIP icon wins over the fine icon when both flags are 1. With neither flag
                // set, the badge is hidden.
                if (1 == item.getVip()) {
                    ivBuyType.setImageResource(R.drawable.icon_vip);
                    ivBuyType.setVisibility(View.VISIBLE);
                } else if (1 == item.getFine()) {
                    ivBuyType.setImageResource(R.drawable.icon_supreme);
                    ivBuyType.setVisibility(View.VISIBLE);
                } else {
                    if (online) {
                        ivBuyType.setVisibility(View.GONE);
                    } else {
                        ivBuyType.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public static class NetworkListener implements NetworkMonitor2.NetworkListener {
        /**
         * Holds the fragment weakly, so registering with the monitor does not keep it alive.
         */
        private WeakReference fragmentRef;

        public NetworkListener(PurchasedFragment subFragment) {
            this.fragmentRef = new WeakReference(subFragment);
        }

        @Override
        public void onNetworkChanged(boolean status) {
            Log.i("purchasedFragment", "Network state changed, param [hasNetwork] value is : " + status);
            // Only a regained connection triggers a reload; losing the connection does nothing. A
            // fragment that has already been collected, or one without a presenter, is skipped.
            if (!status) {
                return;
            }

            PurchasedFragment subFragment = (PurchasedFragment)this.fragmentRef.get();
            if (subFragment != null && subFragment.mPresenter != null) {
                ((PurchasedPresenter)subFragment.mPresenter).loadData();
            }

        }
    }


    public interface LoadingCallback {
        //控制唯一的loading
        void onLoadingChanged(boolean status);
    }
}
