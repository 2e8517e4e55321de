/*
 * Shows the broadcast stations of one category as a paged grid and starts playback of the station
 * the user taps. Category id and title come from the fragment arguments. BroadcastPresent is asked
 * for page one in onStart and for further pages on pull-up, and each page comes back through
 * showBroadcasts, which either replaces or appends the adapter data. A player listener keeps the
 * adapter's playing marker on the station whose id matches the current play item. applyOrientation
 * sets the column count and padding, and it runs again when the configuration changes.
 */
package com.pelvolio.kradio.k_pelvolio.categories.broadcast;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.lib.utils.ImageUrlUtils;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.player.bean.BroadcastRadioDetailData;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.ui.widget.BottomRefreshView;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.view.BaseBackFragment;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 地方电台
 */

public class BroadcastListFragment extends BaseBackFragment implements BroadcastView,
        ExposeHelper.ExposeListener {

    private String categoryName;
    private int broadcastCategoryId;
    private BroadcastAdapter adapter;
    RecyclerView recyclerView;
    TwinklingRefreshLayout refreshLayout;
    private GridLayoutManager layoutManager;
    /**
     * Column count of the grid. applyOrientation rewrites it to 2 in landscape and 1 otherwise,
     * and the item decoration reads the field on every layout, so the first-row margin follows any
     * later change.
     */
    private int spanCount = 2;
    View loadingView;
    /**
     * Held in a field so that onDestroy can remove the same instance it registered with the
     * player.
     */
    private BasePlayStateListener playStateListener;

    @Override
    protected IPresenter createPresenter() {
        return createBroadcastPresent();
    }

    /**
     * The argument keys must match the ones initArgs reads back; a wrong key leaves the id at 0
     * and the title null.
     */
    public static BroadcastListFragment newInstance(int bottomCategoryId, String categoryName) {
        Bundle args = new Bundle();
        args.putInt("broadcastCategoryId", bottomCategoryId);
        args.putString("categoryName", categoryName);
        BroadcastListFragment fragment = new BroadcastListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        TextView textView = (TextView) View.inflate(getContext(), R.layout.bbf_title_center_textview, null);
        textView.setText(categoryName);
        addToCenter(textView);
        showTextLine();
        View root = View.inflate(getContext(), R.layout.fragment_broadcast, null);
        addToContent(root);
        loadingView = root.findViewById(R.id.loadingView);
        refreshLayout = (TwinklingRefreshLayout) root.findViewById(R.id.trfl_broadcast_list_refresh);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_broadcast_list);
        // applyOrientation pads recyclerView, so it can only run after the view is found. It also
        // has to run before the GridLayoutManager is created, which then starts with the computed
        // spanCount.
        int orientation = ResUtil.getOrientation();
        applyOrientation(orientation);
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanCount(spanCount);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only items in the first row get the extra top offset. With spanCount 2 that is
                // positions 0 and 1; with spanCount 1 it is position 0 only.
                if (parent.getChildLayoutPosition(view) < spanCount) {
                    outRect.top = ResUtil.getDimenPixelSize(R.dimen.y30);
                }
            }
        });
        adapter = new BroadcastAdapter();
        adapter.setOnItemClickListener((itemView, position, data, id) -> {
            // Nothing happens when there is no network; the helper shows a toast in that case.
            boolean networkAvailable = NetworkUtil.isNetworkAvailableShowToast(getContext(), true);
            if (networkAvailable) {
                //设置列表
                List<BroadcastRadioDetailData> datas = adapter.getDataList();
                // Every loaded station, not just the tapped one, is converted and handed to the
                // player helper before playback starts.
                ArrayList<BroadcastRadioSimpleData> list = ((BroadcastPresent) mPresenter).toSimpleList(datas);
                PlayerManagerHelper.getInstance().setBroadcastList(list);
                //开始播放
                String broadcastId = String.valueOf(data.getBroadcastId());
                PlayerManagerHelper.getInstance().startPlay(broadcastId, 11);
            }
        });
        recyclerView.setAdapter(adapter);
        //曝光
        ExposeHelper exposeHelper = new ExposeHelper();
        exposeHelper.setup(recyclerView, this);

        // Both playing and paused events resync the marker, so a change of station is picked up on
        // either event.
        playStateListener = new BasePlayStateListener() {
            @Override
            public void onPlayerPlaying(PlayItem playItem) {
                syncPlayingBroadcast();
            }

            @Override
            public void onPlayerPaused(PlayItem playItem) {
                syncPlayingBroadcast();
            }
        };

        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);

        // Only load-more is used: the header is removed and pull-down refresh is disabled.
        refreshLayout.setBottomView(new BottomRefreshView(getContext()));
        refreshLayout.setHeaderView(null);//禁用下拉
        refreshLayout.setEnableRefresh(false);//禁用下拉

        refreshLayout.setAnimation(null);//禁止系统进行动画刷新和加载
        //刷新事件
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The null check covers a pull-up that arrives when no presenter is attached.
                if (mPresenter != null) {
                    ((BroadcastPresent) mPresenter).loadMore();
                }
            }
        });
        orientation = ResUtil.getOrientation();
        applyOrientation(orientation);
    }

    /**
     * Moves the adapter's playing marker to the current play item. The album id is parsed as a
     * number. A null, non-numeric or zero id leaves currentPlayingId at 0 and the marker is not
     * changed; an id of "1234" marks the row whose broadcast id is 1234.
     */
    private void syncPlayingBroadcast() {
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        if (curPlayItem != null) {
            long currentPlayingId = 0;
            try {
                currentPlayingId = Long.parseLong(curPlayItem.getAlbumId());
            } catch (Exception e) {
                //ignore
            }
            if (currentPlayingId > 0) {
                adapter.setPlayingBroadcast(currentPlayingId);
            }
        }
    }

    protected BroadcastPresent createBroadcastPresent() {
        return new BroadcastPresent(this);
    }

    @Override
    public void initArgs() {
        Bundle args = getArguments();
        if (args != null) {
            broadcastCategoryId = args.getInt("broadcastCategoryId");
            categoryName = args.getString("categoryName");
        }
    }

    @Override
    public void onStart() {
        // Every start reloads from page one and shows the loading view again, so returning to the
        // fragment replaces the list.
        super.onStart();
        ((BroadcastPresent) mPresenter).initCategory(broadcastCategoryId);
        showLoading();
    }

    /**
     * 加载到数据
     *
     * @param dateList
     */
    @Override
    public void showBroadcasts(List<BroadcastRadioDetailData> dateList, boolean appended) {
        // The model has already stored haveNext from this response before the callback runs, so
        // this value describes the page just received. When it is false, load-more, auto load and
        // the over-scroll footer are all turned off.
        boolean hasNext = ((BroadcastPresent) mPresenter).hasNextPage();
        refreshLayout.setEnableLoadmore(hasNext);
        refreshLayout.setAutoLoadMore(hasNext);
        refreshLayout.setOverScrollRefreshShow(hasNext);
        refreshLayout.finishLoadmore();
        if (appended) {
            adapter.addDataList(dateList);
        } else {
            adapter.setDataList(dateList);
        }
        // The new rows may contain the station that is now playing, so the marker is resynced
        // after the data changes.
        syncPlayingBroadcast();
        hideLoading();
    }

    @Override
    protected void showLoading() {
        super.showLoading();
        ViewUtils.setVisibilityIfChanged(loadingView,View.VISIBLE);
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        ViewUtils.setVisibilityIfChanged(loadingView,View.GONE);
    }

    /**
     * 结束加载更多
     */
    @Override
    public void stopLoadMore() {
        refreshLayout.finishLoadmore();//加载完成
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the player would keep a reference to the listener, and through it to this
        // fragment and its adapter, after destruction.
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
    }

    @Override
    public void onExposure(boolean isVisible, int position) {
        // Reports only items that become visible. Each report carries the station's broadcast id
        // and classify id; the other arguments are fixed.
        if (isVisible && adapter != null) {
            BroadcastRadioDetailData item = adapter.getItemData(position);
            ReportManager.reportFullClick("", "1", "",
                    String.valueOf(item.getBroadcastId()), "无", "120000",
                    String.valueOf(item.getClassifyId()) , "");
        }
    }

    @Override
    protected void showAccordingToScreen(int orientation) {
        super.showAccordingToScreen(orientation);
        //竖屏下居中显示
        View llRefresh = loadingView.findViewById(R.id.llRefresh);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llRefresh.getLayoutParams();
        layoutParams.verticalBias = ResUtil.getFloatDimen(R.dimen.loading_vertical_bias);
        llRefresh.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the column count and padding for the new orientation. The layout manager is
        // set again and every row is rebound so that the new span count takes effect.
        applyOrientation(newConfig.orientation);
        layoutManager.setSpanCount(spanCount);
        recyclerView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
    }

    //多窗口模式改变，重新加载
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Detaching the adapter and layout manager and clearing the recycled view pool throws away
        // cached item views sized for the old window; reattaching them makes the list create fresh
        // views.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        recyclerView.getRecycledViewPool().clear();//清空
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Example: in landscape there are 2 columns and a right padding of x30; in portrait there is 1
     * column and no right padding. The left padding is the menu width minus y10 in both cases, so
     * a 100px menu with a 10px y10 gives 90px.
     */
    private void applyOrientation(int orientation) {

        int rightPadding = 0;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 2;
            rightPadding = ResUtil.getDimenPixelSize(com.pelvolio.kradio.lib.R.dimen.x30);
        } else {
            spanCount = 1;
        }

        int menuWidth = DisplayUtil.getMenuWidth(orientation);
        int y10 = ResUtil.getDimenPixelSize(R.dimen.y10);
        int left = menuWidth - y10;
        recyclerView.setPadding(left, 0, rightPadding, 0);
    }

    static class BroadcastAdapter extends BaseRecyclerAdapter<BroadcastRadioDetailData> {

        /**
         * A value of -1 means no row has been marked yet. playingBroadcastId starts at 0, which
         * syncPlayingBroadcast never passes in.
         */
        private int playingPosition = -1;
        private long playingBroadcastId;

        /**
         * When the id changes, one pass clears the old station's row and marks the new one,
         * refreshing each. Example: going from 3 to 5 clears the row with id 3, marks the row with
         * id 5, records its position and stores 5. When the same id arrives again, only the
         * recorded row is rebound.
         */
        public void setPlayingBroadcast(long currentPlayingId) {
            if (playingBroadcastId != currentPlayingId) {
                int itemCount = getItemCount();
                for (int j = 0; j < itemCount; j++) {
                    BroadcastRadioDetailData item = mDataList.get(j);
                    long bid = item.getBroadcastId();
                    if (bid == playingBroadcastId) {
                        item.setPlaying(false);
                        notifyItemChanged(j);
                    }
                    if (bid == currentPlayingId) {
                        item.setPlaying(true);
                        playingPosition = j;
                        notifyItemChanged(j);
                    }
                }
                playingBroadcastId = currentPlayingId;
            } else if (playingPosition != -1) {
                notifyItemChanged(playingPosition);
            }
        }

        @Override
        protected BaseViewHolder<BroadcastRadioDetailData> getViewHolder(ViewGroup parent, int viewType) {
            View view = inflate(parent, R.layout.item_subcategory_broadcast_local, viewType);
            return new BroadcastViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are plain positions, so an id names a slot in the list and not a particular
            // station.
            return position;
        }

        static class BroadcastViewHolder extends BaseViewHolder {

            @BindView(R.id.iv_broadcast_cover)
            ImageView mIvBroadcastCover;
            @BindView(R.id.tv_broadcast_name)
            TextView mTvBroadcastName;
            /**
             * These two views are looked up directly in the constructor instead of through the
             * binding class.
             */
            TextView listenNumView;
            ImageView playIconView;

            BroadcastViewHolder(View view) {
                super(view);
                listenNumView = (TextView) view.findViewById(R.id.tvListenNum);
                playIconView = (ImageView) view.findViewById(R.id.ivPlay);
            }

            public void bind(BroadcastRadioDetailData itemData, int position) {
                // The activated and selected states let the row's resources restyle a playing
                // station; both branches set all four views, so a recycled row never keeps the
                // state of a previous item.
                if (itemData.isPlaying()) {
                    mTvBroadcastName.setActivated(true);
                    itemView.setActivated(true);
                    listenNumView.setSelected(true);
                    playIconView.setSelected(true);
                } else {
                    mTvBroadcastName.setActivated(false);
                    itemView.setActivated(false);
                    listenNumView.setSelected(false);
                    playIconView.setSelected(false);
                }
                //收听数
                listenNumView.setText(StringUtils.formatCount(itemData.getPlayTimes()));
                //节目名称
                mTvBroadcastName.setText(itemData.getName() + "  " + itemData.getFreq());
                //图片
                Log.i("BroadcastListFragment", "url = " + itemData.getIcon());
                // Asks for the 100_100 variant of the icon and shows the default media picture
                // until it loads.
                ImageLoader.getInstance().loadImageWithPlaceholder(itemView.getContext(),
                        ImageUrlUtils.getAdaptivePicUrl("/100_100", itemData.getIcon()),
                        mIvBroadcastCover,
                        ResUtil.getDrawable(R.drawable.media_default_pic));

            }

            @Override
            public void setupData(Object o, int position) {
                bind((BroadcastRadioDetailData) o, position);
            }

        }
    }

}
