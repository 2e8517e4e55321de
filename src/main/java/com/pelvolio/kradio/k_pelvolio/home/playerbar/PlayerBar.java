/*
 * Renders the persistent mini player bar: a RelativeLayout that inflates its own layout, wires its
 * own click and seek listeners, and acts as the view side of PlayerBarContract for
 * PlayerBarPresenter, which is built in init. Attaching to a window drives its lifetime:
 * onAttachedToWindow attaches the presenter, binds a fresh SubscribeModel, adds an activity
 * lifecycle observer and re-registers on EventBus, and onDetachedFromWindow undoes most of these.
 * The isLiveState flag is the shared state that decides whether play/pause and loading updates go
 * to the normal control row or to the separate live row. updateInfo sends each PlayItem, by its
 * type value, to generic, updateSubTitle or updateLiveStreamSubTitle rendering.
 */
package com.pelvolio.kradio.k_pelvolio.home.playerbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.common.VipBadgeHelper;
import com.pelvolio.kradio.common.util.TimeFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.state.PlayStateEvent;
import com.pelvolio.kradio.common.widget.IndicatorSeekBar;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.pagejump.PageJumper;
import com.pelvolio.kradio.k_pelvolio.home.data.Category;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.NavBarHandler;
import com.pelvolio.kradio.lib.base.callback.IntProvider;
import com.pelvolio.kradio.lib.base.callback.MessageNotifier;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.TextSizeUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.imageloader.GlideHelper;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.LogHelper;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.ui.horizontal.RadioPlayerFragment;
import com.pelvolio.kradio.player.ui.horizontal.widget.AIRadioMinusFeedbackView;
import com.pelvolio.kradio.subscribe.SubscribeModel;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.AlbumPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.ButtonClickReportEvent;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host context is cast to several activity types: AppCompatActivity in getLifecycle,
 * FragmentActivity in the home click, SupportActivity in jumpToPlayerFragment and Activity in
 * jumpToLivePage and getRootActivity. A context of any other type makes those paths throw
 * ClassCastException.
 */
public class PlayerBar extends RelativeLayout implements PlayerBarContract.PlayerBarView {

    private final static String TAG = "PlayerBar";
    /**
     * Longest sub-tag that formatSubTag keeps whole; a ten-character tag is cut to its first eight
     * characters and then joined with SUB_TAG_REPLACE_STRING.
     */
    private static final int MAX_SUB_TAG_LEN = 8;
    private static final String SUB_TAG_REPLACE_STRING = "...";
    private Context mContext;
    private View rlContent;
    private ImageView playerBarLiveFlag; // 播放按钮业务角标
    private ImageView playerBarCover; // 专辑图片
    private View playerBarActivity; // 活动按钮
    private TextView player_bar_activty_tv; // 活动文字
    private ImageView playerBarHome;
    private CircularProgressBar playerBarLoading; // 切歌缓冲UI
    private ImageView playerBarPlay; // 播放暂停按钮
    private ImageView playerBarCollect; // 收藏按钮
    private ImageView playerBarPrevious; // 上一首
    private ImageView playerBarNext; // 下一首
    private View playerBarPlayRl;  // 非直播时的播放控制栏

    private LinearLayout playerBarLivePlayRl; //直播播放view
    private ImageView playerBarLiveClose; //关闭直播
    private ImageView playerBarLivePlayPause;//播放或暂停直播
    private IndicatorSeekBar playerBarProgress; // 播放进度
    private TextView playerBarTitle; // 专辑名称
    private TextView playerBarSubTagText; //标签UI，直播、回播、电台副标签
    private TextView playerBarSubTitleText; // 子标题，比如更新时间、电台名称、最新的等信息
    private ImageView playerBarVerticalLine; //操作栏竖线
    private TextView playerBarTimeText; // 直播、回播、广播不显示进度的时间显示
    private ImageView mVipIcon; // VIP图标
    private RelativeLayout playerBarConstrantlayoutRl;
    /**
     * Recomputed from zero on every setPlayerBarButtonMargin call, so it only ever holds the
     * margin of the most recent layout mode.
     */
    private int mMargin;
    private PlayerBarPresenter mPresenter;
    /**
     * True from onTrackingStarted until onTrackingStopped; while it is set,
     * updateProgress(progress, max) drops presenter updates so the thumb does not jump away from
     * the user's finger.
     */
    private boolean isSeekByUser = false;
    /**
     * Only showLiveState sets it true, and showBroadcastState and showNormalState set it false;
     * showLoading, showPauseState and showPlayState read it to pick which control row they change.
     */
    private boolean isLiveState;//是否是直播状态
    private AIRadioMinusFeedbackView mAiRadioMinusFeedbackView;//AI电台负反馈视图

    /**
     * Every constructor delegates to init, so the layout, listeners, presenter and EventBus
     * registration are set up however the view is created.
     */
    public PlayerBar(Context context) {
        super(context);
        init(context);
    }

    public PlayerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi
    public PlayerBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The order matters: the views must be looked up before any listener or the presenter touches
     * them, and showPauseState runs last so the bar starts in a known paused look before any
     * presenter update arrives.
     */
    private void init(Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated children become direct content of this
        // RelativeLayout and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.bar_player_horiztal, this, true);
        // A clickable view consumes its touches, so taps on empty parts of the bar do not reach
        // views lying behind it.
        setClickable(true);

        playerBarLiveFlag = (ImageView) findViewById(R.id.player_bar_live_flag);
        playerBarCover = (ImageView) findViewById(R.id.player_bar_cover);
        player_bar_activty_tv = (TextView) findViewById(R.id.player_bar_activty_tv);
        playerBarHome = (ImageView) findViewById(R.id.player_bar_home);
        // The home button is null-checked here and again in setPlayerBarHomeListener; when it
        // exists, its default action hands the tap to the hosting activity's back handling.
        if (playerBarHome != null) {
            playerBarHome.setOnClickListener(v -> {
                FragmentActivity activity = (FragmentActivity) getContext();
                if (activity != null) {
                    Log.i(TAG, "mPlayerBar home onClick");
                    activity.onBackPressed();
                }
            });
        }
        playerBarLoading = (CircularProgressBar) findViewById(R.id.player_bar_loading);
        playerBarPlay = (ImageView) findViewById(R.id.player_bar_play);
        playerBarCollect = (ImageView) findViewById(R.id.player_bar_collect);
        playerBarPrevious = (ImageView) findViewById(R.id.player_bar_previous);
        playerBarNext = (ImageView) findViewById(R.id.player_bar_next);
        playerBarPlayRl = findViewById(R.id.player_bar_play_rl);
        playerBarTitle = (TextView) findViewById(R.id.player_bar_title_text);
        playerBarSubTagText = (TextView) findViewById(R.id.player_bar_sub_tag_text);
        playerBarTimeText = (TextView) findViewById(R.id.player_bar_time_text);
        playerBarVerticalLine = (ImageView) findViewById(R.id.player_bar_vertical_line);
        playerBarSubTitleText = (TextView) findViewById(R.id.player_bar_sub_title_text);
        mVipIcon = (ImageView) findViewById(R.id.vip_icon);
        //直播

        playerBarLivePlayRl = (LinearLayout) findViewById(R.id.playerbar_live_rl);
        playerBarActivity = findViewById(R.id.playerbar_activity);
        // Opens the activity page through PageJumper and then queues a button-click report event
        // with the code "06".
        playerBarActivity.setOnClickListener(v -> {
            Log.i(TAG, "点击活动按钮");
            PageJumper.getInstance().openActivity();
            ButtonClickReportEvent event = new ButtonClickReportEvent("06");
            ReportHelper.getInstance().addEvent(event);
        });
        rlContent = findViewById(R.id.rl);
        playerBarLiveClose = (ImageView) findViewById(R.id.player_bar_live_iv);
        playerBarLivePlayPause = (ImageView) findViewById(R.id.player_bar_live_playorPause_iv);
        playerBarConstrantlayoutRl = (RelativeLayout) findViewById(R.id.player_bar_constrantlayout_rl);
        //跳转到播放器界面
        playerBarConstrantlayoutRl.setOnClickListener(v -> {
            Log.i(TAG, "mPlayerBar onClick");
            // ClickUtils.isFastClick is keyed by the view id and filters out taps it judges too
            // close together, so one burst of taps opens the player page only once.
            if (!ClickUtils.isFastClick(v.getId())) {
                Log.i(TAG, "mPlayerBar onClick be executed");
                PageJumper.getInstance().jumpToPlayer(this);
            }
        });
        mAiRadioMinusFeedbackView = findViewById(R.id.ai_radio_minus_feed_back_view);
        // A flavor-specific navigation bar handler is created by name and bound to this bar; when
        // newImpl returns null the step is skipped.
        NavBarHandler navbar = (NavBarHandler) FlavorImplLoader.newImpl("KRadioNavBarImpl");
        if (navbar != null) {
            navbar.bind(this);
        }

        // The presenter is created here but only connects to the player when onAttachedToWindow
        // calls attachPlayer.
        mPresenter = new PlayerBarPresenter(this);
        playerBarProgress = (IndicatorSeekBar) findViewById(R.id.player_bar_progress);
        playerBarProgress.setOnSeekBarChangeListener(new IndicatorSeekBar.IndicatorListener() {
            @Override
            public void onTrackingStarted(SeekBar seekbar) {
                isSeekByUser = true;
            }

            @Override
            public void onPositionChanged(SeekBar seekbar, int progress, float progressFloat) {

            }

            @Override
            public void onTrackingStopped(SeekBar seekbar) {
                // The seek happens once, on release, using the bar's progress at that moment;
                // onPositionChanged ignores the positions passed through while dragging. Clearing
                // isSeekByUser afterwards lets presenter progress updates through again.
                PlayerManagerHelper.getInstance().seekTo(seekbar.getProgress());
                isSeekByUser = false;
            }

            @Override
            public String formatText(int progress) {
                // The indicator text reads position over total, both as clock times; a negative
                // max is clamped to zero so the total never shows a negative time.
                int max = playerBarProgress.getMax();
                if (max < 0) {
                    max = 0;
                }
                return String.format("%s/%s", TimeFormatter.formatClockTime(progress), TimeFormatter.formatClockTime(max));
            }
        });

        /**
         * 关闭直播
         */
        playerBarLiveClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有网络直接返回
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    return;
                }
                // Without network the close tap is ignored. Otherwise the cover and every text
                // line are blanked before the player reset, so the bar does not keep showing the
                // closed item.
                playerBarCover.setImageDrawable(null);//清空直播图片
                playerBarTitle.setText("");//清空直播文字
                playerBarSubTagText.setText("");
                playerBarTimeText.setText("");
                playerBarSubTitleText.setText("");

                PlayerManager playerManager = PlayerManager.getInstance();
                playerManager.reset();//重置播放器
                // The live component is addressed by name with the tag exitChatRoom, and no result
                // is read back here.
                ComponentSession.builder("LiveComponent")
                        .setTag("exitChatRoom")
                        .build()
                        .clearCallback();
                // The pause icon is restored and the rows are swapped back, ending in the same
                // normal-row layout that showLoading and showPauseState use outside live state.
                playerBarLivePlayPause.setImageResource(R.drawable.ic_player_bar_pause_normal);
                playerBarLivePlayRl.setVisibility(GONE);
                playerBarPlayRl.setVisibility(VISIBLE);
            }
        });

        // The click only acts when the current item's type is 1 or 5; for any other type it does
        // nothing. getCurPlayItem is used without a null check, so this handler requires an item
        // to be loaded.
        playerBarLivePlayPause.setOnClickListener(view -> {
            PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
            //判断电台类型
            PlayerLogUtil.log(getClass().getSimpleName(), "click play or pause: " + curPlayItem.getType());
            //点击上传暂停or播放接口
            if (curPlayItem.getType() == 1
                    || curPlayItem.getType() == 5) {
                PlayerLogUtil.log(getClass().getSimpleName(), "live play or pause");
                // The toggle follows the player's own playing flag, not the icon. Pausing shows
                // the play drawable and reports ("1","1","1"). Playing is skipped without network;
                // otherwise it shows the pause drawable and reports ("2","1","1").
                if (PlayerManager.getInstance().isPlaying()) {
                    PlayerLogUtil.log(getClass().getSimpleName(), "pause");
                    PlayerManagerHelper.getInstance().pause(true);
                    Drawable drawable = ResUtil.getDrawable(R.drawable.playerbar_play);
                    playerBarLivePlayPause.setImageDrawable(drawable);
                    ReportManager.reportTriple("1", "1", "1");
                } else {
                    //如果没有网络，直接返回
                    if (!NetworkUtil.isNetworkAvailable(getContext())) {
                        return;
                    }
                    PlayerLogUtil.log(getClass().getSimpleName(), "play");
                    PlayerManagerHelper.getInstance().play(true);
                    playerBarLivePlayPause.setImageResource(R.drawable.ic_player_bar_pause_normal);
                    ReportManager.reportTriple("2", "1", "1");
                }
            }
        });

        // Because registration already happens here, onAttachedToWindow checks isRegistered first;
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        //重置播放器UI
        showPauseState();
    }

    /**
     * Chooses where a tap on the bar leads. When PlayerHelper reports an active player it goes to
     * the live page; when the current type is 11 it starts a separate broadcast player activity.
     * Otherwise it goes to the RadioPlayerFragment in the fragment stack. The type-11 check comes
     * before the empty play list check, so an empty list only blocks the last case.
     */
    public void jumpToPlayerFragment() {
        if (PlayerHelper.isPlayerActive()) {
            jumpToLivePage(null);
        } else {
            SupportActivity activity = (SupportActivity) getContext();
            //电台播放
            if (PlayerManagerHelper.getInstance().getCurrentType() == 11) {
                ComponentSession.builder("BroadcastPlayerActivityComponent")
                        .setTag("startActivity")
                        .putParam("context", activity)
                        .build()
                        .clearCallback();
                return;
            }
            if (CollectionUtils.isEmpty(PlayerManager.getInstance().getPlayList())) {
                Log.i(TAG, "jumpToPlayerFragment empty list");
                return;
            }

            // When the top fragment is not the player, every RadioPlayerFragment further down is
            // popped, walking the list from its end, and then a new one is started on top.
            if (activity.getTopFragment() instanceof RadioPlayerFragment == false) {
                Log.i(TAG, "jumpToPlayerFragment RadioPlayerFragment start");
                android.support.v4.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Log.i("rsq", "size=" + fragmentManager.getFragments().size());

                for (int i = fragmentManager.getFragments().size() - 1; i >= 0; i--) {
                    Log.i("rsq", "i=" + i);
                    if (fragmentManager.getFragments().get(i) instanceof RadioPlayerFragment) {
                        ((BaseFragment) fragmentManager.getFragments().get(i))
                                .pop();
                    }
                }
                activity.getSupportDelegate().start(new RadioPlayerFragment());
            } else if (((Fragment) activity.getTopFragment()).getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                // This branch is taken when the player fragment is already on top but its
                // lifecycle is not RESUMED. showHideFragment brings that instance forward instead
                // of creating another.
                activity.getSupportDelegate().showHideFragment(activity.getTopFragment());
            } else {
                ((RadioPlayerFragment) activity.getTopFragment()).mPlayListView.scrollToCurrent();
            }
        }
    }

    /**
     * Any audio ad is finished before the live page opens. A null item leaves liveId at -1;
     * otherwise the item's id is sent, with this bar passed as the context parameter.
     */
    public void jumpToLivePage(Category.Item item) {
        PlayerManagerHelper.getInstance().finishAudioAd();
        Log.i(TAG, "jumpToLivePage");
        long id = -1;
        if (item != null) {
            id = item.id;
        }
        ComponentSession.builder("LiveComponent")
                .setTag("startHomeLive")
                .setActivity((Activity) getContext())
                .putParam("liveId", id)
                .putParam("context", this)
                .build()
                .clearCallback();
    }

    /**
     * Applies one of two spacing modes. Type 1 uses dimension x4 between buttons and x20 as the
     * previous button's start margin; any other value uses x60 for both. showAccordingToScreen
     * passes 1 when not in landscape and 0 in landscape. The method finishes by reapplying the
     * title text size.
     */
    public void setPlayerBarButtonMargin(int type) {
        mMargin = 0;
        if (type == 1) {
            mMargin = (int) getResources().getDimension(R.dimen.x4);
        } else {
            mMargin = (int) getResources().getDimension(R.dimen.x60);
        }
        int mLeftMargin = mMargin;
        if (type == 1) {
            mLeftMargin = ResUtil.getDimenPixelSize(R.dimen.x20);
        }
        ConstraintLayout.LayoutParams playerBarPreviousLayoutParams = (ConstraintLayout.LayoutParams)
                playerBarPrevious.getLayoutParams();
        // The start margin is set along with the left margin because a start margin, once set,
        // takes precedence over left when the layout direction is resolved.
        playerBarPreviousLayoutParams.setMargins(mLeftMargin, 0, mMargin, 0);
        playerBarPreviousLayoutParams.setMarginStart(mLeftMargin);
        // startToStart = PARENT_ID pins the previous button's start edge to the parent's start.
        playerBarPreviousLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        // Only the previous button gets setLayoutParams called; the params of the other buttons
        // below are changed in place without it.
        playerBarPrevious.setLayoutParams(playerBarPreviousLayoutParams);
        LinearLayout.LayoutParams playerBarCollectLayoutParams = (LinearLayout.LayoutParams) playerBarCollect.getLayoutParams();
        playerBarCollectLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        playerBarCollectLayoutParams.setMargins(0, 0, mMargin, 0);
        LinearLayout.LayoutParams playerBarNextLayoutParams = (LinearLayout.LayoutParams) playerBarNext.getLayoutParams();
        playerBarNextLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        playerBarNextLayoutParams.setMargins(0, 0, mMargin, 0);
        LinearLayout.LayoutParams playerBarLiveCloseLayoutParams = (LinearLayout.LayoutParams) playerBarLiveClose.getLayoutParams();
        playerBarLiveCloseLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        playerBarLiveCloseLayoutParams.setMargins(0, 0, mMargin, 0);

        LinearLayout.LayoutParams playerBarLivePlayOrPauseLayoutParams = (LinearLayout.LayoutParams) playerBarLivePlayPause.getLayoutParams();
        playerBarLivePlayOrPauseLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        playerBarLivePlayOrPauseLayoutParams.setMargins(mMargin, 0, mMargin, 0);
        LinearLayout.LayoutParams playerBarPlayLayoutParams = (LinearLayout.LayoutParams) playerBarPlay.getLayoutParams();
        playerBarPlayLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        playerBarPlayLayoutParams.setMargins(mMargin, 0, mMargin, 0);
        //AI电台负反馈按钮
        LinearLayout.LayoutParams aiFeedBackParams = (LinearLayout.LayoutParams) mAiRadioMinusFeedbackView.getLayoutParams();
        aiFeedBackParams.gravity = Gravity.CENTER_VERTICAL;
        // The AI feedback view's right margin is the shared margin plus dimension x5, so it sits a
        // little farther from the button after it than the other buttons do.
        aiFeedBackParams.setMargins(0, 0, mMargin + (int) getResources().getDimension(R.dimen.x5), 0);
        changeOrientationTextSize(R.dimen.player_bar_title_text_size_p,
                R.dimen.player_bar_title_text_size_h);
    }

    /**
     * The two resource ids are logged as resolved dimensions, then handed to TextSizeUtil along
     * with playerBarTitle, which is passed in both view slots.
     */
    private void changeOrientationTextSize(int pId, int lId) {
        Log.i(TAG, "changeOrientationTextSize:" + ResUtil.getDimension2(pId) + " " + ResUtil.getDimension2(lId));

        TextSizeUtil.setAdaptiveTextSize(playerBarTitle, playerBarTitle,
                pId, lId);
    }

    public RelativeLayout getPlayerBarConstrantlayoutRl() {
        return playerBarConstrantlayoutRl;
    }

    /**
     * Replacing this field does not move the click listener that init installed; that listener
     * stays on the view first inflated.
     */
    public void setPlayerBarConstrantlayoutRl(RelativeLayout playerBarConstrantlayoutRl) {
        this.playerBarConstrantlayoutRl = playerBarConstrantlayoutRl;
    }

    public void attachPlayer() {
        mPresenter.attach();
    }

    public void detachPlayer() {
        // Any pending Glide request for the cover is cleared before the presenter detaches, so a
        // load that finishes late cannot draw into a detached bar.
        GlideHelper.getRequestManager(getContext().getApplicationContext()).clear(playerBarCover);
        mPresenter.detach();
    }

    public void attachSubscribeModel(SubscribeModel model) {
        mPresenter.bindSubscribeModel(model);
    }

    public void detachSubscribeModel() {
        mPresenter.unbindSubscribeModel();
    }

    /**
     * 更新封面
     *
     * @param coverImageDrawable 封面drawable
     */
    public void setCoverImageDrawable(Drawable coverImageDrawable) {
        // Sets the drawable directly, bypassing ImageLoader and its placeholder.
        playerBarCover.setImageDrawable(coverImageDrawable);
    }


    /**
     * 更新封面
     *
     * @param imageUrl 封面图片地址
     */
    public void setCoverImageUrl(String imageUrl) {
        com.pelvolio.kradio.lib.utils.imageloader.ImageLoader.getInstance()
                .loadImageWithPlaceholder(getContext(), imageUrl, playerBarCover, ResUtil.getDrawable(R.drawable.media_default_pic));
    }

    /**
     * 更新标题，如专辑名称等
     *
     * @param title 标题
     */
    @Override
    public void setTitle(CharSequence title) {
        // Requires a non-null title, because toString is called for the log before setText runs.
        Log.i("onekeylistener", title.toString());
        playerBarTitle.setText(title);
    }

    /**
     * 更新播放进度
     *
     * @param progress
     */
    @Override
    public void updateProgress(final int progress) {
        // do nothing
    }

    /**
     * The update is posted to the view's message queue, so it runs on the UI thread whichever
     * thread calls it. Max is set before progress so the new value is not clamped by the old max.
     * For example, with an old max of 100 and a new max of 300, a progress of 250 set first would
     * clamp to 100.
     */
    @Override
    public void updateProgress(final int progress, final int max) {
        // 用户手动调整进度，不更新
        if (isSeekByUser) {
            // isSeekByUser is checked when this method is called, not when the posted runnable
            // runs.
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                playerBarProgress.setMax(max);
                playerBarProgress.setProgress(progress);
            }
        });
    }

    /**
     * Sets up the layout for the current orientation, then attaches the presenter, swaps in a new
     * SubscribeModel, adds the lifecycle observer and re-registers on EventBus if needed.
     * onDetachedFromWindow undoes all of these except the subscribe binding, which is only dropped
     * at the next attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showAccordingToScreen(ResUtil.getOrientation());
        attachPlayer();
        // detachSubscribeModel runs before the new binding, so a bar attached again first drops
        // the model bound at its previous attachment.
        detachSubscribeModel();
        attachSubscribeModel(new SubscribeModel());
        addLifeObs();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering pairs with the registration made in init or onAttachedToWindow; after a
        // later re-attach, onAttachedToWindow registers again.
        EventBus.getDefault().unregister(this);

        if (mAiRadioMinusFeedbackView != null) {
            mAiRadioMinusFeedbackView.release();
        }
        detachPlayer();
        removeLifeObs();
    }

    /**
     * Keeps the observer made by addLifeObs so removeLifeObs can remove that exact instance; it is
     * null while the bar is detached.
     */
    LifecycleObserver lifecycleObserver;
    private void addLifeObs() {
        lifecycleObserver = new LifecycleObserver() {
            // On each ON_RESUME of the host activity, the play/pause look is rebuilt from the
            // player and the presenter refreshes the previous/next state. This picks up player
            // changes made while the activity was not resumed.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                resetPlayerBarState();
                if (mPresenter != null) {
                    mPresenter.updatePrevNextState();
                }
            }
        };
        // The lifecycle is the activity's, through getLifecycle. A LifecycleRegistry replays
        // events up to its current state, so adding the observer while the activity is already
        // resumed calls onResume at once.
        getLifecycle().addObserver(lifecycleObserver);
    }

    private void removeLifeObs() {
        // Clearing the field makes a second removal a no-op and lets the next attach add a fresh
        // observer.
        if (lifecycleObserver != null) {
            getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
    }

    /**
     * 设置是否显示Loading
     *
     * @param isShow 是否显示
     */
    @Override
    public void showLoading(boolean isShow) {
        // In live state the spinner is always hidden and stopped, whatever isShow says. Otherwise
        // the normal control row is forced visible and the live row hidden. The spinner is then
        // shown, or made INVISIBLE so it keeps its space in the layout.
        if (isLiveState) {
            playerBarLoading.setVisibility(GONE);
            playerBarLoading.progressiveStop();
        } else {
            ViewUtils.setVisibilityIfChanged(playerBarPlayRl, VISIBLE);
            ViewUtils.setVisibilityIfChanged(playerBarLivePlayRl, GONE);
            ViewUtils.setVisibilityIfChanged(playerBarLoading, isShow ? VISIBLE : INVISIBLE);
            if (isShow) {
                ((Animatable) playerBarLoading.getIndeterminateDrawable()).start();
            } else {
                playerBarLoading.progressiveStop();
            }
        }
    }

    @Override
    public void showPauseState() {
        // Outside live state this also switches back to the normal control row; in live state only
        // the live button's icon changes. In both cases clearing ellipsize turns off the title
        // marquee.
        LogHelper.log(TAG, "showPauseState start isLiveState = " + isLiveState);
        if (!isLiveState) {
            playerBarPlayRl.setVisibility(VISIBLE);
            playerBarLivePlayRl.setVisibility(GONE);
            playerBarPlay.setImageResource(R.drawable.playerbar_play);
            LogHelper.log(TAG, "showPauseState drawable playerbar_play");
        } else {
            Drawable drawable = ResUtil.getDrawable(R.drawable.playerbar_play);
            playerBarLivePlayPause.setImageDrawable(drawable);
        }
        playerBarTitle.setEllipsize(null);
    }

    @Override
    public void showPlayState() {
        // Unlike showPauseState, this never changes row visibility and leaves the live button
        // alone in live state; there it only turns on the title marquee.
        LogHelper.log(TAG, "showPlayState start isLiveState = " + isLiveState);
        if (!isLiveState) {
            Drawable drawable = ResUtil.getDrawable(R.drawable.playerbar_pause);
            playerBarPlay.setImageDrawable(drawable);
            LogHelper.log(TAG, "showPlayState drawable ic_player_bar_pause_normal");
        }
        playerBarTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public boolean getCollectState() {
        // The collect button's selected flag doubles as the collect state; false is returned when
        // the view is missing.
        if (playerBarCollect != null) {
            return playerBarCollect.isSelected();
        }

        return false;
    }

    @Override
    public void setCollectState(boolean collect) {
        playerBarCollect.setSelected(collect);
    }

    /**
     * In this class, these setters are the only place where the collect, next, previous and play
     * buttons get click handlers; the listeners init installs cover the home, activity, container
     * and live buttons.
     */
    @Override
    public void setCollectClickListener(View.OnClickListener listener) {
        playerBarCollect.setOnClickListener(listener);
    }

    @Override
    public void setNextClickListener(View.OnClickListener listener) {
        playerBarNext.setOnClickListener(listener);
    }

    @Override
    public void setPreClickListener(View.OnClickListener listener) {
        playerBarPrevious.setOnClickListener(listener);
    }

    @Override
    public void setPlayOrPauseClickListener(View.OnClickListener listener) {
        playerBarPlay.setOnClickListener(listener);
    }

    //更新副标题
    public void setSubtitle(CharSequence text) {
    }

    /**
     * For broadcast items, a non-empty frequency channel is joined to the album name through a
     * three-argument format resource, with a resource string in between; with no channel the plain
     * album name is returned. Every other item returns getAlbumTitle.
     */
    private String getAlbumName(PlayItem playItem) {
        if (playItem instanceof BroadcastPlayItem) {
            // 电台类型
            BroadcastPlayItem broadcastPlayItem = (BroadcastPlayItem) playItem;
            String frequencyChannel = broadcastPlayItem.getFrequencyChannel();
            String infoName = broadcastPlayItem.getInfoData().getAlbumName();
            if (!StringUtils.isEmpty(frequencyChannel)) {
                String format = AppDelegate.getInstance().getApplication().getResources().getString(R.string.one_zh_cn_char_joint_str);
                String fMStr = ResUtil.getString3(R.string.full_str);
                infoName = String.format(format, infoName, fMStr, frequencyChannel);
            }
            return infoName;
        } else {
            return playItem.getAlbumTitle();
        }
    }

    /**
     * 更新播放信息
     *
     * @param position
     * @param playItem
     */
    @Override
    public void updateInfo(int position, PlayItem playItem) {
        // A null item is ignored, so the bar keeps showing whatever the previous item left.
        if (playItem == null) {
            return;
        }
        String title = playItem.getTitle();
        String subtitle = getAlbumName(playItem);
        String coverUrl = PlayerManagerHelper.getInstance().getCoverUrl(playItem);
        int resourceType = playItem.getType();

        // For type 0 the item is cast to AlbumPlayItem; its order number is formatted through a
        // string resource and put before the title, separated by two spaces.
        if (resourceType == 0) {
            String format = getResources().getString(R.string.album_audio_info_format_str);
            String orderStr = StringUtils.format(format, ((AlbumPlayItem) playItem).getInfoData().getOrderNum());
            title = orderStr + "  " + title;
        }
        ImageLoader.getInstance().loadImageWithPlaceholder(getContext(), coverUrl, playerBarCover, ResUtil.getDrawable(R.drawable.media_default_pic));

        int type = PlayerManager.getInstance().getCurPlayItem().getType();
        setPlayerUi(type);
        // The corner flag comes from PlayerHelper.getFlagType; for type-61 items, switchLiveState
        // can replace it again just below.
        setFlag(PlayerHelper.getFlagType(playItem));

        // Type 3 and type 61 items build their own title and sub-lines, so the title computed
        // above, with its order prefix, is only used in the final branch.
        if (resourceType == 3) {
            //如果是广播,更新view
            updateSubTitle(playItem);
        } else if (resourceType == 61) {
            //如果是直播流,需要判断直播或回播状态
            updateLiveStreamSubTitle(playItem);
        } else {
            // A previous broadcast or live item may have shown the divider, time or sub-tag, so
            // each is reset explicitly before the generic title and album line are shown.
            ViewUtils.setVisibilityIfChanged(playerBarVerticalLine, GONE);
            ViewUtils.setVisibilityIfChanged(playerBarTimeText, GONE);
            ViewUtils.setVisibilityIfChanged(playerBarSubTagText, GONE);
            ViewUtils.setVisibilityIfChanged(playerBarSubTitleText, VISIBLE);
            playerBarTitle.setText(title);
            playerBarSubTitleText.setText(subtitle);
        }
        //更新VIP图标
        VipBadgeHelper.showBadge(mVipIcon, playItem.getVip(), playItem.getFine());
    }

    /**
     * 广播专用的icons
     * @param previous previous icon
     * @param next next icon
     */
    private void setBroadcastIcons(@DrawableRes int previous, @DrawableRes int next) {
        // Shows the normal control row and hides both the AI feedback and collect buttons,
        // whatever the subscribe flag says. It then makes previous and next visible with the given
        // drawables. Only showBroadcastState calls it.
        playerBarPlayRl.setVisibility(VISIBLE);
        playerBarLivePlayRl.setVisibility(GONE);
        showOrHideAiRadioMinusFeedback(false);
        showOrHideCollect(false);
        if (playerBarPrevious.getVisibility() != View.VISIBLE) {
            playerBarPrevious.setVisibility(View.VISIBLE);
        }
        if (playerBarNext.getVisibility() != View.VISIBLE) {
            playerBarNext.setVisibility(View.VISIBLE);
        }
        Drawable drawablePrevious = ResUtil.getDrawable(previous);
        playerBarPrevious.setImageDrawable(drawablePrevious);
        Drawable drawableNext = ResUtil.getDrawable(next);
        playerBarNext.setImageDrawable(drawableNext);
    }

    public void showBroadcastState() {
        // The live flag is cleared first, so later loading and play/pause updates go to the normal
        // row that setBroadcastIcons shows.
        isLiveState = false;
        setBroadcastIcons(R.drawable.playerbar_broadcast_prev, R.drawable.playerbar_broadcast_next);
        if (playerBarPlay.getVisibility() != View.VISIBLE) {
            playerBarPlay.setVisibility(View.VISIBLE);
        }
    }

    public void showNormalState() {
        // Only clears the live flag and makes the play button visible; switching the rows is left
        // to showLoading, showPauseState or the live close handler.
        isLiveState = false;
        if (playerBarPlay.getVisibility() != View.VISIBLE) {
            playerBarPlay.setVisibility(View.VISIBLE);
        }
    }

    public void showLiveState() {
        // Shows the live row with an icon that matches PlayerManager.isPlaying and hides the
        // normal row; the icon choice matches the live play/pause click handler in init.
        isLiveState = true;
        playerBarLivePlayRl.setVisibility(VISIBLE);
        if (PlayerManager.getInstance().isPlaying()) {
            playerBarLivePlayPause.setImageResource(R.drawable.ic_player_bar_pause_normal);
        } else {
            Drawable drawable = ResUtil.getDrawable(R.drawable.playerbar_play);
            playerBarLivePlayPause.setImageDrawable(drawable);
        }
        playerBarPlayRl.setVisibility(GONE);
    }

    //设置上一首icon状态
    @Override
    public void setPrevState(boolean enable) {
        // The collect button's activated state follows the previous button's, so both look enabled
        // or disabled together.
        playerBarPrevious.setActivated(enable);
        playerBarCollect.setActivated(enable);
    }

    //设置下一首icon状态
    @Override
    public void setNextState(boolean enable) {
        playerBarNext.setActivated(enable);
    }

    //设置播放器按钮状态
    public void setPlayerAndPauseBtnState(boolean enable) {
        playerBarPlay.setEnabled(enable);
    }

    @Override
    public void setEnabled(boolean enable) {
        // Besides the View flag, this sets the play, previous, collect and next buttons' state and
        // blanks the title and subtitle for either value of enable, so re-enabling leaves empty
        // texts until the next updateInfo.
        super.setEnabled(enable);
        setPlayerAndPauseBtnState(enable);
        setPrevState(enable);
        setNextState(enable);
        updateProgress(0);
        playerBarTitle.setText("");
        playerBarSubTitleText.setText("");
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void showError(int errorMsgId) {
        // Returns early when isNetworkAvailableShowToast reports no network, so the specific error
        // is never shown while offline.
        if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), true)) {
            return;
        }
        // With network, a flavor-provided MessageNotifier shows the message when one exists;
        // otherwise ToastUtil shows the resource directly.
        MessageNotifier messageNotifier = (MessageNotifier) FlavorImplLoader.newImpl("KRadioToastImpl");
        if (messageNotifier != null) {
            messageNotifier.showMessage(0, getContext(), getResources().getString(errorMsgId));
        } else {
            ToastUtil.show(getContext(), errorMsgId);
        }
    }

    /**
     * Calls showNormalState, so each updateInfo, updateBroadcastErrorInfo and showPlayBarType call
     * sets isLiveState back to false until showLiveState runs again.
     */
    private void setPlayerUi(int modulename) {
        Log.i("PlayStatus", "showNormalState");
        showNormalState();
    }

    /**
     * 根据广播内容，判断直播状态，设置相应的icon
     * @param flagType flag类型
     */
    private void setFlag(@PlayerHelper.FlagType int flagType) {
        // Flag 0 hides the corner badge, 1 shows the living icon and 2 the playback icon; any
        // other value leaves the badge as it was.
        switch (flagType) {
            case 0:
                if (playerBarLiveFlag.getVisibility() == View.VISIBLE) {
                    playerBarLiveFlag.setVisibility(View.GONE);
                }
                break;
            case 1:
                setLivingFlag();
                break;
            case 2:
                setPlaybackFlag();
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void setLivingFlag() {
        playerBarLiveFlag.setImageResource(R.drawable.ic_live_s);
        if (playerBarLiveFlag.getVisibility() != View.VISIBLE) {
            playerBarLiveFlag.setVisibility(View.VISIBLE);
        }
    }

    private void setPlaybackFlag() {
        playerBarLiveFlag.setImageResource(R.drawable.ic_playback_s);
        if (playerBarLiveFlag.getVisibility() != View.VISIBLE) {
            playerBarLiveFlag.setVisibility(View.VISIBLE);
        }
    }

    //获取订阅状态
    public boolean getSubscribeState() {
        return playerBarCollect.isSelected();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the host activity's lifecycle, so the observer added in addLifeObs follows the
        // activity, not this view; the context must be an AppCompatActivity or the cast throws.
        Context context = getContext();
        return ((AppCompatActivity) context).getLifecycle();
    }

    /**
     * 更新直播流副标题
     *
     * @param playItem 正在播放的音频
     */
    protected void updateLiveStreamSubTitle(PlayItem playItem) {
        // Shows only the item title plus a status tag. switchLiveState sets the tag text, colours
        // and corner flag for status 1 and 3; any other status leaves the sub-tag as an earlier
        // item left it.
        playerBarTitle.setText(playItem.getTitle());
        ViewUtils.setVisibilityIfChanged(playerBarVerticalLine, GONE);
        ViewUtils.setVisibilityIfChanged(playerBarTimeText, GONE);
        ViewUtils.setVisibilityIfChanged(playerBarSubTitleText, GONE);
        switchLiveState(playItem.getStatus());
    }

    /**
     * 更新副标题
     *
     * @param playItem 正在播放的广播
     */
    protected void updateSubTitle(PlayItem playItem) {
        // An item that is not a RadioPlayItem returns before any view is touched, so the bar keeps
        // whatever texts and visibility the previous item left.
        if (!(playItem instanceof RadioPlayItem)) {
            return;
        }
        RadioPlayItem radioPlayItem = (RadioPlayItem) playItem;
        playerBarTitle.setText(formatTitle(playItem));
        String updateTime = radioPlayItem.getInfoData().getUpdateTime();
        String updateName = radioPlayItem.getRadioInfoData().getSubheadName();
        //显示电台副标签
        String radioSubTag = radioPlayItem.getRadioInfoData().getRadioSubTag();
        if (!StringUtils.isEmpty(radioSubTag)) {
            //去除空格或者全角空格
            String formatString = formatSubTag(radioSubTag);
            // formatSubTag returns null when only spaces remain; the tag is then hidden the same
            // way as a missing tag.
            if (!StringUtils.isEmpty(formatString)) {
                ViewUtils.setVisibilityIfChanged(playerBarSubTagText, VISIBLE);
                playerBarSubTagText.setText(formatString);
                playerBarSubTagText.setTextColor(ResUtil.getColor(R.color.player_radio_item_subtitle_text_color));
                playerBarSubTagText.setBackgroundResource(R.drawable.color_medium_line_radio_sub_title_tag_round_bg);
            } else {//空字符,不显示
                ViewUtils.setVisibilityIfChanged(playerBarSubTagText, GONE);
            }

        } else {//无副标签,不显示
            ViewUtils.setVisibilityIfChanged(playerBarSubTagText, GONE);
        }
        //如果是音乐类型，不显示更新时间
        if (PlayerManagerHelper.getInstance().isMusicCategory(playItem)) {
            // For music-category items only the sub-tag can stay visible. The divider, time and
            // subtitle are hidden, and the method returns before the time and name cases below.
            ViewUtils.setVisibilityIfChanged(playerBarVerticalLine, GONE);
            ViewUtils.setVisibilityIfChanged(playerBarTimeText, GONE);
            ViewUtils.setVisibilityIfChanged(playerBarSubTitleText, GONE);
            return;
        }

        // Of the blocks from here down, this one only hides the divider when either value is
        // empty. Of the next four, which test both present, name only, time only and neither,
        // exactly one runs.
        if (TextUtils.isEmpty(updateTime)
                || TextUtils.isEmpty(updateName)) {
            playerBarVerticalLine.setVisibility(GONE);
        }

        //有time
        if (!
                (TextUtils.isEmpty(updateTime)
                        || TextUtils.isEmpty(updateName))) {
            //如果不是音乐类型的
            if (PlayerManagerHelper.getInstance().isMusicCategory(playItem) == false) {
                // With both values present, the divider, the relative time and the subheading are
                // all shown. Long.parseLong throws NumberFormatException if updateTime is not a
                // plain integer string.
                playerBarVerticalLine.setVisibility(VISIBLE);
                playerBarTimeText.setText(TimeFormatter.formatRelativeTime(getContext(),
                        Long.parseLong(updateTime)));
                playerBarSubTitleText.setText(updateName);
                playerBarTimeText.setVisibility(VISIBLE);
                playerBarSubTitleText.setVisibility(VISIBLE);
            } else {

                playerBarVerticalLine.setVisibility(GONE);
                playerBarTimeText.setText(updateName);
                playerBarTimeText.setVisibility(VISIBLE);
                playerBarSubTitleText.setVisibility(GONE);
            }

        }

        //有name 没有time
        if (TextUtils.isEmpty(updateTime)
                && !TextUtils.isEmpty(updateName)) {
            // With a name but no time, the name is written into the time view and the subtitle
            // view is hidden, so the name takes the place of the time.
            playerBarTimeText.setText(updateName);
            playerBarTimeText.setVisibility(VISIBLE);
            playerBarSubTitleText.setVisibility(GONE);
        }

        //有time 没有name
        if (!TextUtils.isEmpty(updateTime)
                && TextUtils.isEmpty(updateName)) {
            // With a time but no name, a non-music item shows the relative time in the time view
            // and a music item shows an empty one; either way the subtitle view is hidden.
            if (PlayerManagerHelper.getInstance().isMusicCategory(playItem) == false) {
                playerBarTimeText.setText(TimeFormatter.formatRelativeTime(getContext(),
                        Long.parseLong(updateTime)));
            } else {
                playerBarTimeText.setText(null);
            }

            playerBarTimeText.setVisibility(VISIBLE);
            playerBarSubTitleText.setVisibility(GONE);
        }

        //都没有
        if (TextUtils.isEmpty(updateTime)
                && TextUtils.isEmpty(updateName)) {
            // With neither value, both lines are hidden; the divider was already hidden by the
            // first check.
            playerBarTimeText.setVisibility(GONE);
            playerBarSubTitleText.setVisibility(GONE);
        }


    }

    /**
     * 切换直播、回播状态
     *
     * @param state 要切换的状态
     */
    private void switchLiveState(int state) {
        // Status 1 shows the living tag, its colours and the living flag, and status 3 the
        // playback tag and flag; any other status changes nothing.
        switch (state) {
            case 1: {
                ViewUtils.setVisibilityIfChanged(playerBarSubTagText, VISIBLE);
                playerBarSubTagText.setText(R.string.state_living);
                playerBarSubTagText.setTextColor(ResUtil.getColor(R.color.live_tag_bg_color));
                playerBarSubTagText.setBackgroundResource(R.drawable.live_tag_bg);
                setLivingFlag();
            }
            break;
            case 3: {
                ViewUtils.setVisibilityIfChanged(playerBarSubTagText, VISIBLE);
                playerBarSubTagText.setText(R.string.state_playback);
                playerBarSubTagText.setTextColor(ResUtil.getColor(R.color.playback_tag_bg_color));
                playerBarSubTagText.setBackgroundResource(R.drawable.playback_tag_bg);
                setPlaybackFlag();
            }
        }

    }

    /**
     * 去除空格
     *
     * @param string 需要处理的字符串
     * @return 处理后的字符串
     */
    private String formatSubTag(String string) {
        // Every ASCII space and every full-width space is removed, then other whitespace at the
        // ends is trimmed. For example, "AB CD" becomes "ABCD" and is returned as is, while
        // "ABCDEFGHIJ" becomes "ABCDEFGH" joined with "...". A string that ends up empty gives
        // null.
        string = string.replace(" ", "");
        string = string.replace("　", "");
        string = string.trim();

        if (StringUtils.isEmpty(string)) {
            return null;
        }
        if (string.length() <= MAX_SUB_TAG_LEN) {
            return string;
        }
        string = string.substring(0, MAX_SUB_TAG_LEN);
        return StringUtils.join(string, SUB_TAG_REPLACE_STRING);
    }

    /**
     * 格式化标题
     *
     * @param playItem 需要格式化标题的播放项
     * @return 标题
     */
    private String formatTitle(PlayItem playItem) {
        // A RadioPlayItem shows its subheading name when it is in the music category and its main
        // title name otherwise; any other item keeps getTitle.
        String title = playItem.getTitle();
        if (playItem instanceof RadioPlayItem) {
            RadioPlayItem radioPlayItem = (RadioPlayItem) playItem;
            String mainName = radioPlayItem.getRadioInfoData().getMainTitleName();
            if (PlayerManagerHelper.getInstance().isMusicCategory(playItem)) {
                title = radioPlayItem.getRadioInfoData().getSubheadName();
            } else {
                title = mainName;
            }
        }
        return title;
    }

    /**
     * Does nothing until the player reports a successful init. It then re-renders the current item
     * and picks the play or pause look from isPlayingNonAd alone; unlike resetPlayerBarState, it
     * does not check isTempTaskRunning.
     */
    public void skinUpdateBtn() {
        if (PlayerManager.getInstance().isPlayerInitSuccess()) {
            updateInfo(1, PlayerManager.getInstance().getCurPlayItem());
            if (PlayerManagerHelper.getInstance().isPlayingNonAd()) {
                showPlayState();
            } else {
                showPauseState();
            }
        }
    }

    /**
     * 是否显示AI电台负反馈
     *
     * @param isShow 是否显示
     */
    private void showOrHideAiRadioMinusFeedback(boolean isShow) {
        // In this class it is only called with false, from setBroadcastIcons.
        if (isShow) {
            ViewUtils.setVisibilityIfChanged(mAiRadioMinusFeedbackView, VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(mAiRadioMinusFeedbackView, GONE);
        }
    }

    /**
     * 是否显示收藏
     *
     * @param isShow 是否显示收藏
     */
    private void showOrHideCollect(boolean isShow) {
        // The collect button shows only when it is requested and the play list info does not have
        // getNoSubscribe() == 1; missing play list info counts as subscribable. For example,
        // isShow true with getNoSubscribe() returning 1 hides it.
        boolean canSubscribe = !(PlayerManager.getInstance().getPlayListInfo() != null
                && PlayerManager.getInstance().getPlayListInfo().getNoSubscribe() == 1);
        if (isShow && canSubscribe) {
            ViewUtils.setVisibilityIfChanged(playerBarCollect, VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(playerBarCollect, GONE);
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // A rotation is handled in place: the activity text, activity width, button margins and
        // title size are all reapplied for the new orientation.
        super.onConfigurationChanged(newConfig);
        showAccordingToScreen(ResUtil.getOrientation());
    }

    /**
     * 进度条是否可用
     *
     * @param enable 可用,不可用
     */
    @Override
    public void setProgressEnabled(boolean enable) {
        playerBarProgress.setEnabled(enable);
    }

    @Override
    public void updateBroadcastErrorInfo() {
        // Looks up the broadcast at the helper's current index and shows its name and image. It
        // also clears the subtitle, hides the sub-tag and forces flag 1, the living icon. A null
        // lookup leaves the bar unchanged.
        int broadcastIndex = PlayerManagerHelper.getInstance().getBroadcastIndex();
        BroadcastRadioSimpleData data = PlayerManagerHelper.getInstance().getBroadcast(broadcastIndex);
        if (data == null) {
            return;
        }

        String title = data.getName();
        String coverUrl = data.getImg();

        playerBarTitle.setText(title);
        playerBarSubTitleText.setText("");
        com.pelvolio.kradio.lib.utils.imageloader.ImageLoader.getInstance()
                .loadImageWithPlaceholder(getContext(), coverUrl, playerBarCover, ResUtil.getDrawable(R.drawable.media_default_pic));
        setPlayerUi(11);
        ViewUtils.setVisibilityIfChanged(playerBarSubTagText, GONE);
        setFlag(1);
    }

    @Override
    public void showPlayBarType() {
        // Returns without change when no item is loaded; otherwise it passes the item's type to
        // setPlayerUi.
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        if (curPlayItem == null) {
            return;
        }
        setPlayerUi(curPlayItem.getType());
    }

    @Override
    public Activity getRootActivity() {
        // mContext is the context given to the constructor, so this cast needs that context to be
        // an Activity.
        return (Activity) mContext;
    }

    /**
     * Synchronized on this bar. It is called from onAttachedToWindow and onConfigurationChanged,
     * when the layout params set at inflation are in place. Landscape gets the activity_name text
     * and button mode 0; any other orientation gets activity_name2 and mode 1.
     */
    protected synchronized void showAccordingToScreen(int orientation) {
        IntProvider intProvider = (IntProvider) FlavorImplLoader.newImpl("KRadioPlayerBarHeightImpl");
        if (intProvider != null) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // The flavor provider returns a dimension resource id, which is turned into pixels and
            // written straight into the existing layout params.
            layoutParams.height = ResUtil.getDimenPixelSize(intProvider.getValue());
        }
        Log.i("playerbar", "showAccordingToScreen");

        player_bar_activty_tv.setText(orientation == Configuration.ORIENTATION_LANDSCAPE ? R.string.activity_name : R.string.activity_name2);
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) playerBarActivity.getLayoutParams();
        constraintLayoutParams.width = ResUtil.getDimenPixelSize(R.dimen.default_play_bar_activity_w);
        playerBarActivity.setLayoutParams(constraintLayoutParams);
        setPlayerBarButtonMargin(orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1);
    }

    /**
     * Replaces the default home action installed in init, which calls onBackPressed; when there is
     * no home button it only logs.
     */
    public void setPlayerBarHomeListener(OnClickListener listener) {
        if (playerBarHome != null) {
            playerBarHome.setOnClickListener(listener);
        } else {
            Log.i(TAG, "playerBarHome:" + playerBarHome);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNextIsNotLiving(PlayStateEvent playStateEvent) {
        // Runs on the main thread for every PlayStateEvent without reading the event's fields. It
        // re-renders the player's current item and then rebuilds the play/pause look.
        updateInfo(1, PlayerManager.getInstance().getCurPlayItem());
        resetPlayerBarState();
    }

    private void resetPlayerBarState() {
        PlayerManagerHelper playerHelper = PlayerManagerHelper.getInstance();
        Log.i(TAG, "Player: isPlaying = " + playerHelper.isPlayingNonAd());
        Log.i(TAG, "Player: isPlayingClock = " + playerHelper.isTempTaskRunning());
        // The play look is shown only when isPlayingNonAd is true and isTempTaskRunning is false.
        // Every other combination shows the paused look; for example, playing with the temp task
        // running shows paused.
        if (playerHelper.isPlayingNonAd() && !playerHelper.isTempTaskRunning()) {
            showPlayState();
        } else {
            showPauseState();
        }
    }
}
