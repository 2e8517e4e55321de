/*
 * Runs the radio broadcast player screen. A scaling, center-snapping carousel of channels starts
 * playback of whichever channel settles in the middle. The title and a timer seek bar show the
 * current broadcast item's time window. There is also a subscribe toggle and a slide-in playlist
 * panel. Listeners are registered with the PlayerManager and PlayerManagerHelper singletons in
 * bindListeners and removed in onDestroy; their callbacks funnel into updateProgressBar,
 * refreshChannelList and onPlayListChanged. The flags isSeeking, isTrackingTouch and
 * isSmoothScrolling are shared between the seek bar, the playback callbacks and the carousel so
 * that one does not overwrite another mid-gesture. layoutManager and playerAnimator are created in
 * initView, and later callbacks dereference them.
 */
package com.pelvolio.kradio.player.ui.horizontal;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.base.utils.ListUtil;
import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.kradio.common.event.PlayerPausedEvent;
import com.pelvolio.kradio.common.report.ReportHelper;
import com.pelvolio.kradio.common.widget.TimerSeekBar;
import com.pelvolio.kradio.common.widget.layoutmanager.CenterSnapHelper;
import com.pelvolio.kradio.common.widget.layoutmanager.ScaleLayoutManager;
import com.pelvolio.kradio.common.widget.layoutmanager.ViewPagerLayoutManager;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.flavor.MultiWindowInter;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseMvpFragment;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.sdk.utils.PerformanceSettingMananger;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.AntiShakeUtil;
import com.pelvolio.kradio.lib.utils.ClassUtil;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.RecyclerViewUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.TextSizeUtil;
import com.pelvolio.kradio.lib.utils.ViewUtil;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.listener.IBroadcastListListener;
import com.pelvolio.kradio.player.ui.horizontal.player.presenter.BroadcastPlayerPresenter;
import com.pelvolio.kradio.player.ui.horizontal.player.presenter.IBroadcastPlayerView;
import com.pelvolio.kradio.player.ui.mvp.PlayerBasePresenter;
import com.pelvolio.kradio.player.ui.widget.BroadcastPlayListContent;
import com.pelvolio.kradio.player.utils.PlayerAnimHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IGeneralListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListControl;
import com.pelvolio.opensdk.player.logic.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.BroadcastPlayListControl;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 电台播放界面
 */

public class BroadcastPlayerFragment extends BaseMvpFragment
        implements IBroadcastPlayerView {

    private static final String TAG = "BroadcastPlayerFragment";

    @BindView(R.id.tv_broadcast_subscribe)
    TextView mSubscribeView;

    @BindView(R.id.sb_broadcast_progress)
    TimerSeekBar mBroadcastSeekBar;

    @BindView(R.id.tv_player_title)
    TextView mBroadcastPlayerTitle;

    /**
     * Horizontal channel carousel; its layout manager scales off-center items down and its adapter
     * holds the radio list copied from PlayerManagerHelper.
     */
    @BindView(R.id.dsv_broadcast_channels)
    RecyclerView mDsvBroadcastChannels;

    @BindView(R.id.player_list)
    public BroadcastPlayListContent mPlayListView;

    @BindView(R.id.cl_broadcast_player_controller)
    public ConstraintLayout mPlayerControllerBar;

    /**
     * Mask layer shown behind the playlist panel, subject to the performance settings in
     * showPlayListViews.
     */
    @BindView(R.id.layer_meng)
    View mLayerMeng;

    @BindView(R.id.cl_root_layout)
    ConstraintLayout mRootLayout;

    @BindView(R.id.iv_player_title_line)
    ImageView mPlayerTitleLine;

    /**
     * Group of views hidden while the playlist panel is open and restored when it closes.
     */
    @BindView(R.id.group_broadcast_show)
    Group mBroadcastShowHideGroup;

    @BindView(R.id.iv_player_back)
    ImageView mBackView;

    @BindView(R.id.iv_broadcast_player_list)
    ImageView playList;
    /**
     * True between a seek start and its completion, buffering end or the next playing callback;
     * onProgress ignores updates while it is set, so the bar does not jump back to the old
     * position.
     */
    private boolean isSeeking;
    /**
     * True while the user's finger is on the seek bar, so progress callbacks do not fight the
     * drag.
     */
    private boolean isTrackingTouch;
    /**
     * Last progress chosen by the user on the seek bar, sent to the player when the drag ends.
     */
    private int seekPosition;
    /**
     * Created by class name in initView and may be null; updateLayoutConstraints falls back to
     * fixed percentages when it is absent or the fragment is not in multi-window mode.
     */
    private MultiWindowInter multiWindowManager;


    /**
     * Delegates to createPlayerPresenter so a subclass can supply a different presenter by
     * overriding that one method.
     */
    @Override
    protected IPresenter createPresenter() {
        return createPlayerPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBroadcastSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // The playlist button is shown only when the current play list has something playable, as
        // decided by hasPlayableList.
        showPlayListButton(hasPlayableList());
        // Fills the title and seek bar from whatever item is already playing, before any playback
        // callback arrives.
        updateProgressBar();
        bindListeners();
    }

    /**
     * Casts mPresenter, so it relies on createPresenter having produced a
     * BroadcastPlayerPresenter.
     */
    private void refreshPresenter() {
        ((BroadcastPlayerPresenter) mPresenter).refresh();
    }

    /**
     * Wires the back and subscribe buttons and registers every player listener. Existing
     * registrations are removed first, so calling this again on a recreated view leaves exactly
     * one instance of each listener attached.
     */
    private void bindListeners() {
        mBackView.setOnClickListener(v -> {
            if (!AntiShakeUtil.isFastClick(v.getId())) {
                // Back first tries to close the playlist panel; only when nothing was dismissed
                // does the fragment pop itself.
                if (!onBackPressedSupport()) {
                    pop();
                }
            }
        });
        mSubscribeView.setOnClickListener(v -> {
            if (AntiShakeUtil.isFastClick(v.getId())) {
                return;
            }
            playerAnimator.onSubscribeClick(v, (PlayerBasePresenter) mPresenter, this);
        });
        PlayerManager instance = PlayerManager.getInstance();
        instance.removePlayControlStateCallback(playStateListener);
        instance.removeGeneralListener(generalListener);
        if (channelListener != null) {
            PlayerManagerHelper.getInstance().removeBroadcastListListener(channelListener);
        }
        if (playListStateListener != null) {
            instance.removePlayListControlStateCallback(playListStateListener);
        }
        // The list and channel listeners are recreated on each bind; they hold the fragment only
        // weakly, so the singleton registries do not keep a destroyed fragment reachable.
        playListStateListener = new FragmentPlayListStateListener(this);
        channelListener = new FragmentChannelListener(this);
        instance.addPlayControlStateCallback(playStateListener);
        instance.addGeneralListener(generalListener);
        PlayerManagerHelper.getInstance().addBroadcastListListener(channelListener);
        instance.addPlayListControlStateCallback(playListStateListener);
    }

    /**
     * Fallback display used when the current item is invalid. It shows the channel name at the
     * helper's current radio index and puts the seek bar into its invalid state. If no radio data
     * exists at that index, nothing changes.
     */
    private void updateChannelInfo() {
        Log.i(TAG, "更新错误播单信息");
        int index = PlayerManagerHelper.getInstance()
                .getCurrentRadioIndex();
        BroadcastRadioSimpleData broadcastRadioSimpleData = PlayerManagerHelper.getInstance()
                .getRadioDataAt(index);
        if (broadcastRadioSimpleData == null) {
            return;
        }
        if (mBroadcastPlayerTitle != null) {
            mBroadcastPlayerTitle.setText(broadcastRadioSimpleData.getName());
        }
        mBroadcastSeekBar.setTotalTime(INVALID_PROGRESS);
        mBroadcastSeekBar.setElapsedTime(INVALID_PROGRESS);
    }

    /**
     * True only when the player's current item has the invalid resource type and the helper's play
     * type is 11; any other item type yields false.
     */
    private boolean isPlayItemInvalid() {
        if (PlayerManager.getInstance().getCurPlayItem()
                .getType() == PlayerConstants.RESOURCES_TYPE_INVALID) {
            return PlayerManagerHelper.getInstance()
                    .getCurrentPlayType() == 11;
        }
        return false;
    }

    /**
     * Rebuilds title and seek bar from the current item. Invalid items take the channel-info path,
     * and items whose type is not 11 leave the views untouched.
     */
    private void updateProgressBar() {
        if (isPlayItemInvalid()) {
            updateChannelInfo();
            return;
        }
        PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
        if (playItem == null || playItem.getType() != 11) {
            return;
        }
        BroadcastPlayItem broadcastItem = (BroadcastPlayItem) playItem;
        if (mBroadcastPlayerTitle != null) {
            // Without a frequency channel the title is the album title alone; otherwise album
            // title, a separator string and the frequency are joined through a format resource.
            String title = TextUtils.isEmpty(broadcastItem.getFrequencyChannel())
                    ? broadcastItem
                    .getAlbumTitle()
                    : StringUtil.format(ResUtil
                            .getString(R.string.one_zh_cn_char_joint_str),
                            new Object[]{broadcastItem.getAlbumTitle(),
                            ResUtil
                            .getString(R.string.full_str),
                            broadcastItem.getFrequencyChannel()});
            mBroadcastPlayerTitle
                    .setText(title);
        }
        long startTime = broadcastItem
                .getTimeInfoData()
                .getStartTime();
        // Bar length is the item's finish minus start time, narrowed to int; for example start
        // 1000 and finish 3601000 give a total of 3600000.
        int totalTime = (int) (broadcastItem
                .getTimeInfoData()
                .getFinishTime() - startTime);
        // A special play list whose first entry has audio id 0 counts as having no real program,
        // so both time labels are set to the invalid marker instead of real times.
        if (PlayerManagerHelper.getInstance().isSpecialPlayList()
                && !ListUtil.isEmpty(PlayerManager.getInstance().getPlayList())
                && PlayerManager.getInstance().getPlayList().get(0)
                .getAudioId() == 0) {
            mBroadcastSeekBar.setTotalTime(INVALID_PROGRESS);
            mBroadcastSeekBar.setElapsedTime(INVALID_PROGRESS);
        } else {
            // Elapsed is reset to 0 first so a live item never shows a stale position; only
            // non-live items then get their stored position.
            mBroadcastSeekBar.setElapsedTime(0);
            mBroadcastSeekBar.setTotalTime(totalTime);
            if (!broadcastItem.isLivingUrl()) {
                mBroadcastSeekBar.setElapsedTime(broadcastItem.getPosition());
            }
        }
        // A live item gets progress -1, so the thumb shows no position within the window.
        mBroadcastSeekBar.setMaxProgress(totalTime);
        if (!broadcastItem.isLivingUrl()) {
            mBroadcastSeekBar.setProgress((int) broadcastItem.getPosition());
        } else {
            mBroadcastSeekBar.setProgress(-1);
        }
        // The touch setting waits for the first global layout. The listener then unregisters
        // itself through the API-16 method, or through the deprecated name on older releases, so
        // it runs only once.
        mBroadcastSeekBar.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The view may be gone by the time layout fires, so a null bar ends the
                        // callback early.
                        if (mBroadcastSeekBar == null) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= 16) {
                            mBroadcastSeekBar.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            removeLayoutListener();
                        }
                        // 直播时进度条不可拖动
                        if (broadcastItem.isLivingUrl()) {
                            mBroadcastSeekBar.post(() -> {
                                if (mBroadcastSeekBar != null) {
                                    mBroadcastSeekBar.setCanTouch(false);
                                }
                            });
                        } else {
                            mBroadcastSeekBar.setCanTouch(true);
                        }
                    }

                    @SuppressWarnings("deprecation")
                    private void removeLayoutListener() {
                        mBroadcastSeekBar.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
    }

    /**
     * Builds the carousel. Items overlap by the negative item-space dimension, shrink to 0.64
     * scale away from center and move at half speed. The carousel is filled with a copy of the
     * helper's radio list and scrolled to the current radio index. Finally the playlist button,
     * orientation constraints and presenter are set up.
     */
    @Override
    public void initView(View view) {
        multiWindowManager = (MultiWindowInter) ClassUtil.newInstance("KradioMultiWindowImpl");
        playerAnimator = new PlayerAnimHelper();
        layoutManager = new ScaleLayoutManager
                .Builder(getContext(), -ResUtil.getDimen(R.dimen.broadcast_item_space))
                .setMinScale(0.64f)
                .setMoveSpeed(0.5f)
                .build();
        mDsvBroadcastChannels.setLayoutManager(layoutManager);
        BroadcastChannelAdapter adapter = new BroadcastChannelAdapter();
        // The adapter gets its own list copy, so later changes to the helper's list reach it only
        // through updateChannelList.
        ArrayList<BroadcastRadioSimpleData> list = new ArrayList<>();
        list.addAll(PlayerManagerHelper.getInstance().getBroadcastRadioList());
        adapter.setDataList(list);
        // Tapping the centered item does nothing. Tapping another item marks a smooth scroll in
        // progress and scrolls to it; playback switches in onCurrentItemChanged once the page
        // settles.
        adapter.setOnItemClickListener((itemView, viewType, data, position) -> {
            if (mDsvBroadcastChannels == null || position == layoutManager.getCurrentPosition()) {
                return;
            }
            isSmoothScrolling = true;
            mDsvBroadcastChannels.smoothScrollToPosition(position);
        });
        mDsvBroadcastChannels.setAdapter(adapter);
        // An instant jump with no animation, so opening the screen does not trigger a visible
        // scroll.
        mDsvBroadcastChannels
                .scrollToPosition(
                        PlayerManagerHelper.getInstance().getCurrentRadioIndex());
        bindPlayListButton();
        applyInitialLayout();
        refreshPresenter();
    }

    /**
     * Attaches center snapping and the page listener once the view hierarchy exists. The listener
     * recolors the centered holder and starts the newly centered channel when it differs from the
     * helper's current index.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new CenterSnapHelper().attachToRecyclerView(mDsvBroadcastChannels);
        layoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            // Set when a scroll leaves the idle state, so the first onScrolled can clear the
            // highlight once.
            boolean isScrollStarted;
            // Holder currently drawn in the playing style, remembered so it can be reset when
            // another item takes the center.
            BroadcastChannelAdapter.BroadcastChannelViewHolder selectedHolder;

            @Override
            public void onCurrentItemChanged(int position) {
                if (selectedHolder != null) {
                    selectedHolder.setPlayingState(false);
                }
                BroadcastChannelAdapter.BroadcastChannelViewHolder holder = getCurrentViewHolder();
                if (holder != null) {
                    selectedHolder = holder;
                    holder.setPlayingState(true);
                }
                // Without network the channel is not started, but the smooth-scroll flag is still
                // cleared so refreshChannelList may resume auto-scrolling.
                if (!NetworkUtil.checkNetwork(getContext(), true)) {
                    isSmoothScrolling = false;
                    return;
                }
                // Only a position that differs from the helper's current index starts playback, so
                // scrolling back to the playing channel does not restart it.
                if (position != PlayerManagerHelper.getInstance().getCurrentRadioIndex()
                        && mDsvBroadcastChannels != null) {
                    BroadcastChannelAdapter adapter = (BroadcastChannelAdapter) mDsvBroadcastChannels.getAdapter();
                    if (adapter != null) {
                        List<BroadcastRadioSimpleData> dataList = adapter.getDataList();
                        // The bounds check guards against the adapter list having shrunk after the
                        // page change was computed; any exception while starting is logged and
                        // swallowed.
                        if (dataList.size() > position) {
                            try {
                                BroadcastRadioSimpleData data = dataList.get(position);
                                if (data != null) {
                                    PlayerManagerHelper.getInstance()
                                            .start(String.valueOf(data.getBroadcastId()), 11);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.i(TAG, "onCurrentItemChanged: error=" + e);
                            }
                        }
                    }
                }
                isSmoothScrolling = false;
            }

            // Reuses the fragment's currentPosition field to hold the previous scroll state. A
            // change away from state 0 marks a scroll start and captures the centered holder if
            // none is remembered.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (currentPosition == 0 && state != currentPosition) {
                    isScrollStarted = true;
                    if (selectedHolder == null) {
                        selectedHolder = getCurrentViewHolder();
                    }
                }
                currentPosition = state;
            }

            @Override
            public void onScrolled(int dx, int dy) {
                // On the first movement after a scroll starts, the old highlight is dropped;
                // onCurrentItemChanged re-applies it to the new center.
                if (isScrollStarted) {
                    if (selectedHolder != null) {
                        selectedHolder.setPlayingState(false);
                    }
                    isScrollStarted = false;
                }
                // 滑到两端时重置滚动状态
                if (mDsvBroadcastChannels != null
                        && (!mDsvBroadcastChannels.canScrollHorizontally(1) && dx > 0
                        || !mDsvBroadcastChannels.canScrollHorizontally(-1) && dx < 0)) {
                    currentPosition = 0;
                }
            }
        });
    }

    /**
     * Tracks drags on the seek bar. Only user-made changes update seekPosition, and the player is
     * asked to seek only when the finger lifts.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                Log.i(TAG, "mSeekBarListener onProgressChanged: " + progress);
                seekPosition = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isTrackingTouch = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isTrackingTouch = false;
            // Releasing at the very end is pulled back by 5 * 1000 and sent through
            // seekToPosition, which may move on to the next item; for example a max of 3600000
            // becomes 3595000.
            if (seekPosition == seekBar.getMax()) {
                seekPosition = seekBar.getMax() - 5 * 1000;
                seekToPosition(seekPosition);
            } else {
                PlayerManagerHelper.getInstance()
                        .seek(seekPosition);
            }

        }
    };

    /**
     * Playback-state callbacks from PlayerManager that keep the carousel, badge, seek bar and
     * presenter in step with the player.
     */
    private BasePlayStateListener playStateListener = new BasePlayStateListener() {
        @Override
        public void onIdle(PlayItem playItem) {
            // On idle, only the centered channel's live or replay badge is refreshed.
            BroadcastPlayerFragment.BroadcastChannelAdapter.BroadcastChannelViewHolder holder = getCurrentViewHolder();

            if (null != holder) {
                holder.updateTypeBadge();
            }
        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            refreshChannelList();
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            // Reaching the playing state ends any seek or drag, so progress updates resume.
            isSeeking = false;
            isTrackingTouch = false;
            if (playItem == null) {
                return;
            }

            refreshPresenter();

            // The same item playing again only re-centers the carousel; a new item is just
            // remembered, since channel list refreshes come from the preparing and position
            // callbacks.
            if (currentPlayItem != null && currentPlayItem.equals(playItem)) {
                scrollToCurrentChannel();
            } else {
                currentPlayItem = playItem;
            }
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            // Pauses are rebroadcast on the EventBus for listeners outside this fragment.
            EventBus.getDefault().post(new PlayerPausedEvent());
        }

        @Override
        public void onProgress(PlayItem playItem, long currentPosition, long duration) {
            // Progress is dropped during seeks, during drags and at position 0. The bar's max and
            // labels follow the reported duration, which can differ from the length set in
            // updateProgressBar.
            if (isSeeking) {
                return;
            }
            Log.i(TAG, "playItem:" + playItem.getTitle() + " " + currentPosition + "/" + duration);
            if (mBroadcastSeekBar != null && !isTrackingTouch && currentPosition != 0) {
                mBroadcastSeekBar.setProgress((int) currentPosition);
                mBroadcastSeekBar.setElapsedTime(currentPosition);
                mBroadcastSeekBar.setTotalTime(duration);
                mBroadcastSeekBar.setMaxProgress((int) duration);
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int errorType, int errorCode) {
            //出错的情况下，更新presenter
            refreshPresenter();
            Context context = AppDelegate.getInstance().getContext();
            ToastUtil.showInfoRes(context, R.string.is_not_online);
        }

        // Paired with onSeekComplete and onBufferingEnd, which clear the flag again.
        @Override
        public void onSeekStart(PlayItem playItem) {
            isSeeking = true;
        }

        @Override
        public void onSeekComplete(PlayItem playItem) {
            isSeeking = false;
        }

        @Override
        public void onBufferingEnd(PlayItem newPlayItem) {
            isSeeking = false;
        }
    };

    /**
     * Static play-list listener holding the fragment weakly. On each list change it refreshes the
     * presenter and playlist button state and lets PlayerFragmentHelper check the play type
     * against 11.
     */
    private static class FragmentPlayListStateListener implements IPlayListStateListener {

        public FragmentPlayListStateListener(BroadcastPlayerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        private WeakReference<BroadcastPlayerFragment> fragmentRef;

        @Override
        public void onPlayListChange(List<PlayItem> playItems) {
            BroadcastPlayerFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.refreshPresenter();
                fragment.onPlayListChanged();
                PlayerFragmentHelper.checkPlayType(fragment, 11);
            }
        }

        @Override
        public void onPlayListChangeError(int errorCode) {

        }
    }

    /**
     * When true, the next channel position change reapplies the orientation layout and jumps the
     * carousel straight to the new position instead of smooth-scrolling.
     */
    boolean pendingLayoutRefresh = false;

    /**
     * Static channel-list listener holding the fragment weakly: list changes replace the adapter
     * data, and position changes refresh the presenter, play list and carousel.
     */
    private static class FragmentChannelListener implements IBroadcastListListener {

        public FragmentChannelListener(BroadcastPlayerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        private WeakReference<BroadcastPlayerFragment> fragmentRef;

        @Override
        public void onListChanged(ArrayList<BroadcastRadioSimpleData> list) {
            BroadcastPlayerFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.updateChannelList(list);
            }
        }

        @Override
        public void onPositionChanged(int position) {
            BroadcastPlayerFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.refreshPresenter();
                fragment.onPlayListChanged();
                fragment.refreshChannelList();
                if (fragment.pendingLayoutRefresh) {
                    fragment.pendingLayoutRefresh = false;
                    fragment.applyInitialLayout();
                    // The direct jump is delayed by 100 ms on the back view's queue so it runs
                    // after the constraint change has been laid out; the manager is re-read and
                    // null-checked when the delay ends.
                    fragment.mBackView.postDelayed(() -> {
                        ScaleLayoutManager manager = fragment.layoutManager;
                        if (manager != null) {
                            manager.scrollToPositionDirectly(position);
                        }
                    }, 100);
                } else {
                    fragment.scrollToCurrentChannel();
                }
            }

        }
    }

    /**
     * Reacts to play-list load errors only when the current item is invalid, re-syncing carousel,
     * playlist button and panel from the player's list.
     */
    private IGeneralListener generalListener = new IGeneralListener() {
        @Override
        public void getPlayListError(int errCode) {
            if (isPlayItemInvalid()) {
                refreshChannelList();
                showPlayListButton(hasPlayableList());
                onPlayListChanged();
            }
        }

        @Override
        public void playUrlError(int errCode) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broadcast_player_horizontal;
    }

    protected BroadcastPlayerPresenter createPlayerPresenter() {
        return new BroadcastPlayerPresenter(this);
    }

    /**
     * Releases the playlist view, then unregisters every listener added in bindListeners. If the
     * view was never created, channelListener and playListStateListener may still be null when
     * passed to the remove calls.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        if (null != mPlayListView) {
            mPlayListView.release();
        }
        super.onDestroy();
        PlayerManager instance = PlayerManager.getInstance();
        instance.removePlayControlStateCallback(playStateListener);
        instance.removeGeneralListener(generalListener);
        PlayerManagerHelper.getInstance().removeBroadcastListListener(channelListener);
        instance.removePlayListControlStateCallback(playListStateListener);
        if (null != playerAnimator) {
            playerAnimator.release();
        }
    }

    /**
     * For broadcast play lists that have a next item, the next item is fetched and started instead
     * of seeking. A failed fetch, no next item or another list type all fall back to seeking to
     * the given position.
     */
    private void seekToPosition(final int position) {
        IPlayListControl playListControl = PlayerManager.getInstance()
                .getPlayListControl();
        if (playListControl instanceof BroadcastPlayListControl) {
            BroadcastPlayListControl playListControl1 = (BroadcastPlayListControl) playListControl;
            if (playListControl1.hasNext()) {
                playListControl1.getNextPlayItem(new IPlayListGetListener() {
                    @Override
                    public void onDataGet(PlayItem playItem, List<PlayItem> list) {
                        PlayerManagerHelper.getInstance()
                                .startPlayItem(playItem);
                    }

                    @Override
                    public void onDataGetError(int i) {
                        PlayerManagerHelper.getInstance()
                                .seek(position);
                    }
                });
            } else {
                PlayerManagerHelper.getInstance()
                        .seek(position);
            }
        } else {
            PlayerManagerHelper.getInstance()
                    .seek(position);
        }
    }

    /**
     * Shared by the carousel page listener, which stores the last scroll state here.
     * refreshChannelList declares a local of the same name.
     */
    private int currentPosition;
    /**
     * Set when a tap starts a smooth scroll and cleared when the page settles, so
     * refreshChannelList does not start a competing scroll.
     */
    private boolean isSmoothScrolling;

    /**
     * Refreshes the seek bar, then pulls the carousel toward the helper's current radio index and
     * updates that channel's badge. An empty adapter list stops it after the bar update.
     */
    private void refreshChannelList() {
        updateProgressBar();
        if (mDsvBroadcastChannels == null) {
            return;
        }
        BroadcastChannelAdapter adapter = (BroadcastChannelAdapter) mDsvBroadcastChannels
                .getAdapter();
        if (adapter == null) {
            return;
        }
        final List<BroadcastRadioSimpleData> dataList = adapter.getDataList();
        if (ListUtil.isEmpty(dataList)) {
            return;
        }
        int currentPosition = PlayerManagerHelper.getInstance()
                .getCurrentRadioIndex();
        // With a valid index the carousel smooth-scrolls only if it is elsewhere and no
        // tap-initiated scroll is running; exceptions from the scroll are printed and ignored.
        if (currentPosition > -1) {
            try {
                if (layoutManager
                        .getCurrentPosition() != currentPosition && !isSmoothScrolling) {
                    mDsvBroadcastChannels.smoothScrollToPosition(currentPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Index -1 means no listed channel is current. A fresh adapter is installed with the
            // same data so every item rebinds and recomputes its playing state, and the badge
            // lookup uses position 0.
            currentPosition = 0;
            adapter = new BroadcastChannelAdapter();
            mDsvBroadcastChannels.setAdapter(adapter);
            adapter.setDataList(dataList);
        }
        BroadcastChannelAdapter.BroadcastChannelViewHolder holder = findViewHolder(currentPosition);
        if (holder != null) {
            holder.updateTypeBadge();
        }
    }

    /**
     * A successful subscribe shows a toast and switches the button to the subscribed state; the
     * error callbacks only show a toast.
     */
    @Override
    public void onSubscribeSuccess(int i) {
        Context context = getContext();
        ToastUtil.showInfo(context, getString(R.string.subscribed_success_str));
        updateSubscribeState(true);
    }

    @Override
    public void onSubscribeError() {
        Context context = getContext();
        ToastUtil.showInfo(context, getString(R.string.subscribe_failed_str));
    }

    @Override
    public void onUnsubscribeSuccess(int i) {
        Context context = getContext();
        ToastUtil.showInfo(context, getString(R.string.un_subscribed_success_str));
        updateSubscribeState(false);
    }

    @Override
    public void onUnsubscribeError() {
        Context context = getContext();
        ToastUtil.showInfo(context, getString(R.string.un_subscribe_failed_str));
    }

    /**
     * 更新订阅状态
     */
    @Override
    public void updateSubscribeState(boolean isSubscribe) {
        Log.i(TAG, "是否已经订阅: " + isSubscribe);
        // Selected and activated are always set opposite each other, so the button's drawable
        // states track the subscription.
        mSubscribeView.setText(getString(isSubscribe ? R.string.subscribed_str
                : R.string.bradcast_subscribed_str));
        mSubscribeView.setSelected(!isSubscribe);
        mSubscribeView.setActivated(isSubscribe);
    }

    /**
     * Smooth-scrolls to the helper's current radio index unless already there; an index the
     * carousel cannot reach raises an exception that is printed and ignored.
     */
    private void scrollToCurrentChannel() {
        int currentIndex = PlayerManagerHelper.getInstance()
                .getCurrentRadioIndex();
        try {
            if (layoutManager.getCurrentPosition() != currentIndex) {
                mDsvBroadcastChannels.smoothScrollToPosition(currentIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates and installs an adapter if the carousel has none, then replaces its data with the
     * given list.
     */
    private void updateChannelList(ArrayList<BroadcastRadioSimpleData> list) {
        BroadcastChannelAdapter adapter = (BroadcastChannelAdapter) mDsvBroadcastChannels
                .getAdapter();
        if (adapter == null) {
            adapter = new BroadcastChannelAdapter();
            mDsvBroadcastChannels.setAdapter(adapter);
        }
        adapter.setDataList(list);
    }

    /**
     * Called after list or position changes. An unplayable list hides the button, blanks the time
     * labels and closes an open panel. An open panel is then refreshed with the new data.
     */
    private void onPlayListChanged() {
        Log.i(TAG, "onPlayerListChanged");
        boolean hasPlayableList = hasPlayableList();
        if (!hasPlayableList) {
            // 如果播单空了 隐藏播单按钮 并且重置播单状态
            showPlayListButton(false);
            mBroadcastSeekBar.setElapsedTime(INVALID_PROGRESS);
            mBroadcastSeekBar.setTotalTime(INVALID_PROGRESS);
            resetPlayListState();
        } else {
            showPlayListButton(true);
        }

        if ((null != mPlayListView) && mPlayListView.isShowing()) {
            refreshPlayList();
        }
    }

    /**
     * Toggles the playlist panel, ignoring fast repeat clicks and taps while offline. The button's
     * activated state records whether the panel is open; hiding happens only when the panel view
     * is actually shown, but the animator is told the new state either way.
     */
    private void bindPlayListButton() {
        playList.setOnClickListener(v -> {

            if (AntiShakeUtil.isFastClick(v.getId())) {
                return;
            }

            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                return;
            }
            showPlayListButton(hasPlayableList());
            boolean isShown = !playList.isActivated();
            if (isShown) {
                setSubscribeVisible(false);
                playList.setActivated(true);
                showPlayListViews();
                // Opening reports an event with fixed codes; closing reports the page id "143000",
                // the same id getPageId returns.
                ReportHelper.reportEvent("5",
                        "1", "2");
            } else {
                if (mPlayListView.isShown()) {
                    setSubscribeVisible(true);
                    playList.setActivated(false);
                    hidePlayListViews();
                    ReportHelper.reportPage("143000");
                }
            }

            playerAnimator.setPlayListShown(mPlayListView, isShown);
        });
    }


    /**
     * With performance settings enabled, the mask layer follows the mask setting; otherwise it is
     * always shown. The player views group is hidden in both cases.
     */
    private void showPlayListViews() {
        if (PerformanceSettingMananger.getInstance().isPerformanceSettingEnabled()) {
            boolean meManEnable = PerformanceSettingMananger.getInstance().isMaskLayerEnabled();
            ViewUtil.setViewVisibility(mLayerMeng, meManEnable ? View.VISIBLE : View.GONE);
        } else {
            ViewUtil.setViewVisibility(mLayerMeng, View.VISIBLE);
        }
        ViewUtil.setViewVisibility(mBroadcastShowHideGroup, View.GONE);
    }

    private void hidePlayListViews() {
        ViewUtil.setViewVisibility(mLayerMeng, View.GONE);
        ViewUtil.setViewVisibility(mBroadcastShowHideGroup, View.VISIBLE);
    }

    /**
     * 隐藏播单页面
     *
     * @return true 执行了隐藏操作 false 没有执行任何操作
     */
    public boolean dismissPlayList() {
        // Only a visible panel counts; closing it passes false, so the animator hides it and the
        // subscribe button reappears.
        if (null != mPlayListView && mPlayListView.getVisibility() == View.VISIBLE) {
            closePlayList(false);
            return true;
        }
        return false;
    }

    /**
     * Resets the button, restores the player views and reports the page. The isShown argument goes
     * to the animator, and the subscribe button is shown only when it is false.
     */
    public void closePlayList(boolean isShown) {
        showPlayListButton(hasPlayableList());
        if (null != playList) {
            playList.setActivated(false);
        }

        hidePlayListViews();
        ReportHelper.reportPage("143000");

        playerAnimator.setPlayListShown(mPlayListView, isShown);
        setSubscribeVisible(!isShown);
    }

    /**
     * INVISIBLE keeps the subscribe button's space in the layout while the panel is open.
     */
    private void setSubscribeVisible(boolean shown) {
        if (shown) {
            mSubscribeView.setVisibility(View.VISIBLE);
        } else {
            mSubscribeView.setVisibility(View.INVISIBLE);
        }
    }

    private PlayerAnimHelper playerAnimator;

    private FragmentPlayListStateListener playListStateListener;
    private FragmentChannelListener channelListener;
    private PlayItem currentPlayItem;
    private ScaleLayoutManager layoutManager;

    /**
     * Returns the holder at the layout manager's current position, or null when the manager is not
     * created or that item is not laid out.
     */
    private BroadcastChannelAdapter.BroadcastChannelViewHolder getCurrentViewHolder() {
        if (null != layoutManager) {
            return findViewHolder(layoutManager.getCurrentPosition());
        }
        return null;
    }

    /**
     * Uses the layout position, so it can return null for items scrolled out of view or not yet
     * bound.
     */
    private BroadcastChannelAdapter.BroadcastChannelViewHolder findViewHolder(int position) {
        if (mDsvBroadcastChannels != null) {
            return (BroadcastChannelAdapter.BroadcastChannelViewHolder) mDsvBroadcastChannels
                    .findViewHolderForLayoutPosition(position);
        }
        return null;
    }

    /**
     * Returns true when the panel was closed, which consumes the back press.
     */
    @Override
    public boolean onBackPressedSupport() {
        return dismissPlayList();
    }

    /**
     * Reapplies the constraint set for the orientation reported by ResUtil after the configuration
     * changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = ResUtil.getOrientation();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateLayoutConstraints(true);
        } else {
            updateLayoutConstraints(false);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Log.d(TAG, "onMultiWindowModeChanged " + isInMultiWindowMode);
        // The centered position is captured before the carousel is invalidated, then restored with
        // a direct jump after 100 ms, once the relayout has had a chance to run.
        int currentPosition = layoutManager.getCurrentPosition();
        RecyclerViewUtil.invalidate(mDsvBroadcastChannels);
        mDsvBroadcastChannels.postDelayed(() -> {
            if (layoutManager != null) {
                layoutManager.scrollToPositionDirectly(currentPosition);
            }
        }, 100);
    }

    /**
     * Clones the root layout's constraints, changes bias and percentage sizes for the given
     * orientation, and applies them back. In multi-window mode the controller bar and playlist
     * size rules come from multiWindowManager instead of the fixed values.
     */
    private void updateLayoutConstraints(boolean isLandscape) {

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRootLayout);
        // Landscape example: the seek bar is 0.6 of the width and the controller bar 0.54 wide and
        // 0.16 high, biased almost to the bottom at 0.98.
        if (isLandscape) {
            constraintSet
                    .setVerticalBias(mPlayerTitleLine.getId(), 0.21f);
            constraintSet.constrainPercentWidth(mBroadcastSeekBar.getId(),
                    0.6f);
            constraintSet.constrainPercentWidth(mPlayerControllerBar
                    .getId(), 0.54f);
            constraintSet.constrainPercentHeight(mPlayerControllerBar
                    .getId(), 0.16f);
            constraintSet.setVerticalBias(mPlayerControllerBar
                    .getId(), 0.98f);
            constraintSet.constrainPercentHeight(mLayerMeng.getId(), 0.426f);
            if (multiWindowManager != null && multiWindowManager.isInMultiWindow(this)) {
                multiWindowManager.setLandscapeConstraints(this, constraintSet);
            } else {
                constraintSet.constrainPercentWidth(mPlayListView.getId(),
                        0.8f);
            }
            constraintSet.setVerticalBias(mDsvBroadcastChannels.getId(),
                    0.21f);
            // The playlist view is told the orientation too, so it can change its own layout.
            mPlayListView.setLandscape(true);
        } else {
            constraintSet
                    .setVerticalBias(mPlayerTitleLine.getId(), 0.096f);
            constraintSet.constrainPercentWidth(mBroadcastSeekBar.getId(),
                    0.9f);
            constraintSet.constrainPercentWidth(mPlayerControllerBar
                    .getId(), 0.84f);
            if (multiWindowManager != null && multiWindowManager.isInMultiWindow(this)) {
                multiWindowManager.setPortraitConstraints(this, constraintSet);
            } else {
                constraintSet.constrainPercentHeight(
                        mPlayerControllerBar.getId(), 0.1f);
                constraintSet.setVerticalBias(mPlayerControllerBar
                        .getId(), 0.85f);
            }
            constraintSet.constrainPercentHeight(mLayerMeng.getId(), 0.6f);
            constraintSet.constrainPercentWidth(mPlayListView.getId(),
                    1f);
            constraintSet.setVerticalBias(mDsvBroadcastChannels.getId(),
                    0.3f);
            mPlayListView.setLandscape(false);
        }
        constraintSet.applyTo(mRootLayout);
    }

    /**
     * Applies constraints only for portrait or landscape; any other orientation value leaves the
     * layout untouched.
     */
    private void applyInitialLayout() {
        int orientation = ResUtil.getOrientation();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateLayoutConstraints(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateLayoutConstraints(true);
        }
    }

    /**
     * Shows or hides the playlist button according to the given flag.
     */
    private void showPlayListButton(boolean hasPlayableList) {
        ViewUtil.setViewVisible(playList, hasPlayableList);
    }


    /**
     * Closes the panel only when it is showing, undoing the state that opening it set.
     */
    private void resetPlayListState() {
        if (mPlayListView.isShowing()) {
            playList.setActivated(false);
            hidePlayListViews();

            playerAnimator.setPlayListShown(mPlayListView, false);
            setSubscribeVisible(true);
        }
    }

    // 特殊播单中首条 audioId 为 0 时视为没有可播放的播单
    private boolean hasPlayableList() {
        // An empty or missing list is never playable; outside special lists any non-empty list
        // counts as playable.
        List<PlayItem> playList = PlayerManager.getInstance().getPlayList();
        if (ListUtil.isEmpty(playList)) {
            return false;
        }
        if (PlayerManagerHelper.getInstance()
                .isSpecialPlayList() && !ListUtil
                .isEmpty(playList)) {
            return playList.get(0)
                    .getAudioId() != 0;
        }

        return true;
    }

    /**
     * Asks the playlist view to reload its data; no-op when the view is not bound.
     */
    private void refreshPlayList() {
        if (null != mPlayListView) {
            mPlayListView.refreshData();
        }
    }


    /**
     * Sentinel given to the seek bar's total and elapsed setters when there is no valid time to
     * show.
     */
    private static final int INVALID_PROGRESS = -1;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getPageId() {
        return "143000";
    }

    /**
     * Adapter for the carousel; its holders render one radio channel and are looked up by layout
     * position elsewhere to change highlight and badge.
     */
    public class BroadcastChannelAdapter extends
            BaseRecyclerAdapter<BroadcastRadioSimpleData> {

        @Override
        protected BaseViewHolder<BroadcastRadioSimpleData> getViewHolder(ViewGroup parent, int viewType) {
            BroadcastChannelViewHolder holder = new BroadcastChannelViewHolder(
                    inflate(parent, R.layout.broadcast_channel_item, viewType));
            return holder;
        }

        public class BroadcastChannelViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_broadcast_freq)
            TextView mTvBroadcastFreq;
            @BindView(R.id.tv_broadcast_name)
            TextView mTvBroadcastName;
            @BindView(R.id.tv_type)
            TextView mTvBroadcastType;
            /**
             * Holds the item view passed to the constructor.
             */
            View itemView;

            @Override
            public void setupData(Object o, int pos) {
                bindData((BroadcastRadioSimpleData) o, pos);
            }

            public BroadcastChannelViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
            }

            /**
             * An empty name leaves the holder as it was, including badge and color. Otherwise the
             * name is split on a double space, for example "Alpha  101.5" gives name "Alpha" and
             * frequency "101.5", and a name without it sets only the name.
             */
            public void bindData(BroadcastRadioSimpleData data, int pos) {
                String name = data.getName();
                if (TextUtils.isEmpty(name)) {
                    return;
                }

                updateTypeBadge();
                String[] split = name.split("  ");
                mTvBroadcastName.setText(split[0]);
                if (!(split.length <= 1)) {
                    mTvBroadcastFreq.setText(split[1]);
                }

                int currentIndex = PlayerManagerHelper.getInstance()
                        .getCurrentRadioIndex();

                // With a valid index the item plays when its position matches. With index -1 it
                // plays when the current item has type 11 and its album id equals this channel's
                // broadcast id.
                boolean isPlaying = false;
                if (currentIndex != -1) {
                    isPlaying = (pos == currentIndex);
                } else {
                    PlayItem currentPlayItem = PlayerManager.getInstance().getCurPlayItem();
                    isPlaying = (currentPlayItem.getType() == 11)
                            && ((BroadcastPlayItem) currentPlayItem).getInfoData()
                            .getAlbumId() == data
                            .getBroadcastId();
                }

                setPlayingState(isPlaying);
                // Each text view is sized from one of two dimension resources, chosen inside
                // TextSizeUtil.
                TextSizeUtil.setTextSize(mTvBroadcastName, mTvBroadcastName,
                        R.dimen.text_size16, R.dimen.text_size15);
                TextSizeUtil.setTextSize(mTvBroadcastFreq, mTvBroadcastFreq,
                        R.dimen.text_size7, R.dimen.text_size5);
            }

            /**
             * Playing items get the playing colors and show the type badge; others get the normal
             * colors and hide the badge.
             */
            public void setPlayingState(boolean isPlaying) {
                mTvBroadcastName.setTextColor(ResUtil.getColor(
                        isPlaying ? R.color.tv_broadcast_freq_playing_color
                                : R.color.tv_broadcast_freq_normal_color));
                mTvBroadcastFreq.setTextColor(
                        ResUtil
                        .getColor(isPlaying ? R.color.tv_broadcast_name_playing_color
                                : R.color.tv_broadcast_name_normal_color));
                mTvBroadcastType.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
            }

            /**
             * Only a broadcast item with status 2 shows the playback badge; every other case,
             * including a non-broadcast or null item, shows the live badge.
             */
            public void updateTypeBadge() {
                PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
                if (curPlayItem instanceof BroadcastPlayItem && ((BroadcastPlayItem) curPlayItem)
                        .getStatus() == 2) {
                    mTvBroadcastType.setText(R.string.broadcast_playBack_str);
                    mTvBroadcastType.setBackgroundResource(R.drawable.flag_playback_bg);
                } else {
                    mTvBroadcastType.setText(R.string.broadcast_living_str);
                    mTvBroadcastType.setBackgroundResource(R.drawable.flag_live_bg);
                }
            }


        }
    }
}
