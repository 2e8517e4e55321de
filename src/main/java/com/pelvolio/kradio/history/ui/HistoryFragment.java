/*
 * Shows the listening history as a grid driven by a HistoryPresent presenter. The presenter calls
 * back through the HistoryView methods to show items, the empty text, the loading view or an error
 * message with optional retry. initView builds the grid, the adapter and its click handling, and
 * registers a player listener that moves the playing highlight; onDestroy removes that listener.
 * Every resume asks the presenter to refresh, and screen changes reset the padding, span count and
 * empty-text position. Visible and clicked rows are reported with the same fields, and the count
 * row's clear button leads back to showClearHistoryDialog.
 */
package com.pelvolio.kradio.history.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.common.events.LabelFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.LayoutBinder;
import com.pelvolio.kradio.lib.base.flavor.MultiWindowHandler;
import com.pelvolio.kradio.lib.base.callback.Refresher;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment2;
import com.pelvolio.kradio.lib.dialog.Dialogs;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

/**
 * 历史记录界面
 */
public class HistoryFragment extends BaseFragment2 implements HistoryView, ExposeHelper.ExposeListener {

    private static final String TAG = "HistoryFragment";

    @BindView(R.id.rv_history_list)
    RecyclerView mRvHistoryList;

    @BindView(R.id.tv_history_list_empty)
    TextView mTvHistoryListEmpty;

    @BindView(2131493900)
    ViewStub mHistoryNetworkError;

    @BindView(R.id.history_loading)
    View mHistoryLoading;

    @BindView(2131493141)
    ConstraintLayout mRootLayout;


    private HistoryAdapter adapter;

    /**
     * Inflated from the stub by the first showNetworkError call and null until then, which is why
     * hideNetworkError checks it first.
     */
    RelativeLayout networkErrorView;

    /**
     * Kept so that a repeated initView can unregister the old listener before adding a new one,
     * and so onDestroy can remove it.
     */
    private BasePlayStateListener playStateListener;

    public MultiWindowHandler multiWindowHelper;

    @Override
    protected IPresenter createPresenter() {
        return createHistoryPresenter();
    }

    /**
     * Shared by initView and showAccordingToScreen; the latter uses it directly, so initView must
     * have created it first.
     */
    GridLayoutManager gridLayoutManager;

    @Override
    public void initView(View view) {
        // The lookup reads the adapter and spanCount each time it is asked. The adapter therefore
        // only has to exist by the first layout, and later span changes take effect. With
        // spanCount 2, head and count rows take both columns and each history item takes one,
        // giving two items per row.
        gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int type = adapter.getItemViewType(i);
                // 头部与数量标题占满整行
                if (type == 151 || type == 152) {
                    return spanCount;
                }
                return 1;
            }
        });

        mRvHistoryList.setLayoutManager(gridLayoutManager);

        ((SimpleItemAnimator) mRvHistoryList.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new HistoryAdapter(this);
        // A click does nothing for null data or when the network is unavailable. Otherwise it is
        // reported before any playback decision is made.
        adapter.setOnItemClickListener((view1, position, data, type) -> {
            if (data == null) {
                return;
            }
            Context context = AppDelegate.getInstance().getApplication();
            if (!NetworkUtil.isNetworkAvailable(context)) {
                return;
            }
            reportItemClick(data);

            // Offline entries only show a toast and are not played.
            if (data.isOffline()) {
                ToastUtil.showText(getActivity(), getString(R.string.res_drop_off));
            } else {
                // Clicking the radio that is already current does not restart it. It runs the
                // flavour's KRadioItemClickImpl refresher instead, when one loads.
                if (PlayerManagerHelper.getInstance().isCurrentRadio(data.getRadioId())) {
                    Refresher item = (Refresher) FlavorImplLoader.newImpl("KRadioItemClickImpl");
                    if (item != null) {
                        item.refresh();
                    }
                    return;
                }

                // Type 11 entries are also added to the player helper as a broadcast built from
                // the item's id, picture and title, before playback starts from the history item.
                if (StringUtils.isEqual(String.valueOf(11), data.getType())) {
                    BroadcastRadioSimpleData broadcastRadioSimpleData = new BroadcastRadioSimpleData();
                    broadcastRadioSimpleData.setBroadcastId(Long.valueOf(data.getRadioId()));
                    broadcastRadioSimpleData.setImg(data.getPicUrl());
                    broadcastRadioSimpleData.setName(data.getRadioTitle());
                    PlayerManagerHelper.getInstance().addBroadcast(broadcastRadioSimpleData);
                }
                PlayerManagerHelper.getInstance().startPlayHistory(data);
            }
        });
        if (playStateListener != null) {
            PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
        }
        // Each item the player starts preparing moves the highlight to its radio id, so rows
        // change as soon as playback switches.
        playStateListener = new BasePlayStateListener() {

            @Override
            public void onPlayerPreparing(PlayItem playItem) {

                if (adapter == null) return;

                adapter.updatePlayingState(playItem.getRadioId());

            }

        };


        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);

        mRvHistoryList.setAdapter(adapter);
        mRvHistoryList.addItemDecoration(new HistoryGridItemDecoration());

        // Registers this fragment as the exposure listener for the list; the callbacks arrive in
        // onExposure.
        new ExposeHelper().setup(mRvHistoryList, this);

        // The loaded flavour implementation may be null; showAccordingToScreen later calls its
        // handleLayoutManager.
        multiWindowHelper = (MultiWindowHandler) FlavorImplLoader.newImpl("KradioMultiWindowImpl");
    }

    /**
     * A type that does not parse is logged and reported with the channel code for -1. The other
     * fields come straight from the item plus this page's id.
     */
    private void reportItemClick(HistoryItem2 data) {
        int typeId = -1;
        try {
            typeId = Integer.parseInt(data.getType());
        } catch (Exception error) {
            Log.i(TAG, "error=" + error.toString());
        }

        ReportManager.reportFull(
                "",
                LabelFormatter.formatChannelCode(typeId),
                "",
                String.valueOf(data.getRadioId()),
                LabelFormatter.formatVipLabel(data.isVIP(), data.isFine()),
                getPageId(),
                String.valueOf(data.getCategoryId()),
                ""
        );
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    protected HistoryPresent createHistoryPresenter() {
        return new HistoryPresent(this);
    }

    /**
     * Forwards whether the list has data to the parent fragment, and only when that parent
     * implements RefreshStateListener.
     */
    @Override
    public void setHasData(boolean enabled) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof RefreshStateListener) {
            ((RefreshStateListener) fragment).onRefreshStateChanged(enabled);
        }
    }

    @Override
    protected void addFragmentRootViewPadding(View view) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void changeViewLayoutForStatusBar(View dockView) {
    }

    /**
     * Column count: 2 by default, then set by showAccordingToScreen to 2 in landscape and 1
     * otherwise. The span lookup reads it on each call.
     */
    private volatile int spanCount = 2;

    /**
     * Shows the list, hides the empty text and the error view, then gives the items to the
     * adapter.
     */
    @Override
    public void showHistory(List<HistoryItem2> events) {
        updateListVisibility(true);
        String format = ResUtil.getString3(R.string.history_count);
        adapter.setDataList(events);
    }

    @Override
    public void showEmpty() {
        updateListVisibility(false);
    }

    /**
     * Empties the adapter and hides the empty text and the error view, but leaves the list's own
     * visibility as it was.
     */
    @Override
    public void clearContent() {
        adapter.setDataList(null);
        ViewUtils.setVisibilityIfChanged(mTvHistoryListEmpty, View.GONE);
        ViewUtils.setVisibilityIfChanged(networkErrorView, View.GONE);
    }

    @Override
    public void showLoading() {
        ViewUtils.setVisibilityIfChanged(mHistoryLoading, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        ViewUtils.setVisibilityIfChanged(mHistoryLoading, View.GONE);
    }

    /**
     * The list and the empty text always take opposite visibilities; the error view is hidden
     * either way.
     */
    private void updateListVisibility(boolean show) {
        ViewUtils.setVisibilityIfChanged(mTvHistoryListEmpty, show ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mRvHistoryList, show ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(networkErrorView, View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is attached only when createPresenter produced one.
        if (mPresenter != null) {
            ((HistoryPresent) mPresenter).attach();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initView so the player no longer calls into this
        // fragment's adapter.
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getContext();
        NetworkUtil.isNetworkAvailable(context);
        // History is reloaded on every resume, so the list reflects playback that happened while
        // the fragment was away.
        if (mPresenter != null) {
            ((HistoryPresent) mPresenter).refreshHistory();
        }
    }

    /**
     * Reads the bound-user state from UserComponent; a lookup that throws or returns a non-boolean
     * counts as not bound. Unbound users always get the dialog. Bound users get it only when the
     * network check passes, and otherwise see the no-network toast.
     */
    public void showClearHistoryDialog() {
        boolean isLogin = false;
        try {
            isLogin = (boolean) DynamicComponentObservers.getComponentValue("UserComponent", "isUserBound");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isLogin || (isLogin && NetworkUtil.isNetworkAvailableShowToast(getContext(), false))) {
            Dialogs.Builder builder = new Dialogs.Builder();
            DialogFragment dialog = builder.setType(4)
                    .setGravity(Gravity.CENTER)
                    .setTitle(ResUtil.getString3(R.string.user_history_clear_str))
                    .setMessage(ResUtil.getString3(R.string.are_you_sure_to_clear_your_listening_history))
                    .setDefineListener(dialogFragment -> {
                        ((HistoryPresent) mPresenter).clearHistory();
                        // Confirming clears history through the presenter and then closes the
                        // dialog.
                        dialogFragment.dismiss();
                    })
                    .create();
            dialog.show(getFragmentManager(), "clear_history");
        } else {
            showToast(R.string.no_net_work_str);
        }
    }

    /**
     * Copies the root's current constraints, sets the empty text's vertical bias to 0.5 in
     * landscape or 0.36 otherwise, and applies them back.
     */
    private void setEmptyViewBias(boolean horizontal) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRootLayout);
        if (horizontal) {
            constraintSet.setVerticalBias(mTvHistoryListEmpty.getId(), 0.5F);
        } else {
            constraintSet.setVerticalBias(mTvHistoryListEmpty.getId(), 0.36F);
        }
        constraintSet.applyTo(mRootLayout);

    }

    /**
     * The stub is inflated only on the first call; the message and retry listener are set on
     * every call. The retry hides the error and reloads.
     */
    private void showNetworkError(String errorInfo, boolean isShowRefrush) {
        if (networkErrorView == null) {
            networkErrorView = (RelativeLayout) mHistoryNetworkError.inflate();
        }
        TextView mNetErrorTv = networkErrorView.findViewById(R.id.tv_network_nosign);
        mNetErrorTv.setText(errorInfo);
        ImageView imageView = networkErrorView.findViewById(R.id.network_nosigin);
        // Without retry the listener is cleared, so a listener left by an earlier call with retry
        // cannot fire.
        if (isShowRefrush) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNetworkError();
                    ((HistoryPresent) mPresenter).refreshHistory();
                }
            });
        } else {
            imageView.setOnClickListener(null);
        }
        ViewUtils.setVisibilityIfChanged(mTvHistoryListEmpty, View.GONE);
        ViewUtils.setVisibilityIfChanged(networkErrorView, View.VISIBLE);
    }

    public void hideNetworkError() {
        if (networkErrorView == null) {
            return;
        }

        ViewUtils.setVisibilityIfChanged(networkErrorView, View.GONE);
    }

    @Override
    public void showMessage(String msg, boolean canRetry) {
        // Error path: the list, the empty text and the loading view are hidden, so only the error
        // view is left showing.
        ViewUtils.setVisibilityIfChanged(mRvHistoryList, View.GONE);
        ViewUtils.setVisibilityIfChanged(mTvHistoryListEmpty, View.GONE);
        hideLoading();
        showNetworkError(msg, canRetry);
    }

    public void showToast(int rid) {
        ToastUtil.showMessageRes(getContext(), rid);
    }

    @Override
    protected void showAccordingToScreen(int orientation) {

        // defInc becomes 2 only when ResUtil reports landscape. That selects the x80 start and
        // x104 end paddings; otherwise both sides use x50. The span count instead follows the
        // orientation argument.
        int defInc = 1;
        if (ResUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            defInc += 1;
        }
        int marginStart = ResUtil.getDimenPixelSize(defInc > 1 ? R.dimen.x80 : R.dimen.x50);
        int marginEnd = ResUtil.getDimenPixelSize(defInc > 1 ? R.dimen.x104 : R.dimen.x50);
        mRootLayout.setPadding(marginStart, 0,marginEnd, 0);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 2;
            setEmptyViewBias(true);
        } else {
            spanCount = 1;
            setEmptyViewBias(false);
        }
        Fragment fragment = getParentFragment();
        LayoutBinder binder = (LayoutBinder) FlavorImplLoader.newImpl("KradioMultiWindowImpl");
        // When no multi-window implementation takes over the layout manager, the list is detached
        // and its recycled view pool is cleared before the adapter is set again. This keeps
        // holders built for the old span count from being reused.
        boolean isBinded = binder != null && multiWindowHelper.handleLayoutManager(gridLayoutManager);
        if (!isBinded) {
            gridLayoutManager.setSpanCount(spanCount);
            mRvHistoryList.setAdapter(null);
            mRvHistoryList.setLayoutManager(null);
            RecyclerView.RecycledViewPool recycledViewPool = mRvHistoryList.getRecycledViewPool();
            recycledViewPool.clear();
            mRvHistoryList.setAdapter(adapter);
        }
        mRvHistoryList.setLayoutManager(gridLayoutManager);
        // A full rebind follows on both paths, so every row is laid out again for the new span.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Detaches the adapter and layout manager, drops every cached holder, and reattaches the
        // same two, so all rows are rebuilt after the window mode changes.
        if (mRvHistoryList != null) {
            RecyclerView.Adapter adapter = mRvHistoryList.getAdapter();
            RecyclerView.LayoutManager layoutManager = mRvHistoryList.getLayoutManager();
            mRvHistoryList.setAdapter(null);
            mRvHistoryList.setLayoutManager(null);
            RecyclerView.RecycledViewPool recycledViewPool = mRvHistoryList.getRecycledViewPool();
            recycledViewPool.clear();
            mRvHistoryList.setLayoutManager(layoutManager);
            mRvHistoryList.setAdapter(adapter);
        }
    }


    @Override
    public void onExposure(boolean visible, int position) {
        // Only rows that become visible are reported, and only once the adapter exists.
        if (visible && adapter != null) {
            HistoryItem2 data = adapter.getItemData(position);
            reportItemShow(data);
        }
    }

    /**
     * Sends the same fields as reportItemClick, but through reportFullClick.
     */
    private void reportItemShow(HistoryItem2 data) {
        int typeId = -1;
        try {
            typeId = Integer.parseInt(data.getType());
        } catch (Exception error) {
            Log.i(TAG, "error=" + error.toString());
        }

        ReportManager.reportFullClick(
                "",
                LabelFormatter.formatChannelCode(typeId),
                "",
                String.valueOf(data.getRadioId()), LabelFormatter.formatVipLabel(data.isVIP(), data.isFine()), getPageId(), String.valueOf(data.getCategoryId()), ""
        );

    }

    @Override
    protected boolean isReportFragment() {
        return true;
    }

    @Override
    public String getPageId() {
        return "122111";
    }
}
