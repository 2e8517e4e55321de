/*
 * Shows the user's subscribed items in a staggered-grid RecyclerView and takes lists, errors and
 * loading states from a SubscriptionPresenter through the SubscriptionView callbacks. initView
 * connects row taps to starting playback, the subscribe icon to the presenter's
 * toggleSubscription, and the load-more gesture to loadMore. It also registers a player state
 * listener, an ObserverHub callback and a network listener, which keep the highlighted row, the
 * empty-state hint and the data current; all three are removed in onDestroyView. showSubscriptions
 * either replaces the list or, when paging is on, appends only the difference, and then updates
 * the count label and the refresh gestures. showAccordingToScreen sets the padding, the column
 * count and the hint position from the orientation argument and the multi-window helper.
 */
package com.pelvolio.kradio.subscribe;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.pelvolio.kradio.common.widget.ListDividerDecoration;
import com.pelvolio.kradio.common.VipBadgeHelper;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.R2;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.Counter;
import com.pelvolio.kradio.lib.base.callback.LayoutBinder;
import com.pelvolio.kradio.lib.base.callback.Refresher;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment2;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ImageUrlUtils;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.TimeUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.ui.widget.BottomRefreshView;
import com.pelvolio.kradio.player.ui.widget.RefreshLayoutHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅标签页
 */
public class SubscriptionFragment extends BaseFragment2 implements ExposeHelper.ExposeListener, SubscriptionView {

    private static final String TAG = "SubscriptionFragment";

    @BindView(R2.id.rv_sub)
    RecyclerView rvSub;
    @BindView(R2.id.tv_no_subscription)
    TextView tvNoSubscription;
    @BindView(R2.id.tv_subscription_count)
    TextView tvSubscriptionCount;
    @BindView(R2.id.vs_layout_error_page)
    ViewStub vsLayoutErrorPage;

    @BindView(R2.id.subscription_loading)
    View mSubscriptionLoading;
    @BindView(R2.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Last list handed to the adapter. It is null after an error, a clear or an empty result, and
     * initView redraws it directly when the view is rebuilt while the page is visible.
     */
    List<SubscribeConfig> subscriptionList;
    private boolean pendingRefresh = false;
    private SubscriptionAdapter adapter;
    /**
     * Created from vsLayoutErrorPage by the first showErrorPage call and null until then, which is
     * why hideErrorPage checks it first.
     */
    RelativeLayout errorLayout;
    private StateListener stateListener;
    /**
     * Holds this fragment only weakly, so registering it with NetworkMonitor2 does not keep the
     * fragment alive.
     */
    SubscriptionFragment.NetworkStateListener networkListener;
    /**
     * Kept in a field because the method reference registered with ObserverHub must be the same
     * object later passed to removeObserver.
     */
    private ObserverHub.Callback refreshCallback;

    private BasePlayStateListener playStateListener;

    /**
     * Flavor implementations are looked up by name in onCreate. Each use of these two fields first
     * checks for null, so a flavor without them falls back to the defaults.
     */
    private LayoutBinder multiWindowHelper;
    private Counter pageLoader;

    @BindView(R2.id.root_channel)
    ConstraintLayout mRootLayout;

    StaggeredGridLayoutManager layoutManager;

    /**
     * Column count for the grid. It starts at 2, and showAccordingToScreen resets it to 2 or 1.
     */
    private int spanCount = 2;

    @Override
    protected IPresenter createPresenter() {
        return createSubscriptionPresenter();
    }

    /**
     * The type is stored in the arguments, and createSubscriptionPresenter reads it back with 0 as
     * the default, so a fragment created this way always has non-null arguments.
     */
    public static SubscriptionFragment newInstance(int type) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscription;
    }

    protected SubscriptionPresenter createSubscriptionPresenter() {
        // getArguments must not be null here. newInstance ensures this, but a fragment built
        // without it would throw.
        return new SubscriptionPresenter(this, getArguments().getInt("type", 0));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The class names are resolved at runtime. The item-click handler below checks its own
        // looked-up instance for null, and later uses of these two fields do the same.
        multiWindowHelper = (LayoutBinder) FlavorImplLoader.newImpl("KradioMultiWindowImpl");
        pageLoader = (Counter) FlavorImplLoader.newImpl("KRadioSubscribePageLoadImpl");
    }

    @Override
    public void initView(final View parent) {
        layoutManager = new SafetyStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        rvSub.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvSub.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new SubscriptionAdapter();
        // A row tap does nothing while offline and only shows a toast for an item whose isVisible
        // is false. Otherwise it reports the click and then starts or hands off playback.
        adapter.setOnItemClickListener((view, position, item, id) -> {
            if (!NetworkUtil.isNetworkAvailable(AppDelegate.getInstance().getApplication())) {
                return;
            }

            // 已下架的节目不允许播放
            if (!item.isVisible()) {
                ToastUtil.showText(getActivity(), getString(R.string.res_drop_off));
                return;
            }

            reportItemClick(item);


            // The item's getUpdateTime value is used as the radio id. If that id is already
            // current, the flavor's KRadioItemClickImpl handles the tap instead of restarting
            // playback, and nothing happens when that implementation is absent.
            if (PlayerManagerHelper.getInstance().isCurrentRadio(String.valueOf(item.getUpdateTime()))) {
                // 播放同一个电台
                Refresher refresher = (Refresher) FlavorImplLoader.newImpl("KRadioItemClickImpl");
                if (refresher != null) {
                    refresher.refresh();
                }
            } else {
                // getCount chooses the type passed to startPlay: 0 passes 0, 1 or 5 pass 1, 3
                // passes 3, and 11 passes 11 after a broadcast entry built from the item's id,
                // cover and title is added. Any other count starts nothing.
                if (item.getCount() == 0) {
                    PlayerManagerHelper.getInstance().startPlay(String.valueOf(item.getUpdateTime()), 0);
                } else if (item.getCount() == 1 || item.getCount() == 5) {
                    PlayerManagerHelper.getInstance().startPlay(String.valueOf(item.getUpdateTime()), 1);
                } else if (item.getCount() == 3) {
                    PlayerManagerHelper.getInstance().startPlay(String.valueOf(item.getUpdateTime()), 3);
                } else if (item.getCount() == 11) {
                    BroadcastRadioSimpleData data = new BroadcastRadioSimpleData();
                    data.setBroadcastId(item.getUpdateTime());
                    data.setImg(item.getCoverUrl());
                    data.setName(item.getTitle());
                    PlayerManagerHelper.getInstance().addBroadcast(data);
                    PlayerManagerHelper.getInstance().startPlay(String.valueOf(item.getUpdateTime()), 11);
                }
            }

        });

        // The row's subscribe icon calls this listener with -1 as the position and the adapter
        // position as the id, so toggleSubscription receives the row index through id.
        adapter.itemClickListener = (view, position, item, id) -> {
            ((SubscriptionPresenter) mPresenter).toggleSubscription(item, id);
        };

        initNoSubscriptionHint();

        rvSub.setAdapter(adapter);
        rvSub.addItemDecoration(new ListDividerDecoration());
        SafetyStaggeredGridLayoutManager manager = new SafetyStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);

        rvSub.setLayoutManager(manager);
        // ExposeHelper calls back onExposure as rows scroll in or out of view.
        new ExposeHelper().setup(rvSub, this);

        // A playing or paused event recomputes which row is highlighted. The adapter null check
        // covers events that arrive before the adapter exists.
        playStateListener = new BasePlayStateListener() {
            @Override
            public void onPlayerPlaying(PlayItem playItem) {
                super.onPlayerPlaying(playItem);
                if (adapter != null) {
                    adapter.updatePlayingState();
                }
            }

            @Override
            public void onPlayerPaused(PlayItem playItem) {
                super.onPlayerPaused(playItem);
                if (adapter != null) {
                    adapter.updatePlayingState();
                }
            }
        };
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);

        // isVisibleToUser comes from the base fragment. When the view is recreated while shown,
        // the cached list is redrawn at once, with its own size as the count, rather than waiting
        // for the presenter; an empty cache shows the empty-state hint.
        if (isVisibleToUser) {
            // 当前Fragment还是显示给用户时
            if (!CollectionUtils.isEmpty(subscriptionList)) {
                // 直接显示已有的订阅列表
                showSubscriptions(subscriptionList, subscriptionList.size(), false);
            } else {
                showSubscriptions(null, 0, false);
            }
        }
        // The hub observer and the network listener are removed in onDestroyView and again in
        // onDestroy.
        registerRefreshCallback();
        NetworkUtil.isNetworkAvailable(AppDelegate.getInstance().getApplication(), false);

        networkListener = new NetworkStateListener(this);
        NetworkMonitor2.getInstance().addListener(networkListener);


        // Pull-down refresh starts disabled. Later code turns on only load-more, and only when
        // updateRefreshState sees that paging is on and the presenter has more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayoutx) {
                super.onRefresh(refreshLayoutx);
                // While offline the spinner is stopped here, because no presenter result will
                // arrive to stop it through updateRefreshState.
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    refreshLayoutx.finishRefreshing();
                    return;
                }
                ((SubscriptionPresenter) mPresenter).reload();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayoutx) {
                super.onLoadMore(refreshLayoutx);
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    refreshLayoutx.finishLoadmore();
                    return;
                }
                ((SubscriptionPresenter) mPresenter).loadMore();
            }
        });
        initBottomView();

    }

    /**
     * Puts a BottomRefreshView at the bottom of the refresh layout as the load-more indicator.
     */
    private void initBottomView() {
        BottomRefreshView headerView = new BottomRefreshView(getContext());
        refreshLayout.setBottomView(headerView);
        RefreshLayoutHelper.setupProgressRefresh(getContext(), refreshLayout);
    }

    /**
     * The click and exposure reports carry the same fields: a channel code from getCount, the item
     * id from getUpdateTime, a VIP label from the two subscription flags, and this page's id. The
     * two methods differ only in which ReportManager method they call.
     */
    private void reportItemClick(SubscribeConfig item) {
        ReportManager.reportFull(
                "",
                LabelFormatter.formatChannelCode(item.getCount()),
                "",
                String.valueOf(item.getUpdateTime()),
                LabelFormatter.formatVipLabel(item.isSubscribedStatus(), item.isSubscribed()),
                getPageId(),
                "",
                ""
        );
    }

    private void reportItemExposure(SubscribeConfig item) {
        ReportManager.reportFullClick(
                "",
                LabelFormatter.formatChannelCode(item.getCount()),
                "",
                String.valueOf(item.getUpdateTime()),
                LabelFormatter.formatVipLabel(item.isSubscribedStatus(), item.isSubscribed()),
                getPageId(),
                "",
                ""
        );
    }


    @Override
    protected void loadData() {
        updateData();
    }

    /**
     * Reloads only through the presenter; a call made before the presenter exists is ignored.
     */
    public void updateData() {
        Log.d(TAG, "Enter method updateData()");
        if (mPresenter != null) {
            ((SubscriptionPresenter) mPresenter).reload();
        }
    }

    /**
     * Changes the presenter type before reloading. The same type also decides how bindItem lays
     * out each row's text.
     */
    public void removeItem(int type) {
        if (mPresenter != null) {
            ((SubscriptionPresenter) mPresenter).setType(type);
            updateData();
        }
    }

    @Override
    public void showSubscriptions(List<SubscribeConfig> subscriptions, int count, boolean isAppend) {
        hideErrorPage();
        boolean pageEnable = pageLoader == null || pageLoader.hasItems();
        // An append that brings no items still takes this branch, so the empty hint stays hidden
        // instead of replacing a list already on screen.
        if (isAppend || !CollectionUtils.isEmpty(subscriptions)) {
            tvNoSubscription.setVisibility(View.GONE);

            if (CollectionUtils.isEmpty(subscriptions)) {
                subscriptions = new ArrayList<>();
            }

            // A first load, or any load with paging off, replaces the list. A paged append adds
            // whatever SubscribeInfoMapper.difference returns for the current adapter list and the
            // new page.
            if (!isAppend || !pageEnable) {
                // 只显示最新数据
                subscriptionList = subscriptions;
                adapter.setDataList(subscriptions);
            } else {
                // 追加差量数据
                if (subscriptionList == null) {
                    subscriptionList = new ArrayList<>();
                }
                // subscriptionList ends up holding a copy of the whole adapter list.
                List<SubscribeConfig> difference = SubscribeInfoMapper.difference(adapter.getDataList(), subscriptions);
                adapter.addDataList(difference);
                // A fresh list is built from the adapter's data, so later appends to
                // subscriptionList do not share the adapter's list object.
                subscriptionList = new ArrayList<>(adapter.getDataList());
            }

            tvSubscriptionCount.setVisibility(View.VISIBLE);

            // With paging off the label shows the local list size; with paging on it shows the
            // count argument. For example, 20 loaded rows with a count of 37 display 37 when
            // paging is on.
            String countTxt = getContext().getString(R.string.subscription_count);
            // 不分页时，用本地列表计数
            if (!pageEnable) {
                tvSubscriptionCount.setText(String.format(countTxt, subscriptions.size()));
            } else {
                tvSubscriptionCount.setText(String.format(countTxt, count));
            }
        } else {
            // An empty result that is not an append clears the cache and shows the hint. The
            // adapter still gets the empty or null list so no old rows remain.
            subscriptionList = null;
            tvNoSubscription.setVisibility(View.VISIBLE);
            tvSubscriptionCount.setVisibility(View.GONE);
            adapter.setDataList(subscriptions);
        }

        // Both branches end here, so any running refresh or load-more spinner stops once a result
        // arrives, and the highlight is reapplied to the new rows.
        updateRefreshState();
        adapter.updatePlayingState();
    }

    /**
     * Always stops both spinners first. With paging off it disables both gestures. With paging on
     * it enables load-more and overscroll only while the presenter's hasMore is true.
     */
    private void updateRefreshState() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
        boolean hasMore = ((SubscriptionPresenter) mPresenter).hasMore;
        boolean pageEnable = pageLoader == null || pageLoader.hasItems();

        if (!pageEnable) {
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setEnableRefresh(false);
        } else {
            refreshLayout.setEnableLoadmore(hasMore);
            refreshLayout.setEnableOverScroll(hasMore);
        }
    }

    @Override
    public void showError() {
        tvNoSubscription.setVisibility(View.GONE);
        tvSubscriptionCount.setVisibility(View.GONE);
        subscriptionList = null;
        adapter.setDataList(null);
        showErrorPage(ResUtil.getString3(R.string.home_network_nosigin), false);
        if (stateListener != null) {
            stateListener.onLoadingStateChanged(false);
        }
        updateRefreshState();
    }

    @Override
    public void showMessage(String message, boolean retry) {
        showErrorPage(message, retry);
        if (stateListener != null) {
            stateListener.onLoadingStateChanged(false);
        }
        updateRefreshState();
    }

    private void showErrorPage(String message, boolean retry) {
        // The stub is inflated only once. The message and retry listener are applied on every
        // call.
        if (errorLayout == null) {
            errorLayout = (RelativeLayout) vsLayoutErrorPage.inflate();
        }
        TextView tv_network_nosign = (TextView) errorLayout.findViewById(R.id.tv_network_nosign);
        tv_network_nosign.setText(message);
        ImageView imageView = (ImageView) errorLayout.findViewById(R.id.network_nosigin);
        // The old listener is removed first, so a reused error layout does not keep the retry
        // action from an earlier call made with retry set.
        imageView.setOnClickListener(null);
        if (retry) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page is hidden before reloading, so a further failure shows it again
                    // through showError or showMessage.
                    hideErrorPage();
                    updateData();
                }
            });
        }
        ViewUtils.setVisibilityIfChanged(errorLayout, View.VISIBLE);
    }

    @Override
    public void hideErrorPage() {
        if (errorLayout == null) {
            return;
        }

        ViewUtils.setVisibilityIfChanged(errorLayout, View.GONE);
    }

    @Override
    public void showSubscribeState(boolean isSubscriptionPage) {
        if (stateListener != null) {
            stateListener.onLoadingStateChanged(isSubscriptionPage);
        }
    }

    @Override
    public void clearList() {
        subscriptionList = null;
        adapter.setDataList(null);
        adapter.notifyDataSetChanged();

        ViewUtils.setVisibilityIfChanged(errorLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(tvNoSubscription, View.GONE);
        ViewUtils.setVisibilityIfChanged(tvSubscriptionCount, View.GONE);
    }

    @Override
    public void showLoading() {
        ViewUtils.setVisibilityIfChanged(mSubscriptionLoading, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        ViewUtils.setVisibilityIfChanged(mSubscriptionLoading, View.GONE);
    }

    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showMessageRes(int resId) {
        ToastUtil.showMessageRes(getContext(), resId);
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Log.i(TAG, "onMultiWindowModeChanged " + isInMultiWindowMode);

        if (rvSub != null) {
            RecyclerView.Adapter adapter = this.rvSub.getAdapter();
            RecyclerView.LayoutManager layoutManager = this.rvSub.getLayoutManager();
            this.rvSub.setAdapter(null);
            this.rvSub.setLayoutManager(null);
            this.rvSub.getRecycledViewPool().clear(); // 清除复用池
            this.rvSub.setLayoutManager(layoutManager);
            this.rvSub.setAdapter(adapter);
        }
    }

    @Override
    public void onExposure(boolean isSwitchToVisible, int position) {
        if (!isSwitchToVisible) {
            return;
        }
        if (adapter != null) {
            reportItemExposure(adapter.getItemData(position));
        }
    }

    public class SubscriptionAdapter extends BaseRecyclerAdapter<SubscribeConfig> {

        @Override
        protected BaseViewHolder getViewHolder(final ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_subscription, viewGroup, false);
            return new SubscriptionViewHolder(view);
        }

        public class SubscriptionViewHolder extends BaseViewHolder {
            @BindView(R2.id.iv_play_cover)
            ImageView ivPlayCover;
            @BindView(R2.id.user_tab_title)
            TextView userTabTitle;
            @BindView(R2.id.user_tab_content)
            TextView userTabContent;
            @BindView(R2.id.ivPlay)
            ImageView ivPlay;
            @BindView(R2.id.user_subscription_offline)
            ImageView userSubscriptionOffline;
            @BindView(R2.id.rootView)
            View rootView;
            @BindView(R2.id.iv_subscription_subscribe)
            ImageView ivSubscriptionSubscribe;
            @BindView(R2.id.vip_icon)
            ImageView mVipIcon;

            public SubscriptionViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void setupData(Object model, int position) {
                bindItem((SubscribeConfig) model, position);
            }

            /**
             * What the second line shows depends on the presenter type. Type 5 shows the
             * description with no play icon. Type 3 shows a formatted count from getLevel with the
             * play icon and uses the title plus tag as the title. Any other type shows a relative
             * time from getAuthorName followed by 更新.
             */
            public void bindItem(final SubscribeConfig config, final int position) {
                userTabTitle.setText(config.getTitle());
                ImageLoader.getInstance().loadImageInto(getContext(), ImageUrlUtils.getAdaptivePicUrl("/250_250", config.getCoverUrl()), ivPlayCover);
                String updateTime = config.getAuthorName();
                int type = ((SubscriptionPresenter) mPresenter).getType();
                if (type == 5) {
                    ViewUtils.setVisibilityIfChanged(userTabContent, View.VISIBLE);
                    userTabContent.setText(config.getDescription());
                    ivPlay.setVisibility(View.GONE);
                } else {
                    if (((SubscriptionPresenter) mPresenter).getType() == 3) {
                        ViewUtils.setVisibilityIfChanged(userTabContent, View.VISIBLE);
                        String listenCount = StringUtils.formatCount(config.getLevel());
                        ivPlay.setVisibility(View.VISIBLE);
                        userTabContent.setText(listenCount);
                        StringBuilder sb = new StringBuilder();
                        if (config.getTitle() != null) {
                            sb.append(config.getTitle());
                        }
                        if (config.getTag() != null) {
                            sb.append(config.getTag());
                        }
                        // Replaces the title set at the top of the method, which held the title
                        // alone, with the title followed by the tag.
                        userTabTitle.setText(sb);

                    } else {
                        ivPlay.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(updateTime) || config.getCount() == 11) {
                            // INVISIBLE instead of GONE keeps the line's space, so the row keeps
                            // the same height as rows that show a time.
                            ViewUtils.setVisibilityIfChanged(userTabContent, View.INVISIBLE);
                        } else {
                            // getAuthorName must hold a number here, because Long.valueOf throws
                            // NumberFormatException for any other non-empty text.
                            userTabContent.setText(TimeUtils.formatTimeAgo(Long.valueOf(updateTime)) + "更新");
                            ViewUtils.setVisibilityIfChanged(userTabContent, View.VISIBLE);
                        }
                    }
                }

                // The offline mark appears on items whose isVisible is false, the same items the
                // tap handler refuses to play.
                userSubscriptionOffline.setVisibility(config.isVisible() ? View.GONE : View.VISIBLE);
                boolean selected = config.isSelected();

                // The row highlight comes from isSelected, which updatePlayingState sets, while
                // the subscribe icon's selected state follows isEnabled.
                rootView.setActivated(selected);
                userTabTitle.setSelected(selected);
                userTabContent.setSelected(selected);
                ivPlay.setSelected(selected);
                ivSubscriptionSubscribe.setSelected(config.isEnabled());
                // The listener field is read when the icon is tapped, not when the row is bound,
                // so it uses the one initView assigns after creating the adapter.
                ivSubscriptionSubscribe.setOnClickListener(v -> itemClickListener.onItemClick(v, -1, config, position));

                VipBadgeHelper.showBadge(mVipIcon, config.getEpisodeCount(), config.getSubscribeStatus(), true);
            }
        }

        /**
         * Used only by the subscribe icon in each row; taps on the row itself go through the base
         * adapter's item click listener.
         */
        private BaseRecyclerAdapter.OnItemClickListener<SubscribeConfig> itemClickListener;

        /**
         * 更新Item播放状态
         */
        void updatePlayingState() {
            // Clears the selection on every row, then selects a count-5 row whose getUpdateTime
            // matches the current audio id, or any other row whose value matches the current album
            // id. For example, while album 42 plays, an album row with 42 is selected, but a
            // count-5 row with 42 is selected only if the audio id is also 42. A row that is
            // cleared and then selected again is notified twice.
            long albumId = PlayerManagerHelper.getInstance().getCurrentAlbumId();
            long audioId = PlayerManager.getInstance().getCurPlayItem().getAudioId();
            for (int i = 0; i < getItemCount(); i++) {
                SubscribeConfig data = getItemData(i);
                if (data != null) {
                    if (data.isSelected()) {
                        data.setSelected(false);
                        notifyItemChanged(i);
                    }
                    if (data.getCount() == 5) {
                        if (data.getUpdateTime() == audioId) {
                            data.setSelected(true);
                            notifyItemChanged(i);
                        }
                    } else {
                        if (data.getUpdateTime() == albumId) {
                            data.setSelected(true);
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化没有订阅的文字提示
     */
    private void initNoSubscriptionHint() {
        // The last four characters of the hint become a colored, clickable link, so the string
        // resource must be at least four characters long or setSpan throws.
        String defaultSubscriptionTip = ResUtil.getString3(R.string.no_subscription_and_listen_recommend);
        SpannableString ss = new SpannableString(defaultSubscriptionTip);
        // An opaque ARGB color used both for the span and as the link text color.
        final int legendColor = 0xffc31b27;
        ss.setSpan(
                new ForegroundColorSpan(legendColor),
                ss.length() - 4,
                ss.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(final View widget) {
                // A tap while offline does nothing. Otherwise it starts playback of a fixed id
                // with type 3 and pops the grandparent fragment, which must be a SupportFragment
                // for the cast to succeed.
                if (!NetworkUtil.isNetworkAvailable(AppDelegate.getInstance().getApplication())) {
                    return;
                }
                PlayerManagerHelper.getInstance().startPlay("1200000000099", 3);
                ((me.yokeyword.fragmentation.SupportFragment) getParentFragment().getParentFragment()).pop();
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                // linkColor comes from setLinkTextColor below, so the link is drawn in the legend
                // color and without an underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, ss.length() - 4, ss.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod delivers taps to the ClickableSpan, and the transparent highlight
        // hides the pressed background.
        tvNoSubscription.setMovementMethod(LinkMovementMethod.getInstance());
        tvNoSubscription.setHighlightColor(Color.TRANSPARENT);
        tvNoSubscription.setLinkTextColor(legendColor);
        tvNoSubscription.setText(ss);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the text drops the spans, including the ClickableSpan that refers back to this
        // fragment.
        tvNoSubscription.setText(null);
        tvNoSubscription.clearComposingText();
        // The player listener is removed only here, matching its registration in initView.
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
        ObserverHub.getInstance().removeObserver(refreshCallback);
        NetworkMonitor2.getInstance().removeListener(networkListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverHub.getInstance().removeObserver(refreshCallback);
        // Calls ResourceCleaner.release once the fragment itself is destroyed, not just its view.
        ResourceCleaner.release();
        NetworkMonitor2.getInstance().removeListener(networkListener);
    }

    /**
     * Receives false after an error or a message page, and the presenter's value when
     * showSubscribeState is called.
     */
    public interface StateListener {
        /**
         * 处理订阅状态切换事件
         *
         * @param subscribed 用于判断是否订阅
         */
        void onLoadingStateChanged(boolean subscribed);
    }

    /**
     * Cloning copies the layout's current constraints, so only the hint's vertical bias changes:
     * 0.5 in landscape and 0.36 otherwise.
     */
    private void updateTextBias(boolean landscape) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRootLayout);
        if (landscape) {
            constraintSet.setVerticalBias(tvNoSubscription.getId(), 0.5f);
        } else {
            constraintSet.setVerticalBias(tvNoSubscription.getId(), 0.36f);
        }
        constraintSet.applyTo(mRootLayout);
    }

    @Override
    protected void showAccordingToScreen(int i) {
        // The padding follows the device orientation, while the column count and hint bias follow
        // the argument: 2 gives two columns and the centered hint, and any other value gives one
        // column and the 0.36 bias.
        boolean isLandscape = ResUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE;
        final int startPadding = ResUtil.getDimenPixelSize(isLandscape ? R.dimen.x80 : R.dimen.x50);
        final int endPadding = ResUtil.getDimenPixelSize(isLandscape ? R.dimen.x104 : R.dimen.x50);
        mRootLayout.setPadding(
                startPadding,
                0,
                endPadding, 0
        );

        if (i == 2) {
            spanCount = 2;
            updateTextBias(true);
        } else {
            spanCount = 1;
            updateTextBias(false);
        }

        boolean isMultiWindows = false;
        // In split mode spanCount becomes 1, but this method does not set the layout manager's
        // span count or the adapter. Outside split mode both are set, and in every case the layout
        // manager is reattached and all rows are redrawn.
        if (multiWindowHelper != null) {
            isMultiWindows = multiWindowHelper.bindC(layoutManager);
            spanCount = isMultiWindows ? 1 : spanCount; // 分屏时单列
        }

        if (!isMultiWindows) {
            layoutManager.setSpanCount(spanCount);
            rvSub.setAdapter(adapter);
        }
        rvSub.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
    }

    private void registerRefreshCallback() {
        // Each hub notification rebuilds the empty-state hint text and its spans.
        refreshCallback = this::initNoSubscriptionHint;
        ObserverHub.getInstance().addObserver(refreshCallback);
    }

    /**
     * Static so that it holds no implicit reference to the fragment. It reloads only when the
     * network comes back and the fragment and its presenter still exist.
     */
    public static class NetworkStateListener implements NetworkMonitor2.NetworkListener {

        private WeakReference fragmentRef;

        public NetworkStateListener(SubscriptionFragment subscriptionFragment) {
            this.fragmentRef = new WeakReference(subscriptionFragment);
        }

        @Override
        public void onNetworkChanged(boolean isNetworkAvailable) {
            Log.i(TAG, "Network state changed, param [hasNetwork] value is : " + isNetworkAvailable);
            if (!isNetworkAvailable) {
                return;
            }
            SubscriptionFragment fragment = (SubscriptionFragment) fragmentRef.get();
            if (fragment != null) {
                if (fragment.mPresenter != null) {
                    ((SubscriptionPresenter) fragment.mPresenter).reload();
                }
            }
        }
    }

    @Override
    public String getPageId() {
        // Fixed page id sent with every click and exposure report from this page.
        return "122110";
    }
}
