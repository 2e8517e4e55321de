/*
 * Shows a horizontal broadcast player screen: a snapping, scaling carousel of broadcast channels,
 * the current program title, a seek bar and a program list panel that can be opened and closed.
 * Player callbacks from PlayerManager and PlayerManagerHelper are registered in bindListeners and
 * removed in onDestroy. They drive refreshChannelSelection, updateCurrentPlayInfo and
 * onPlayListChanged, which keep the carousel position, title and seek bar in step with playback.
 * Swiping the carousel to a new page starts that channel through PlayerManagerHelper.startPlay,
 * and mUserSelecting keeps player-driven auto-scrolling from fighting a user tap. Orientation and
 * multi-window changes rebuild the root layout constraints and return the carousel to its saved
 * position.
 */
package com.pelvolio.kradio.player.ui.horizontal;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.common.base.BaseSkinAppCompatActivity;
import com.pelvolio.kradio.common.events.LabelFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.state.Marker;
import com.pelvolio.kradio.common.widget.TimerSeekBar;
import com.pelvolio.kradio.common.widget.layoutmanager.ScaleLayoutManager;
import com.pelvolio.kradio.common.widget.layoutmanager.ViewPagerSnapHelper;
import com.pelvolio.kradio.common.widget.layoutmanager.ViewPagerLayoutManager;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.Active;
import com.pelvolio.kradio.lib.base.callback.LayoutBinder;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.RecyclerViewUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.callback.ChannelCallback;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.ui.horizontal.player.presenter.BroadcastPlayerPresenter;
import com.pelvolio.kradio.player.ui.horizontal.player.presenter.BroadcastPlayerView;
import com.pelvolio.kradio.player.ui.horizontal.widget.PlayerControlViewNext;
import com.pelvolio.kradio.player.ui.horizontal.widget.PlayerControlViewPrevious;
import com.pelvolio.kradio.player.ui.mvp.PlayerBasePresenter;
import com.pelvolio.kradio.player.ui.widget.BroadcastPlayListContent;
import com.pelvolio.kradio.player.utils.PlayerFragmentHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IGeneralListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListControl;
import com.pelvolio.opensdk.player.logic.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.BroadcastPlayListControl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the presenter's view for subscription results and as the exposure listener for the
 * channel carousel.
 */
public class BroadcastPlayerActivity extends BaseSkinAppCompatActivity implements ExposeHelper.ExposeListener, BroadcastPlayerView {

    private static final String TAG = "BroadcastPlayerFragment";

    @BindView(R.id.mBroadcastPlayerTitle)
    TextView mBroadcastPlayerTitle;

    public
    @BindView(R.id.mPlayListView)
    BroadcastPlayListContent mPlayListView;

    @BindView(R.id.mDsvBroadcastChannels)
    RecyclerView mDsvBroadcastChannels;

    @BindView(R.id.mBroadcastSeekBar)
    TimerSeekBar mBroadcastSeekBar;

    public
    @BindView(R.id.mPlayerControllerBar)
    ConstraintLayout mPlayerControllerBar;

    @BindView(R.id.mBroadcastShowHideGroup)
    Group mBroadcastShowHideGroup;

    @BindView(R.id.mSubscribeView)
    TextView mSubscribeView;


    @BindView(R.id.mBroadcastPlayerTitleLine)
    ImageView mPlayerTitleLine;

    @BindView(R.id.playList)
    ImageView playList;


    /**
     * These wrappers reach this activity only through a WeakReference; they are kept in fields so
     * onDestroy can unregister the same instances.
     */
    private BroadcastPlayerActivity.WeakPlayListStateListener mPlayListStateListener;

    private BroadcastPlayerActivity.WeakChannelCallback mChannelCallback;

    @BindView(R.id.broadcast_play_pre_audio)
    PlayerControlViewPrevious broadcast_play_pre_audio;
    @BindView(R.id.broadcast_play_next_audio)
    PlayerControlViewNext broadcast_play_next_audio;


    /**
     * Shows and hides the program list panel and handles subscribe or login; onDestroy calls its
     * unregisterComponent.
     */
    private PlayerFragmentHelper mPlayListAnimator;

    @BindView(R.id.mRootLayout)
    ConstraintLayout mRootLayout;

    @BindView(R.id.back)
    ImageView mBackView;

    /**
     * Last item reported as playing; a repeated report of the same item triggers
     * scrollToPlayingChannel instead of replacing it.
     */
    private PlayItem mCurrentPlayItem;

    /**
     * True from a user tap on a channel until onPageSelected runs; while it is set,
     * refreshChannelSelection does not auto-scroll the carousel.
     */
    private boolean mUserSelecting;

    /**
     * mIsSeeking is true while the user drags the seek bar, and mIsSeekingPlayback while the
     * player performs a seek; onProgress ignores updates during either. mSeekProgress holds the
     * last progress the user chose.
     */
    private boolean mIsSeeking;
    private int mSeekProgress;
    private boolean mIsSeekingPlayback;

    private ScaleLayoutManager mLayoutManager;

    /**
     * Despite the name, this holds the last carousel scroll state; onPageScrolled resets it to 0
     * at either end of the list.
     */
    private int mCurrentPageIndex;

    /**
     * Layout helper loaded by name for the flavor; it may be null, and both uses check for that.
     */
    private LayoutBinder mMultiWindowHelper;

    @Override
    protected IPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Asks the presenter to re-read the play state; called at setup and after playing, failure,
     * list change and channel index change.
     */
    private void refreshPresenter() {
        ((BroadcastPlayerPresenter) presenter).listenPlayState();
    }

    private void bindListeners() {
        // Back closes the program list first; the activity finishes only when the list was not
        // open.
        mBackView.setOnClickListener((view) -> {
            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }

            if (!handleBackPressed()) {
                finish();
            }
        });

        mSubscribeView.setOnClickListener((view) -> {
            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }

            mPlayListAnimator.subscribeOrLogin(view,
                    (PlayerBasePresenter) presenter, this);
        });

        mPlayListStateListener = new BroadcastPlayerActivity.WeakPlayListStateListener(this);
        mChannelCallback = new BroadcastPlayerActivity.WeakChannelCallback(this);

        // Four listeners are registered here, and onDestroy removes the same four instances, so
        // these fields must not be reassigned in between.
        PlayerManager.getInstance().addPlayControlStateCallback(mPlayStateListener);
        PlayerManager.getInstance().addGeneralListener(mGeneralListener);
        PlayerManagerHelper.getInstance().addStateCallback(mChannelCallback);
        PlayerManager.getInstance().addPlayListControlStateCallback(mPlayListStateListener);
    }

    /**
     * 更新播放错误的信息
     */
    private void updateErrorTitle() {
        Log.i(TAG, "更新错误播单信息");
        // Takes the helper's channel at the current index and shows only its name; -1 for both
        // seek bar times marks them as unknown.
        int currentPlayingIndex = PlayerManagerHelper.getInstance().getBroadcastIndex();
        BroadcastRadioSimpleData data = PlayerManagerHelper.getInstance().getBroadcast(currentPlayingIndex);
        if (data == null) {
            return;
        }
        if (mBroadcastPlayerTitle != null) {
            mBroadcastPlayerTitle.setText(data.getName());
        }
        mBroadcastSeekBar.setTotalTime(-1);
        mBroadcastSeekBar.setElapsedTime(-1);
    }

    /**
     * 判断当前情况是否是调用了没有播单的播放指令
     *
     * @return true 正在播放空播单，false 不是
     */
    private boolean isPlayingEmptyBroadcast() {
        // The current item has type -1 while the helper's current type is 11, meaning a channel
        // was requested but no program item exists.
        int type = PlayerManager.getInstance().getCurPlayItem().getType();
        if (type == -1) {
            int playerType = PlayerManagerHelper.getInstance().getCurrentType();
            if (playerType == 11) {
                return true;
            }
        }

        return false;
    }

    private void updateCurrentPlayInfo() {
        // An empty broadcast shows only the channel name; otherwise only items of type 11 are
        // handled, as BroadcastPlayItem.
        if (isPlayingEmptyBroadcast()) {
            updateErrorTitle();
            return;
        }
        PlayItem item = PlayerManager.getInstance().getCurPlayItem();
        if (item == null || item.getType() != 11) {
            return;
        }
        BroadcastPlayItem broadItem = (BroadcastPlayItem) item;

        if (mBroadcastPlayerTitle != null) {
            // Without a frequency the album title is shown alone; with one, a title of 8 or more
            // characters is cut to 7 plus "...". For example, a 10-character title becomes its
            // first 7 characters followed by the ellipsis.
            String freq = broadItem.getFrequencyChannel();

            if (TextUtils.isEmpty(freq)) {
                String albumTitle = broadItem.getAlbumTitle();
                mBroadcastPlayerTitle.setText(albumTitle);
            } else {
                String albumTitle = broadItem.getAlbumTitle();

                // 保证段子名称展示正常
                String str = albumTitle.length() >= 8 ?
                        albumTitle.substring(0, 7) + "..." : albumTitle;

                String s = StringUtils.format(
                        ResUtil.getString(R.string.one_zh_cn_char_joint_str),
                        str,
                        ResUtil.getString(R.string.full_str),
                        broadItem.getFrequencyChannel());

                Spannable spannable = new SpannableString(s);
                // Both spans cover the last freq.length() characters, so the format string must
                // put the frequency last. For example, with s of length 20 and freq "FM97.5", the
                // spans run from 14 to 20.
                spannable.setSpan(new AbsoluteSizeSpan(
                                ResUtil.getDimenPixelSize(R.dimen.m24), false),
                        s.length() - freq.length(),
                        s.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                spannable.setSpan(
                        new ForegroundColorSpan(ResUtil.getColor(R.color.text_color_2)),
                        s.length() - freq.length(),
                        s.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mBroadcastPlayerTitle.setText(spannable);
            }
        }

        // Total time is finish minus start, cast to int; for example, start 1000000 and finish
        // 4600000 give 3600000.
        long startTime = broadItem.getTimeInfoData().getStartTime();
        int totalTime = (int) (broadItem.getTimeInfoData().getFinishTime() - startTime);
        // A broadcast that is playing, with a first list item of audio id 0, is the same case
        // isPlayListValid treats as invalid; times are then marked unknown with -1.
        if (PlayerManagerHelper.getInstance().isBroadcastPlaying() &&
                !CollectionUtils.isEmpty(PlayerManager.getInstance().getPlayList())
                && PlayerManager.getInstance().getPlayList().get(0).getAudioId() == 0) {
            mBroadcastSeekBar.setTotalTime(-1);
            mBroadcastSeekBar.setElapsedTime(-1);
        } else {
            // Elapsed time is reset to 0 before the total is set; live streams keep 0 elapsed,
            // while recorded items start at their position.
            mBroadcastSeekBar.setElapsedTime(0);
            mBroadcastSeekBar.setTotalTime(totalTime);
            if (!broadItem.isLivingUrl()) {
                mBroadcastSeekBar.setElapsedTime(broadItem.getPosition());
            }

        }
        mBroadcastSeekBar.setMaxProgress(totalTime);
        // Live streams get progress -1 and later lose touch input; recorded items can be dragged.
        if (!broadItem.isLivingUrl()) {
            mBroadcastSeekBar.setProgress(broadItem.getPosition());
        } else {
            mBroadcastSeekBar.setProgress(-1);
        }
        // One-shot listener: each call adds a new one, which removes itself after the next layout
        // pass and then sets whether the bar accepts touch.
        mBroadcastSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBroadcastSeekBar == null) {
                    return;
                }

                // removeOnGlobalLayoutListener exists only from API 16; older releases use the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mBroadcastSeekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    removeLayoutListener();
                }

                if (broadItem.isLivingUrl()) {
                    // Disabling touch is posted so it runs after the current layout work; the null
                    // check covers the view being unbound by then.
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
                mBroadcastSeekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

        });
    }

    private void reportChannelClick(BroadcastRadioSimpleData data) {
        // Reports a channel tap with the same page code that getPageId returns.
        String sid = data.getBroadcastId() + "";

        ReportManager.reportFull("",
                LabelFormatter.formatChannelCode(11),
                "0", sid, LabelFormatter.formatVipLabel(false, false),
                "141200", "", "");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_broadcast_player_horizontal;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initFromBundle(Bundle bundle) {

        // Both flavor implementations are created by class name and may be null.
        mMultiWindowHelper = (LayoutBinder) FlavorImplLoader.newImpl("KradioMultiWindowImpl");
        mPlayListAnimator = new PlayerFragmentHelper();


        // Items shrink toward 0.64 scale and 0.5 alpha; the item space dimension is passed
        // negated.
        mLayoutManager =
                new ScaleLayoutManager.Builder(this, -ResUtil.getDimenPixelSize(R.dimen.broadcast_item_space))
                        .setMinScale(0.64f)
                        .setMinAlpha(0.5f)
                        .build();

        mDsvBroadcastChannels.setLayoutManager(mLayoutManager);
        BroadcastChannelAdapter channelAdapter = new BroadcastChannelAdapter();
        // The adapter gets its own copy of the helper's broadcast list.
        List<BroadcastRadioSimpleData> simpleDataList = new ArrayList<>();
        simpleDataList.addAll(PlayerManagerHelper.getInstance().getBroadcastList());
        channelAdapter.setDataList(simpleDataList);
        // A tap on a channel other than the centred one only scrolls there; playback starts later,
        // when onPageSelected reports the new page.
        channelAdapter.setOnItemClickListener((view, index, data, position) -> {
            if (mDsvBroadcastChannels == null) {
                return;
            }
            if (position != mLayoutManager.getCurrentPosition()) {
                mUserSelecting = true;
                mDsvBroadcastChannels.smoothScrollToPosition(position);
                reportChannelClick(data);
            }
        });
        mDsvBroadcastChannels.setAdapter(channelAdapter);
        ExposeHelper exposeHelper = new ExposeHelper();
        exposeHelper.setup(mDsvBroadcastChannels, this);

        // After the first layout, this scrolls to the playing channel 50 ms later; the listener
        // removes itself, so this happens once.
        mDsvBroadcastChannels.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDsvBroadcastChannels.postDelayed(() -> {
                    if (mDsvBroadcastChannels != null) {
                        mDsvBroadcastChannels.scrollToPosition(PlayerManagerHelper
                                .getInstance().getBroadcastIndex());
                    }
                }, 50);
                mDsvBroadcastChannels.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // When the flavor reports active, the subscribe button's top margin is set to the y30
        // dimension.
        Active active = (Active) FlavorImplLoader.newImpl("KRadioPlayPageModifyImpl");
        if (active != null && active.isActive()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSubscribeView.getLayoutParams();
            layoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y30);
            mSubscribeView.setLayoutParams(layoutParams);
        }

        // Player listeners are registered in bindListeners only after the views, layout
        // constraints, presenter and seek bar listener they touch have been set up.
        bindPlayListClick();

        applyInitialOrientation();

        refreshPresenter();

        mBroadcastSeekBar.setOnSeekBarChangeListener(mSeekBarListener);

        updatePlayListButton(isPlayListValid());
        updateCurrentPlayInfo();
        bindListeners();

        // Snaps the carousel so it settles on one centred channel at a time.
        ViewPagerSnapHelper pageScrollHelper = new ViewPagerSnapHelper();
        pageScrollHelper.attachToRecyclerView(mDsvBroadcastChannels);

        mLayoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {

            // 页数确定的时候回调
            @Override
            public void onPageSelected(int position) {
                // Moves the playing badge from the previous holder to the newly centred one,
                // before any network check.
                if (selectedHolder != null) {
                    selectedHolder.setPlayingState(false);
                }
                BroadcastChannelAdapter.BroadcastChannelViewHolder viewHolder = getCurrentChannelHolder();
                if (viewHolder != null) {
                    selectedHolder = viewHolder;
                    selectedHolder.setPlayingState(true);
                }

                // Without network, a toast is shown and no channel is started, though the badge
                // has already moved.
                if (!NetworkUtil.isNetworkAvailableShowToast(BroadcastPlayerActivity.this, true)) {
                    mUserSelecting = false;
                    return;
                }
                int prvIndex = PlayerManagerHelper.getInstance().getBroadcastIndex();
                // Only a page different from the helper's current index starts playback; for
                // example, selecting index 3 while index 3 plays does nothing.
                if (position != prvIndex && mDsvBroadcastChannels != null) {

                    BroadcastChannelAdapter adapter = (BroadcastChannelAdapter) mDsvBroadcastChannels.getAdapter();
                    if (adapter != null) {
                        List<BroadcastRadioSimpleData> datas = adapter.getDataList();
                        if (datas.size() > position) {
                            // Errors from reading the item or starting playback are logged and
                            // swallowed, so the callback still reaches the flag reset below.
                            try {
                                BroadcastRadioSimpleData simpleData = datas.get(position);
                                if (simpleData != null) {
                                    PlayerManagerHelper.getInstance().startPlay(String.valueOf(simpleData.getBroadcastId()), 11);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.i(TAG, "onCurrentItemChanged: error=" + e);
                            }
                        }
                    }
                }
                // Cleared on every path, so refreshChannelSelection may resume auto-scrolling.
                mUserSelecting = false;
            }

            // scrollStarted is set when scrolling leaves the idle state and makes the next
            // onPageScrolled hide the playing badge once; selectedHolder is the holder currently
            // showing the badge.
            boolean scrollStarted;

            BroadcastChannelAdapter.BroadcastChannelViewHolder selectedHolder;

            // 页面正在滚动的时候回调
            @Override
            public void onPageScrolled(int y, int dy) {
                if (scrollStarted) {
                    if (selectedHolder != null) {
                        selectedHolder.setPlayingState(false);
                    }
                    scrollStarted = false;
                }
                if (mDsvBroadcastChannels == null) {
                    return;
                }

                // At the end of the list in the direction of motion, the stored state is reset to
                // 0, so the next state change counts as a new scroll start.
                if ((!mDsvBroadcastChannels.canScrollHorizontally(1) && y > 0) || (!mDsvBroadcastChannels.canScrollHorizontally(-1) && y < 0)) {
                    // 滑动到底
                    mCurrentPageIndex = 0;
                }
            }

            // 滑动状态改变的时候回调
            @Override
            public void onPageScrollStateChanged(int state) {
                // Scroll state 0 is idle; a move from idle to any other state marks the start of a
                // scroll and remembers the centred holder if none is known yet.
                if (mCurrentPageIndex == 0) {
                    // 上一个页面索引置为 0
                    if (state != mCurrentPageIndex) {
                        // 页面有变化
                        scrollStarted = true;
                        if (selectedHolder == null) {
                            selectedHolder = getCurrentChannelHolder();
                        }
                    }
                }
                mCurrentPageIndex = state;
            }
        });
    }

    /**
     * createPresenter delegates here, so a subclass can supply another presenter by overriding
     * this method.
     */
    protected BroadcastPlayerPresenter buildPresenter() {
        return new BroadcastPlayerPresenter(this);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // The list view is destroyed before the base class runs; the four player listeners are
        // removed afterwards.
        if (mPlayListView != null) {
            mPlayListView.destroy();
        }
        super.onDestroy();

        PlayerManager.getInstance().removePlayControlStateCallback(mPlayStateListener);
        PlayerManager.getInstance().removeGeneralListener(mGeneralListener);
        PlayerManagerHelper.getInstance().removeStateCallback(mChannelCallback);
        PlayerManager.getInstance().removePlayListControlStateCallback(mPlayListStateListener);

        if (mPlayListAnimator != null) {
            mPlayListAnimator.unregisterComponent();
        }
    }

    /**
     * Used when the user drags to the very end: if the broadcast list control has a next item,
     * that item is played instead of seeking. The seek to finalProgress happens when there is no
     * next item, when fetching it fails, or when the control is of another type.
     */
    private void seekTo(int finalProgress) {
        IPlayListControl playListControl = PlayerManager.getInstance().getPlayListControl();
        if (playListControl instanceof BroadcastPlayListControl) {
            BroadcastPlayListControl control = (BroadcastPlayListControl) playListControl;
            if (control.hasNext()) {
                control.getNextPlayItem(new IPlayListGetListener() {
                    @Override
                    public void onDataGet(PlayItem playItem, List<PlayItem> list) {
                        PlayerManagerHelper.getInstance().playItemInList(playItem);
                    }

                    @Override
                    public void onDataGetError(int i) {
                        // 获取不到下一条 拖动进度
                        PlayerManagerHelper.getInstance().seekTo(finalProgress);
                    }
                });
            } else {
                PlayerManagerHelper.getInstance().seekTo(finalProgress);
            }
        } else {
            PlayerManagerHelper.getInstance().seekTo(finalProgress);
        }
    }


    /**
     * 更新当前广播播放状态
     */
    private void refreshChannelSelection() {
        // Refreshes the title and seek bar first, then aligns the carousel with the helper's
        // current index.
        updateCurrentPlayInfo();
        if (mDsvBroadcastChannels == null) {
            return;
        }
        BroadcastChannelAdapter adapter = (BroadcastChannelAdapter) mDsvBroadcastChannels.getAdapter();
        if (adapter == null) {
            return;
        }
        List<BroadcastRadioSimpleData> datas = adapter.getDataList();
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }

        int position = PlayerManagerHelper.getInstance().getBroadcastIndex();
        // A valid index scrolls the carousel there unless the user is mid-selection; index -1
        // rebuilds the adapter on the same list and uses position 0 for the status update.
        if (position > -1) {
            try {
                if (mLayoutManager.getCurrentPosition() != position && !mUserSelecting) {
                    mDsvBroadcastChannels.smoothScrollToPosition(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            position = 0;
            BroadcastChannelAdapter newAdapter = new BroadcastChannelAdapter();
            mDsvBroadcastChannels.setAdapter(newAdapter);
            ExposeHelper exposeHelper = new ExposeHelper();
            exposeHelper.setup(mDsvBroadcastChannels, this);
            newAdapter.setDataList(datas);
        }
        // The holder is null when that position is not laid out, and then no text is updated.
        BroadcastChannelAdapter.BroadcastChannelViewHolder viewHolder = getChannelHolder(position);
        if (viewHolder != null) {
            viewHolder.updateStatusText();
        }
    }

    @Override
    public void onSubscribeSuccess(int count) {
        ToastUtil.show(this, getString(R.string.subscribed_success_str));
        updateSubscribeState(true);
    }

    @Override
    public void onSubscribeFailed() {
        ToastUtil.show(this, getString(R.string.subscribe_failed_str));
    }

    @Override
    public void onUnsubscribeSuccess(int count) {
        ToastUtil.show(this, getString(R.string.un_subscribed_success_str));
        updateSubscribeState(false);
    }

    @Override
    public void onUnsubscribeFailed() {
        ToastUtil.show(this, getString(R.string.un_subscribe_failed_str));
    }

    @Override
    public void updateSubscribeState(boolean is) {
        Log.i(TAG, "是否已经订阅: " + is);
        // Subscribed gives the "subscribed" text with activated set and selected cleared;
        // unsubscribed gives the opposite.
        mSubscribeView.setText(getString(is ? R.string.subscribed_str : R.string.bradcast_subscribed_str));
        mSubscribeView.setSelected(!is);
        mSubscribeView.setActivated(is);
    }

    @Override
    public void onExposure(boolean isFull, int position) {
        // Only fully exposed carousel items are reported, using the same page code as getPageId.
        if (isFull && mDsvBroadcastChannels != null) {
            BroadcastChannelAdapter adapter = (BroadcastChannelAdapter) mDsvBroadcastChannels.getAdapter();
            if (adapter == null) {
                return;
            }
            BroadcastRadioSimpleData data = adapter.getItemData(position);

            String sid = data.getBroadcastId() + "";

            ReportManager.reportFullClick("", LabelFormatter.formatChannelCode(11),
                    "0", sid, "无", "141200", "", "");
        }
    }

    /**
     * 滚动到当前播放的频道
     */
    private void scrollToPlayingChannel() {
        // Same as the first branch of refreshChannelSelection, but it ignores mUserSelecting.
        int position = PlayerManagerHelper.getInstance().getBroadcastIndex();
        try {
            if (mLayoutManager.getCurrentPosition() != position) {
                mDsvBroadcastChannels.smoothScrollToPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新当前广播频道列表
     *
     * @param channelList 频道列表
     */
    private void updateChannelList(ArrayList<BroadcastRadioSimpleData> channelList) {
        // Creates and attaches an adapter with exposure tracking if none exists, then replaces its
        // data.
        BroadcastChannelAdapter adapter = (BroadcastChannelAdapter) mDsvBroadcastChannels.getAdapter();
        if (adapter == null) {
            adapter = new BroadcastChannelAdapter();
            mDsvBroadcastChannels.setAdapter(adapter);
            ExposeHelper exposeHelper = new ExposeHelper();
            exposeHelper.setup(mDsvBroadcastChannels, this);
        }
        adapter.setDataList(channelList);
    }

    /**
     * 当播放列表改变的时候调用
     */
    private void onPlayListChanged() {
        Log.i(TAG, "onPlayerListChanged");
        // An invalid list resets the list button, clears the seek bar times and closes the panel;
        // a panel still shown afterwards is refreshed.
        if (!isPlayListValid()) {
            updatePlayListButton(false);
            mBroadcastSeekBar.setElapsedTime(-1L);
            mBroadcastSeekBar.setTotalTime(-1);
            closePlayListPanel();
        } else {
            updatePlayListButton(true);
        }

        if (mPlayListView != null) {
            // 如果播放列表正在显示
            if (mPlayListView.isPanelShown()) {
                // 刷新列表
                refreshPlayListView();
            }
        }
    }

    private void bindPlayListClick() {
        playList.setOnClickListener(mPlayListClickListener);
    }

    /**
     * Opens or closes the program list; bindPlayListClick installs it, and updatePlayListButton
     * restores it whenever the list is valid.
     */
    private View.OnClickListener mPlayListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }

            // Without network, the click is ignored with no message.
            if (!NetworkUtil.isNetworkAvailable(BroadcastPlayerActivity.this)) {
                return;

            }
            // If the list has just become invalid, this sets the button activated, so this click
            // takes the closing branch below.
            updatePlayListButton(isPlayListValid());

            // An activated button stands for an open panel: it is set when opening and cleared
            // when closing.
            boolean shouldShowList = !playList.isActivated();

            // 播放页面点击播放列表按钮状态
            if (shouldShowList) {
                setSubscribeVisible(false);
                playList.setActivated(true);
                hideProgressGroup();
                ReportManager.reportTriple("5", "1", "2");
            } else {
                // Closing restores the subscribe button and progress group only when the panel is
                // on screen.
                if (mPlayListView.isShown()) {
                    setSubscribeVisible(true);
                    playList.setActivated(false);
                    showProgressGroup();
                    ReportManager.report("143000");
                }
            }

            mPlayListAnimator.toggleViewVisibility(mPlayListView, shouldShowList);
            // The button stays disabled while the panel is shown; updatePlayControls reads this
            // enabled flag as "panel closed".
            playList.setEnabled(!shouldShowList);

            // 更新当前按钮状态
            updatePlayControls();
        }
    };

    private void hideProgressGroup() {
        ViewUtils.setVisibilityIfChanged(mBroadcastShowHideGroup, View.GONE);
    }

    private void showProgressGroup() {
        ViewUtils.setVisibilityIfChanged(mBroadcastShowHideGroup, View.VISIBLE);
        // Showing the group also makes the seek bar visible explicitly.
        ViewUtils.setVisibilityIfChanged(mBroadcastSeekBar, View.VISIBLE);

    }

    /**
     * 关闭播放列表
     *
     * @return true为播放列表打开状态
     */
    public boolean closePlayListIfVisible() {
        // Returns true when the panel was visible and has now been closed, which lets a back press
        // close it instead of finishing.
        if (mPlayListView != null && mPlayListView.getVisibility() == View.VISIBLE) {
            togglePlayList(false);
            return true;
        }
        return false;
    }

    /**
     * 显示或隐藏播放列表
     *
     * @param show true为显示，false为隐藏
     */
    public void togglePlayList(boolean show) {
        // Whatever show is, the button is reset to its closed state and enabled, and the progress
        // group is shown; only the panel and subscribe visibility follow show.
        updatePlayListButton(isPlayListValid());

        if (playList != null) {
            playList.setActivated(false);
        }
        showProgressGroup();
        ReportManager.report("143000");
        mPlayListAnimator.toggleViewVisibility(mPlayListView, show);
        playList.setEnabled(true);
        setSubscribeVisible(!show);

        // 更新当前按钮状态
        updatePlayControls();
    }

    private void setSubscribeVisible(boolean visible) {
        if (visible) {
            mSubscribeView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mSubscribeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取频道列表的当前页面的ViewHolder
     *
     * @return 当前位置的ViewHolder
     */
    private BroadcastChannelAdapter.BroadcastChannelViewHolder getCurrentChannelHolder() {
        if (mLayoutManager != null) {
            int currentPosition = mLayoutManager.getCurrentPosition();
            return getChannelHolder(currentPosition);
        }
        return null;
    }

    /**
     * 获取指定位置的ViewHolder
     *
     * @param position 当前位置
     * @return 当前位置的ViewHolder
     */
    private BroadcastChannelAdapter.BroadcastChannelViewHolder getChannelHolder(int position) {
        if (mDsvBroadcastChannels != null) {
            // Returns null when the position is not laid out; the cast assumes this adapter's
            // holder type.
            return (BroadcastChannelAdapter.BroadcastChannelViewHolder)
                    mDsvBroadcastChannels.findViewHolderForLayoutPosition(position);
        }
        return null;
    }

    /**
     * 处理返回键按钮
     *
     * @return true为消费了该按钮，否则继续传递
     */
    public boolean handleBackPressed() {
        return closePlayListIfVisible();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from resources rather than from newConfig; any value other than
        // landscape gets the portrait layout.
        int orientation = ResUtil.getOrientation();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLayoutForOrientation(true);
        } else {
            applyLayoutForOrientation(false);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Log.d(TAG, "onMultiWindowModeChanged " + isInMultiWindowMode);
        // The centred position is saved before the list is reset and restored 100 ms later, so the
        // carousel stays on the same channel.
        int position = mLayoutManager.getCurrentPosition();
        RecyclerViewUtil.resetRecyclerViewLater(mDsvBroadcastChannels);
        mDsvBroadcastChannels.postDelayed(() -> {
            if (mLayoutManager != null) {
                mLayoutManager.jumpToPosition(position);
            }
        }, 100);
    }

    /**
     * When true, the next channel index change reapplies the orientation layout and jumps to the
     * new index, then clears the flag.
     */
    boolean mPendingRelayout = false;

    private void applyLayoutForOrientation(boolean landscape) {
        // Starts from the root layout's current constraints and changes only the title line bias,
        // seek bar and controller widths, list panel margins, carousel bias and controller bottom
        // margin.
        android.support.constraint.ConstraintSet set = new android.support.constraint.ConstraintSet();
        set.clone(mRootLayout);

        if (landscape) {
            // Landscape: seek bar at 0.6 and controller at 0.54 of the width; margin sides 6 and 7
            // are ConstraintSet.START and END, and 4 is BOTTOM.
            set.setVerticalBias(mPlayerTitleLine.getId(), 0.16f);
            set.constrainPercentWidth(mBroadcastSeekBar.getId(), 0.6f);
            set.constrainPercentWidth(mPlayerControllerBar.getId(), 0.54f);
            // 根据多窗口还是全屏 对播放列表大小的处理
            if (mMultiWindowHelper != null
                    && mMultiWindowHelper.bindA(this)) {
                // Reached when the helper exists and bindA(this) is true; bindG then adjusts the
                // set in place of the fixed x80 side margins.
                mMultiWindowHelper.bindG(this, set);
            } else {
                set.setMargin(mPlayListView.getId(), 6,
                        ResUtil.getDimenPixelSize(R.dimen.x80));
                set.setMargin(mPlayListView.getId(), 7,
                        ResUtil.getDimenPixelSize(R.dimen.x80));
            }

            set.setVerticalBias(mDsvBroadcastChannels.getId(), 0.21f);

            mPlayListView.setConstraintExpanded(true);
            set.setMargin(mPlayerControllerBar.getId(), 4, ResUtil.getDimenPixelSize(R.dimen.y45));
        } else {
            // Portrait: a wider seek bar (0.9) and controller (0.84), x50 side margins on the list
            // panel and a y75 bottom margin for the controller.
            set.setVerticalBias(mPlayerTitleLine.getId(), 0.066f);
            set.constrainPercentWidth(mBroadcastSeekBar.getId(), 0.9f);
            set.constrainPercentWidth(mPlayerControllerBar.getId(), 0.84f);

            // 重置多屏处理
            if (mMultiWindowHelper != null
                    && mMultiWindowHelper.bindA(this)) {
                // bindH runs before the fixed x50 margins below, so those margins are applied
                // afterwards in every portrait case.
                mMultiWindowHelper.bindH(this, set);
            }

            set.setMargin(mPlayListView.getId(), 6,
                    ResUtil.getDimenPixelSize(R.dimen.x50));
            set.setMargin(mPlayListView.getId(), 7,
                    ResUtil.getDimenPixelSize(R.dimen.x50));

            set.setVerticalBias(mDsvBroadcastChannels.getId(), 0.3f);

            mPlayListView.setConstraintExpanded(false);
            set.setMargin(mPlayerControllerBar.getId(), 4, ResUtil.getDimenPixelSize(R.dimen.y75));
        }

        set.applyTo(mRootLayout);

        // Same save, reset and 100 ms jump as in onMultiWindowModeChanged, keeping the centred
        // channel after the constraints change.
        int position = mLayoutManager.getCurrentPosition();
        RecyclerViewUtil.resetRecyclerViewLater(mDsvBroadcastChannels);
        mDsvBroadcastChannels.postDelayed(() -> {
            if (mLayoutManager != null) {
                mLayoutManager.jumpToPosition(position);
            }
        }, 100);
    }

    private void applyInitialOrientation() {
        int orientation = ResUtil.getOrientation();
        // Orientations other than portrait and landscape leave the layout untouched.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyLayoutForOrientation(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLayoutForOrientation(true);
        }
    }


    /**
     * 根据播放列表是否有效更新播放列表按钮状态
     *
     * @param isValid true为有效，false为无效
     */
    private void updatePlayListButton(boolean isValid) {
        // An invalid list marks the button activated and swaps its click for a "no program" toast;
        // a valid list clears activated and restores the normal listener.
        if (!isValid) {
            playList.setActivated(true);
            playList.setOnClickListener(v -> ToastUtil.show(v.getContext(), R.string.broadcast_no_program));
        } else {
            playList.setActivated(false);
            playList.setOnClickListener(mPlayListClickListener);
        }
    }

    private void closePlayListPanel() {
        // Does nothing unless the panel is shown; otherwise it mirrors the closing path of the
        // click listener.
        if (mPlayListView.isPanelShown()) {
            playList.setActivated(false);
            showProgressGroup();
            mPlayListAnimator.toggleViewVisibility(mPlayListView, false);
            playList.setEnabled(true);
            setSubscribeVisible(true);
            updatePlayControls();
        }
    }

    /**
     * 更新播放按钮状态
     */
    private void updatePlayControls() {
        // With the panel closed, next and previous reflect only whether such items exist; with it
        // open, next also requires that the next item is not done.
        if (playList.isEnabled()) {
            broadcast_play_next_audio.setActivatedState(PlayerManagerHelper.getInstance().hasNextItem());
            broadcast_play_pre_audio.setActivatedState(PlayerManagerHelper.getInstance().hasPreItem());
        } else {
            broadcast_play_next_audio.setActivatedState(PlayerManagerHelper.getInstance().hasNextItem()
                    && !PlayerManagerHelper.getInstance().isItemDone(PlayerManagerHelper.getInstance().getNextPlayItem()));
            broadcast_play_pre_audio.setActivatedState(PlayerManagerHelper.getInstance().hasPreItem());
        }
    }

    /**
     * 判断当前播放列表是否有效
     *
     * @return 播放列表是否有效
     */
    private boolean isPlayListValid() {
        // Invalid when empty, or when a broadcast is playing and the first item has audio id 0;
        // for example, any non-empty list is valid while no broadcast is playing.
        List<PlayItem> playlist = PlayerManager.getInstance().getPlayList();
        if (CollectionUtils.isEmpty(playlist)) {
            return false;
        }
        return !PlayerManagerHelper.getInstance().isBroadcastPlaying() || CollectionUtils.isEmpty(playlist) || playlist.get(0).getAudioId() != 0l;
    }

    /**
     * 刷新播放列表
     */
    private void refreshPlayListView() {
        if (mPlayListView != null) {
            mPlayListView.updateBroadcastList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getPageId() {
        // Same page code that the channel click and exposure reports send.
        return "141200";
    }

    /**
     * 播放状态监听
     */
    private BasePlayStateListener mPlayStateListener = new BasePlayStateListener() {

        @Override
        public void onIdle(PlayItem item) {
            // Only the centred holder's live or playback label is refreshed.
            BroadcastChannelAdapter.BroadcastChannelViewHolder holder = getCurrentChannelHolder();
            if (holder != null) {
                holder.updateStatusText();
            }
        }

        @Override
        public void onPlayerPreparing(PlayItem item) {
            // 更新广播状态
            refreshChannelSelection();
        }

        @Override
        public void onPlayerPlaying(PlayItem item) {
            // Playing ends any seek state, so progress updates resume.
            mIsSeekingPlayback = false;
            mIsSeeking = false;
            if (item == null) {
                return;
            }
            refreshPresenter();
            // A repeated report of the same item scrolls the carousel to the playing channel; a
            // new item is only remembered.
            if (mCurrentPlayItem != null && mCurrentPlayItem.equals(item)) {
                scrollToPlayingChannel();
            } else {
                mCurrentPlayItem = item;
            }
        }

        @Override
        public void onPlayerPaused(PlayItem item) {
            // Posts a Marker event on the default EventBus for its subscribers.
            EventBus.getDefault().post(new Marker());
        }

        @Override
        public void onProgress(PlayItem item, long position, long duration) {
            if (mIsSeekingPlayback) {
                return;
            }
            Log.i(TAG, "playItem:" + item.getTitle() + " " + position + "/" + duration);
            if (null != mBroadcastSeekBar) {
                // Updates are skipped while the user drags and for position 0; otherwise progress,
                // both times and the maximum all follow the player.
                if (!mIsSeeking && position != 0) {
                    mBroadcastSeekBar.setProgress((int) position);
                    mBroadcastSeekBar.setElapsedTime(position);
                    mBroadcastSeekBar.setTotalTime(duration);
                    mBroadcastSeekBar.setMaxProgress((int) duration);
                }
            }
        }

        @Override
        public void onPlayerFailed(PlayItem item, int what, int extra) {
            refreshPresenter();
            // The "not online" toast is shown with the application context.
            ToastUtil.show(AppDelegate.getInstance().getApplication(), R.string.is_not_online);
        }

        @Override
        public void onSeekStart(PlayItem item) {
            // Stays set until seek complete, buffering end or playing.
            mIsSeekingPlayback = true;
        }

        @Override
        public void onSeekComplete(PlayItem item) {
            mIsSeekingPlayback = false;
        }

        @Override
        public void onBufferingEnd(PlayItem item) {
            mIsSeekingPlayback = false;
        }

    };

    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags change mSeekProgress; calls to setProgress from code leave it alone.
            if (fromUser) {
                Log.i(TAG, "mSeekBarListener onProgressChanged: " + progress);
                mSeekProgress = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mIsSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mIsSeeking = false;
            // A drop at the very end is pulled back 5 * 1000 below the maximum and goes through
            // seekTo, which may play the next item instead; for example, max 3600000 becomes
            // 3595000. Any other drop seeks directly.
            if (mSeekProgress == seekBar.getMax()) {
                mSeekProgress = seekBar.getMax() - 5 * 1000;
                seekTo(mSeekProgress);
            } else {
                PlayerManagerHelper.getInstance().seekTo(mSeekProgress);
            }
        }
    };
    private IGeneralListener mGeneralListener = new IGeneralListener() {
        @Override
        public void playUrlError(int errorCode) {
        }

        // Acts only while the player is on an empty broadcast, refreshing the channel, button and
        // list state.
        @Override
        public void getPlayListError(int errorCode) {
            if (isPlayingEmptyBroadcast()) {
                refreshChannelSelection();
                updatePlayListButton(isPlayListValid());
                onPlayListChanged();
            }
        }
    };


    /**
     * Holders are inner classes so they can reach the activity for image loading and the shared
     * player state.
     */
    public class BroadcastChannelAdapter extends BaseRecyclerAdapter<BroadcastRadioSimpleData> {

        @Override
        protected BaseViewHolder<BroadcastRadioSimpleData> getViewHolder(ViewGroup parent, int viewType) {
            // Every view type inflates the same item layout.
            return new BroadcastChannelViewHolder(inflate(parent, R.layout.broadcast_channel_item, viewType));
        }

        public class BroadcastChannelViewHolder extends BaseViewHolder<BroadcastRadioSimpleData> {

            /**
             * The item root; the other fields are filled by the view binding class.
             */
            View mItemView;
            @BindView(R.id.tv_broadcast_name)
            TextView mTvBroadcastName;

            @BindView(R.id.tv_broadcast_freq)
            TextView mTvBroadcastFreq;

            @BindView(R.id.tv_broadcast_type)
            TextView mTvBroadcastType;
            @BindView(R.id.ivLogo)
            ImageView ivLogo;
            @BindView(R.id.llFreq)
            View llFreq;

            public BroadcastChannelViewHolder(View view) {
                super(view);
                mItemView = view;
            }

            @Override
            public void setupData(BroadcastRadioSimpleData itemData, int position) {
                bindData(itemData, position);
            }

            /**
             * An empty name returns before any view is touched.
             */
            public void bindData(BroadcastRadioSimpleData data, int position) {
                String name = data.getName();

                if (TextUtils.isEmpty(name)) {
                    return;
                }

                ImageLoader.getInstance().loadImageInto(BroadcastPlayerActivity.this,
                        data.getImg(), ivLogo);

                updateStatusText();

                // The name is split on two spaces: "News  FM97.5" shows "News" and the frequency
                // "97.5" with its box visible; without a second part, the frequency box stays
                // hidden.
                String[] sa = name.split("  ");
                mTvBroadcastName.setText(sa[0]);
                llFreq.setVisibility(View.GONE);
                if (sa.length > 1) {
                    String freq = sa[1];
                    if (!TextUtils.isEmpty(freq)) {
                        mTvBroadcastFreq.setText(freq.replace("FM", ""));
                        llFreq.setVisibility(View.VISIBLE);
                    }
                }

                int currentPlayingIndex = PlayerManagerHelper.getInstance().getBroadcastIndex();
                boolean isPlaying;
                // With a known index, playing means the same position; with -1, a current item of
                // type 11 is matched by album id against this channel's id, and its frequency is
                // shown.
                if (currentPlayingIndex != -1) {
                    isPlaying = position == currentPlayingIndex;
                } else {
                    PlayItem item = PlayerManager.getInstance().getCurPlayItem();
                    isPlaying = false;
                    if (item.getType() == 11) {
                        BroadcastPlayItem p = (BroadcastPlayItem) item;
                        isPlaying = (p.getInfoData().getAlbumId() == data.getBroadcastId());
                        String freq = p.getFrequencyChannel();
                        if (!TextUtils.isEmpty(freq)) {
                            mTvBroadcastFreq.setText(freq.replace("FM", ""));
                            llFreq.setVisibility(View.VISIBLE);
                        }
                    }
                }


                setPlayingState(isPlaying);
            }

            public void setPlayingState(boolean isPlaying) {
                // The type label doubles as the playing badge and is visible only on the playing
                // channel.
                mTvBroadcastType.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
            }

            public void updateStatusText() {
                // Uses the global current item rather than this holder's data, so every holder
                // shows the same live or playback text.
                PlayItem item = PlayerManager.getInstance().getCurPlayItem();
                // 状态 2 为回放，其余显示直播
                if (item instanceof BroadcastPlayItem && ((BroadcastPlayItem) item).getStatus() == 2) {
                    mTvBroadcastType.setText(R.string.broadcast_playBack_str);
                    return;
                }
                mTvBroadcastType.setText(R.string.broadcast_living_str2);
            }

        }
    }

    /**
     * Holds the activity weakly; list changes refresh the presenter and the list button and panel
     * only while the activity is still reachable.
     */
    private static class WeakPlayListStateListener implements IPlayListStateListener {

        private WeakReference<BroadcastPlayerActivity> mActivityRef;

        public WeakPlayListStateListener(BroadcastPlayerActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPlayListChange(List<PlayItem> list) {
            BroadcastPlayerActivity activity = mActivityRef.get();
            if (activity != null) {
                activity.refreshPresenter();
                activity.onPlayListChanged();
            }
        }

        @Override
        public void onPlayListChangeError(int i) {

        }

    }

    /**
     * Holds the activity weakly and forwards channel list and index changes to it.
     */
    private static class WeakChannelCallback implements ChannelCallback {

        private WeakReference<BroadcastPlayerActivity> mActivityRef;

        public WeakChannelCallback(BroadcastPlayerActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void onChannelListUpdated(ArrayList<BroadcastRadioSimpleData> channelList) {
            BroadcastPlayerActivity activity = mActivityRef.get();
            if (activity != null) {
                activity.updateChannelList(channelList);
            }
        }

        @Override
        public void onChannelIndexChanged(int i) {

            BroadcastPlayerActivity activity = mActivityRef.get();
            if (activity != null) {
                // Order: presenter, then list state, then title and carousel; a pending relayout
                // reapplies the orientation layout, otherwise the carousel smooth-scrolls to the
                // playing channel.
                activity.refreshPresenter();
                activity.onPlayListChanged();
                activity.refreshChannelSelection();
                if (activity.mPendingRelayout) {
                    activity.mPendingRelayout = false;
                    activity.applyInitialOrientation();
                    // mBackView only supplies the message queue for the delayed jump to the new
                    // index i.
                    activity.mBackView.postDelayed(() -> {
                        if (activity.mLayoutManager != null) {
                            activity.mLayoutManager.jumpToPosition(i);
                        }
                    }, 100);
                } else {
                    activity.scrollToPlayingChannel();
                }
            }
        }
    }
}
