/*
 * Runs the horizontal radio player page: it shows the title, the cover with a reflection, the
 * subscribe button, a live-program card, the play list and purchase buttons, and it keeps them in
 * step with PlayerManager callbacks, LiveStateManager live events and user login events.
 * RadioPlayerPresenter does the loading and reports back through the RadioPlayerView methods
 * implemented here. The inflated layout is wrapped in a DragLayer, so a long press on the playing
 * item or on the live card starts a drag that seeks playback. radioId, playType and currentItem
 * are shared by the refresh, listener-registration and release paths. onCreate must build the drag
 * controller before the view attaches its long-click listener, and playback set-up waits until
 * there is a current item.
 */
package com.pelvolio.kradio.player.ui.horizontal;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.arch.lifecycle.Lifecycle;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.pelvolio.ad.expose.AdvertisingImager;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.common.VipBadgeHelper;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.helper.SubscribeHelper;
import com.pelvolio.kradio.common.crypto.ThreadUtils;
import com.pelvolio.kradio.common.widget.RadioPlayerImageAnimLayout;
import com.pelvolio.kradio.component.ComponentCallback2;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.Active;
import com.pelvolio.kradio.lib.base.callback.EmptyChecker;
import com.pelvolio.kradio.lib.base.callback.LayoutBinder;
import com.pelvolio.kradio.lib.base.callback.RangeProvider;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.pay.listener.AlbumPayListener;
import com.pelvolio.kradio.pay.listener.AudioPayListener;
import com.pelvolio.kradio.pay.listener.VipPayListener;
import com.pelvolio.kradio.pay.PayManager;
import com.pelvolio.kradio.pay.model.PayResult;
import com.pelvolio.kradio.player.drag.DragController;
import com.pelvolio.kradio.player.drag.DragData;
import com.pelvolio.kradio.player.drag.DragLayer;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.intercept.HintInterceptManager;
import com.pelvolio.kradio.player.radiolive.LiveLifecycleListener;
import com.pelvolio.kradio.player.radiolive.LiveStateManager;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.ui.horizontal.player.presenter.RadioPlayerPresenter;
import com.pelvolio.kradio.player.ui.horizontal.player.presenter.RadioPlayerView;
import com.pelvolio.kradio.player.ui.horizontal.widget.AIRadioPlusFeedbackView;
import com.pelvolio.kradio.player.ui.horizontal.widget.RadioLiveItemView;
import com.pelvolio.kradio.player.ui.horizontal.widget.RadioPlaySourceFoundView;
import com.pelvolio.kradio.player.ui.mvp.PlayerBasePresenter;
import com.pelvolio.kradio.player.ui.widget.RadioPlayListContent;
import com.pelvolio.kradio.player.utils.PlayCountFormatter;
import com.pelvolio.kradio.player.utils.PlayStateCache;
import com.pelvolio.kradio.player.utils.PlayerFragmentHelper;
import com.pelvolio.kradio.player.utils.RadioLiveInfoCache;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.logic.model.item.AlbumPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.LiveStreamPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.utils.BitmapUtils;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 电台播放页面view
 */

public class RadioPlayerFragment extends BaseFragment
        implements RadioPlayerView {

    @BindView(R.id.ai_radio_plus_feedback)
    AIRadioPlusFeedbackView mAiRadioPlusFeedbackView;

    @BindView(R.id.iv_back)
    ImageView mBackView;
    /**
     * Live-program card. Its tag holds the RadioLiveInfo currently shown; showLiveTitle and
     * liveListener set that tag, and the click, long-click, progress and refresh paths all read it
     * back.
     */
    @BindView(R.id.radio_live_item)
    RadioLiveItemView mClLive;
    /**
     * Cover animation layer. animateImage collapses or expands it on a track change, and
     * setupImageAnimation sizes its views to the measured cover width.
     */
    @BindView(R.id.rpial_image_mask)
    RadioPlayerImageAnimLayout mImageAnimLayout;
    @BindView(R.id.guide_line)
    public Guideline mLandGuideLine;
    @BindView(R.id.play_list)
    public RadioPlayListContent mPlayListView;
    @BindView(R.id.title_line)
    public View mPlayerTitleLine;
    @BindView(R.id.tv_title)
    TextView mPlayerTitleText;
    @BindView(R.id.guide_line_port)
    Guideline mPortGuideLine;
    @BindView(R.id.iv_program)
    ImageView mProgramImage;
    @BindView(R.id.fragment_player_radio_role)
    RadioPlaySourceFoundView mRadioPlaySourceFoundView;
    @BindView(R.id.iv_bjt)
    ImageView mRadioPlayerBackground;
    /**
     * End colour of the gradient that BitmapUtils.createReflection blends into the cover
     * reflection. Both the default cover and every loaded cover use it.
     */
    @BindColor(com.edog.car.R.color.color_one_key)
    int mReflectionEndColor;
    /**
     * Start colour of that reflection gradient, paired with mReflectionEndColor.
     */
    @BindColor(com.edog.car.R.color.color_white_10_transparent)
    int mReflectionStartColor;
    @BindView(R.id.cl_root)
    ConstraintLayout mRootLayout;
    @BindView(R.id.layout_subscribe)
    View mSubscribeLayout;
    @BindView(R.id.tv_subscribe_number)
    TextView mSubscribeNumberText;
    @BindView(R.id.tv_subscribe)
    TextView mSubscribeText;
    @BindView(R.id.iv_top_icon)
    ImageView mTopIcon;
    @BindView(R.id.total_number)
    public TextView mTotalNumberText;
    @BindView(R.id.tv_live)
    TextView mTvLiveFlag;
    @BindView(R.id.tv_live_title)
    TextView mTvLivetitle;
    /**
     * Purchase button. showPayInfo shows it as a VIP or album button, or hides it; showPlayerInfo
     * hides it for live content.
     */
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Play-list indices compared by animateImage. lastPosition takes the old currentPosition each
     * time, and onViewCreated seeds currentPosition so the first comparison has a baseline.
     */
    private int lastPosition;
    private int currentPosition;
    @BindView(R.id.vip_icon)
    ImageView vip_icon;
    /**
     * One-shot listener used only when no item is current at view creation. It waits for the first
     * playing event and then runs initPlayback.
     */
    private BasePlayStateListener onceStateListener;

    /**
     * Gate for showSubscribeNumberAnim; while it is false, the follower-count animation returns
     * without running.
     */
    private boolean numberAnimEnabled = false;

    /**
     * Radio id captured when playback info is refreshed. refreshDataAsync compares it with the
     * current radio to detect a switch, and live listeners are added and removed under this id.
     */
    private long radioId;
    /**
     * Type of the current play item captured with radioId. Type 0 triggers pay-info loading, and
     * types 3 or 61 register the live lifecycle listener.
     */
    private int playType;

    private PlayerFragmentHelper playerHelper;

    /**
     * Last subscribe state passed to updateSubscribeState. While it is true, the follower-count
     * animation is suppressed.
     */
    private boolean subscribed;

    /**
     * Created in onCreate and attached to dragLayer in onViewCreated, once the layer exists.
     */
    private DragController dragController;

    /**
     * Root view returned by onCreateView. Drags are drawn on it, and its width is the reference
     * for a drag's scale.
     */
    private DragLayer dragLayer;
    /**
     * Long-click handler built by initDragLongClick. It is shared by the play list items and the
     * live card.
     */
    private View.OnLongClickListener longClickListener;
    /**
     * Item last reported as preparing, or the current item at view creation. It is the item used
     * for the cover URL and for pay requests.
     */
    private PlayItem currentItem;

    /**
     * Observer for "UserComponent" events. It is added in initListeners and removed in
     * onDestroyView.
     */
    private DynamicComponent userObserver;

    // 多窗口模式下的布局定制
    private LayoutBinder layoutBinder;

    /**
     * Pay listeners are kept in fields so that releaseOnDestroy can drop them, and clicks replace
     * albumPayListener with a new instance.
     */
    private AlbumPayListener albumPayListener;
    private AlbumPayListener albumPayListenerExtra;
    private VipPayListener vipPayListener;
    private AudioPayListener audioPayListener;
    /**
     * Only released here. releaseOnDestroy removes it from HintInterceptManager when it is set.
     */
    private HintInterceptManager.InterceptListener interceptListener;

    /**
     * Reopens the broadcast player for this fragment whenever the play list changes. It is
     * registered in onViewCreated and removed in releaseOnDestroy.
     */
    private IPlayListStateListener playListListener = new IPlayListStateListener() {


        @Override
        public void onPlayListChange(List<PlayItem> playList) {
            BroadcastJumpManager.getInstance().openBroadcastPlayer(RadioPlayerFragment.this, 0);
        }

        // List-change errors get no handling here.
        @Override
        public void onPlayListChangeError(int i) {

        }
    };

    /**
     * Delegates to buildPresenter, so a subclass can supply a different RadioPlayerPresenter
     * through that protected factory.
     */
    @Override
    protected IPresenter createPresenter() {
        return buildPresenter();
    }

    public static RadioPlayerFragment newInstance() {
        return new RadioPlayerFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout
                .fragment_player_radio_horizontal;
    }

    /**
     * Building the drag controller here also builds longClickListener. initView attaches that
     * listener to the play list, and initView runs after onCreate in the view-creation lifecycle.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDragController();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout and binds views. The result is then nested inside a
        // DragLayer, and that layer becomes the fragment's root, so drags can be drawn above the
        // whole page.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        dragLayer = new DragLayer(getContext());
        dragLayer.addDragView(root);
        return dragLayer;
    }

    protected RadioPlayerPresenter buildPresenter() {
        return new RadioPlayerPresenter(this);
    }

    @Override
    public void initView(View view) {
        // Multi-window layout customisation comes from a flavor implementation and may be null.
        // Every later use checks for null first.
        layoutBinder = (LayoutBinder) FlavorImplLoader.getSharedImpl("KradioMultiWindowImpl");

        playerHelper = new PlayerFragmentHelper();
        // The cast holds because createPresenter builds a RadioPlayerPresenter.
        playerHelper.setPresenter((PlayerBasePresenter) mPresenter);
        mPlayListView.show();

        mPlayListView.setTopIcon(mTopIcon);
        mPlayListView.setOnItemLongClickListener(longClickListener);

        String quarterStr = getString(R.string.quarter_str);
        // The subscribe label is built from a format string, with the quarter string filling both
        // of its placeholders.
        String str = getString(R.string.subscribe_str, quarterStr, quarterStr);
        mSubscribeText.setText(str);

        // 按渠道配置调整订阅按钮的上边距
        Active modifyActive = (Active) FlavorImplLoader.getSharedImpl("KRadioPlayPageModifyImpl");
        // When the flavor hook exists and is active, the subscribe button's top margin is replaced
        // with the y30 dimension.
        if (modifyActive != null && modifyActive.isActive()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSubscribeLayout
                    .getLayoutParams();

            layoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y30);
            mSubscribeLayout.setLayoutParams(layoutParams);
        }
        // Listeners are wired before the first progress refresh, so the live card and the list are
        // ready to respond.
        initListeners();
        refreshPlayProgress();

    }

    /**
     * Builds the drag controller together with its seek callback, then the long-click listener
     * that starts drags.
     */
    private void initDragController() {
        dragController = new DragController();
        // Runs when a drag ends with a target progress. It seeks, reports the seek, stores the
        // position on the item, and updates whichever progress view belongs to the item type.
        dragController.setDragListener((itemInfo, progress) -> {
            PlayerManager playerManager = PlayerManager.getInstance();
            // If the track changed while the drag was in progress, the drop is ignored, so the new
            // item is never seeked to an old item's position.
            if (playerManager.getCurPlayItem().getAudioId() != itemInfo.audioId) {
                return;
            }
            PlayerManagerHelper.getInstance().seekTo(progress);
            ReportManager.reportTriple("5", "5", String.valueOf(progress));
            PlayItem playItem = playerManager.getCurPlayItem();
            // Storing the position on the item lets later reads such as refreshPlayProgress show
            // the dropped position before the next progress callback arrives.
            playItem.setPosition(progress);
            // Live streams update the live card using the duration captured when the drag started.
            // Other items update the play list using the item's own duration.
            if (playItem.getType() == PlayerConstants.RESOURCES_TYPE_LIVE_STREAM) {
                //直播
                mClLive.updateProgress(progress, itemInfo.duration);
            } else {
                if (mPlayListView != null) {
                    mPlayListView.updateProgress(progress, playItem.getDuration());
                }
            }
        });
        initDragLongClick();
    }

    /**
     * Redraws progress for the current item. A live stream updates the card only when its status
     * is 3; any other item updates the play list.
     */
    private void refreshPlayProgress() {
        PlayerManager manager = PlayerManager.getInstance();
        PlayItem curItem = manager.getCurPlayItem();
        if (curItem instanceof LiveStreamPlayItem) {
            //直播
            int status = curItem.getStatus();
            if (status == 3) {
                mClLive.updateProgress(curItem.getPosition(), curItem.getDuration());
            }
        } else if (mPlayListView != null && curItem != null) {
            mPlayListView.updateProgress(curItem.getPosition(), curItem.getDuration());
        }
    }

    /**
     * Re-renders the highlighted play-list row, so it reflects the playing or paused state.
     */
    private void refreshPlayList() {
        if (mPlayListView != null) {
            mPlayListView.refreshCurrentHolder();
        }
    }

    /**
     * The listener returns true in every case, so a long press is always consumed even when no
     * drag starts.
     */
    private void initDragLongClick() {
        longClickListener = view -> {
            PlayItem playItem;
            int position;
            int duration;
            // On the live card, a drag is allowed only when a podcast item is playing, the card
            // holds live info, and that info is the current program. Its status must also be 3 or
            // 0.
            if (view instanceof RadioLiveItemView) {
                RadioLiveInfo radioLiveInfo = (RadioLiveInfo) mClLive.getTag();
                if (!isPodcastPlaying() || radioLiveInfo == null || !isCurrentLive(
                        radioLiveInfo)) {
                    return true;
                }
                if (radioLiveInfo.getStatus() == 3 || radioLiveInfo.getStatus() == 0) {
                    PlayerManager manager = PlayerManager.getInstance();
                    playItem = manager.getCurPlayItem();
                    position = playItem.getPosition();
                    duration = playItem.getDuration();
                } else {
                    return true;
                }
            } else {
                // Play-list rows carry their PlayItem as the view tag. Only the row matching the
                // playing audio id can be dragged, and it uses the live position and duration of
                // the current item.
                Object object = view.getTag();
                playItem = (PlayItem) object;
                PlayerManager manager = PlayerManager.getInstance();
                PlayItem curItem = manager.getCurPlayItem();
                if (playItem == null || curItem == null) {
                    return true;
                }
                if (playItem.getAudioId() != curItem.getAudioId()) {
                    return true;
                }
                position = curItem.getPosition();
                duration = curItem.getDuration();
            }
            DragData itemInfo = new DragData();
            itemInfo.audioId = playItem.getAudioId();
            itemInfo.originView = view;
            // The drag scale is the view width over the layer width. For example, a 400 px row in
            // a 1600 px layer gives a scale of 0.25.
            itemInfo.scale = (float) view.getWidth() / dragLayer.getWidth();
            itemInfo.progress = position;
            itemInfo.duration = duration;
            int[] locations = new int[2];
            view.getLocationOnScreen(locations);
            // Only the x coordinate on screen is kept as the origin.
            itemInfo.originViewInWindow = locations[0];
            dragController.startDrag(getContext(), dragLayer, itemInfo);
            return true;
        };
    }

    /**
     * Shows the album follower count, formatted by PlayCountFormatter. It is skipped when the
     * flavor checker exists and reports non-empty, and when the current item is not an album.
     */
    private void refreshSubscribeCount() {
        PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
        EmptyChecker checker = (EmptyChecker) FlavorImplLoader.getSharedImpl("KRadioSubscribeNumImpl");
        if (checker != null && !checker.isEmpty()) {
            return;
        }
        if (playItem != null && playItem.getType() == PlayerConstants.RESOURCES_TYPE_ALBUM) {
            AlbumPlayItem mAlbumPlayItem = (AlbumPlayItem) playItem;
            String format = getContext().getString(
                    R.string.player_title_subscribed_num_joint_str);
            long followedNum = mAlbumPlayItem.getAlbumInfoData().getFollowedNum();
            String followedNumString = PlayCountFormatter.formatCount(getContext(), followedNum);
            String text = StringUtils.format(format, followedNumString);
            showSubscribeNumberAnim(text);
        }
    }

    private void initListeners() {

        // 退出按钮
        mBackView.setOnClickListener(v -> {
            // Repeated taps in quick succession on the same view id are dropped.
            if (ClickUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            pop();
        });

        // 订阅按钮
        mSubscribeLayout.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            Log.i("RadioPlayerFragment", "initListener: ");
            // Subscribes or unsubscribes, or leads to login first, depending on what playerHelper
            // decides.
            playerHelper.subscribeOrLogin(v, (PlayerBasePresenter) mPresenter, this);
        });


        // 直播按钮
        mClLive.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                return;
            }
            // The tag is set by showLiveTitle or liveListener before the card is shown. The card
            // is converted to a play item to read its status.
            RadioLiveInfo liveInfo = (RadioLiveInfo) mClLive.getTag();
            PlayItem playItem = liveInfo.toPlayItem("2");
            int status = playItem.getStatus();
            // Status 2 is the state updateLiveState shows as playback generating, so a tap then
            // does nothing.
            if (status == 2) {
                return;
            }
            PlayerManager playerManager = PlayerManager.getInstance();
            // The live item is started only when nothing is playing or a different program is
            // playing. Its info is first cached under its radio id.
            if (!playerManager.isPlaying() || !isCurrentLive((RadioLiveInfo) mClLive.getTag())) {
                RadioLiveInfoCache.getInstance()
                        .putInfo(playItem.getRadioId(), (RadioLiveInfo) mClLive.getTag());
                PlayItem item = playerManager.getCurPlayItem();
                // The live item takes the radio name of whatever is playing now, so the title
                // stays the same after the switch.
                if (item != null) {
                    ((LiveStreamPlayItem) playItem).getRadioInfoData().setRadioName(item.getRadioName());
                    PlayerLogUtil
                            .log(getClass().getSimpleName(),
                                    "insert living stream: RadioName = " + item.getRadioName());
                }
                PlayerManagerHelper.getInstance().startPlayItem(playItem);
            }
            // A program that is currently live also opens LiveComponent's fragment, passing the
            // live info and this fragment as context.
            if (playItem.isLiving()) {
                //直播中跳转到直播页面
                ComponentSession.builder("LiveComponent")
                        .setTag("startFragment")
                        .putParam("liveInfo",
                                ((RadioLiveInfo) mClLive.getTag()).toLiveInfo())
                        .putParam("context", this)
                        .build().clearCallback();
            }
        });
        mClLive.setOnLongClickListener(longClickListener);

        // Login and logout events reach RadioPlayerUserObserver from here until onDestroyView.
        userObserver = new RadioPlayerUserObserver();
        DynamicComponentObservers.addObserver("UserComponent", userObserver);

    }

    private void refreshPresenterPlayInfo() {
        ((RadioPlayerPresenter) mPresenter).refreshPlayInfo();
    }

    /**
     * Re-applies the visible live card's state. When the card's program is the one playing, it
     * also switches the page to the live flag and the live cover.
     */
    private void refreshLiveState() {
        if (mClLive == null || mClLive.getTag() == null) {
            return;
        }

        RadioLiveInfo liveInfo = (RadioLiveInfo) mClLive.getTag();
        if (mClLive.getVisibility() == View.VISIBLE && liveInfo != null) {
            updateLiveView(liveInfo);
            if (isCurrentLive(liveInfo)) {
                showPlayerInfo();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layer was created in onCreateView, so the controller can only be attached now.
        dragLayer.setupController(dragController);
        PlayerManager manager = PlayerManager.getInstance();
        // Seeds the index that animateImage compares against.
        currentPosition = manager.getPlayListCurrentPosition();
        currentItem = manager.getCurPlayItem();
        Drawable drawable = ResUtil.getDrawable(R.drawable.media_default_pic);
        // The default cover must be a BitmapDrawable for this cast. It gets the same reflection
        // treatment, with the same 0.108f factor, that loadCoverImage applies.
        Bitmap src = ((BitmapDrawable) drawable).getBitmap();
        Bitmap reflection = BitmapUtils.createReflection(src, 0.108f, mReflectionStartColor, mReflectionEndColor);
        mProgramImage.setImageBitmap(reflection);
        // With no current item, set-up is deferred to the first onPlayerPlaying. Otherwise
        // initPlayback runs straight away.
        if (currentItem == null) {
            if (onceStateListener == null) {
                onceStateListener = new BasePlayStateListener() {
                    @Override
                    public void onPlayerPlaying(PlayItem item) {
                        super.onPlayerPlaying(item);
                        Log.i("RadioPlayerFragment", "onPlayerPlaying " + item.getAudioId() + "--" + item
                                .getAlbumId());
                        // The listener removes itself first, so it fires only once.
                        PlayerManager.getInstance().removePlayControlStateCallback(onceStateListener);
                        Lifecycle.State currentState = getLifecycle().getCurrentState();
                        // The lifecycle check makes sure initPlayback is reached only while the
                        // fragment is at least CREATED.
                        if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            Log.i("RadioPlayerFragment",
                                    "#35232 onPlayerPlaying: currentState.isAtLeast("
                                            + "Lifecycle"
                                            + ".State"
                                            + ".CREATED)."
                            );
                            initPlayback();
                        }
                    }

                    @Override
                    public void onPlayerPaused(PlayItem item) {
                        super.onPlayerPaused(item);
                    }
                };
            }
            manager.addPlayControlStateCallback(onceStateListener);
        } else {
            initPlayback();
        }
        // Both run whether or not set-up was deferred. playListListener stays registered until
        // releaseOnDestroy.
        refreshSubscribeCount();
        manager.addPlayListControlStateCallback(playListListener);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("RadioPlayerFragment", "onResume");
        checkUserChange();
    }

    /**
     * If either the login state or the VIP state changed since the last check, the current radio
     * is restarted under the new account state.
     */
    private void checkUserChange() {
        UserManager userManager = UserManager.getInstance();
        boolean loinStateChange = userManager.checkLoginChanged();
        boolean vipStateChange = userManager.checkLoginStatusChanged();
        Log.i("RadioPlayerFragment", "loinStateChange:" + loinStateChange + " vipStateChange:" + vipStateChange);
        if (loinStateChange || vipStateChange) {
            replayAudioList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("RadioPlayerFragment", "onHiddenChanged:" + hidden);
        // Becoming visible re-checks the account, and being hidden skips any advertising image
        // that is showing.
        if (!hidden) {
            checkUserChange();
        }
        //页面隐藏时跳过广告
        if (hidden) {
            AdvertisingImager advertisingImager = AdvertisingManager.getInstance().getImager();
            if (advertisingImager != null) {
                advertisingImager.skip(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The one-shot listener is removed even if it already removed itself, which covers a view
        // destroyed before any playback started.
        if (onceStateListener != null) {
            Log.i("RadioPlayerFragment", "#35232 onDestroyView: removeIPlayerStateListener.");
            PlayerManager.getInstance().removePlayControlStateCallback(onceStateListener);
        }
        if (mPlayListView != null) {
            mPlayListView.onDetach();
        }
        // Per-view state is dropped before super, while the bound views are still available.
        PlayStateCache.getInstance().clear();
        DynamicComponentObservers.removeObserver("UserComponent", userObserver);
        super.onDestroyView();
    }

    /**
     * refreshPlayInfoData must run first, because it sets radioId and playType, which
     * registerListeners and the type-0 pay check read.
     */
    private void initPlayback() {
        refreshPlayInfoData();
        registerListeners();
        if (playType == 0) {
            loadAlbumPayInfo();
        }
    }

    /**
     * Requires a network and a current item whose album id parses as a long; a non-numeric id
     * throws NumberFormatException.
     */
    private void loadAlbumPayInfo() {
        if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), false)) {
            return;
        }
        ((RadioPlayerPresenter) mPresenter).loadPayInfo(
                Long.parseLong(PlayerManager.getInstance().getCurPlayItem().getAlbumId()));
    }

    /**
     * Requires a current item. It snapshots the radio id and type, shows the title, asks the
     * presenter for play info, loads the cover for non-podcast items, and then sets the subscribe
     * state, first to SubscribeHelper.enabled until the presenter reports.
     */
    private void refreshPlayInfoData() {
        radioId = playerHelper.getCurrentRadioId();
        playType = PlayerManager.getInstance().getCurPlayItem().getType();

        showPlayerTitle();

        refreshPresenterPlayInfo();

        if (!isPodcastPlayingNow()) {
            loadCover();
        }
        refreshSubscribeStatus();
        updateSubscribeState(SubscribeHelper.enabled);
    }

    /**
     * Posted through ThreadUtils. It always refreshes the live card and the cover, and when the
     * radio changed it re-snapshots radioId and playType and redoes the per-radio work.
     */
    private void refreshDataAsync() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                refreshLiveState();
                if (!isPodcastPlayingNow()) {
                    loadCover();
                }
                if (playerHelper.isOtherRadio(radioId)) {
                    if (playType == 0) {
                        loadAlbumPayInfo();
                    }
                    // The live listener is removed under the old radioId before that id is
                    // replaced, so the removal matches the earlier registration. It is then
                    // re-added under the new id.
                    if (playType == 3 || playType == 61) {
                        LiveStateManager.getInstance()
                                .removeLifecycleListener(radioId, liveListener);
                    }
                    radioId = playerHelper.getCurrentRadioId();
                    playType = PlayerManager.getInstance().getCurPlayItem().getType();
                    refreshPresenterPlayInfo();
                    if (playType == 3 || playType == 61) {
                        LiveStateManager.getInstance().addLifecycleListener(radioId, liveListener);
                    }
                    refreshSubscribeStatus();
                    showPlayerTitle();
                }
            }
        });
    }

    /**
     * Hides the live flag and loads the normal cover of currentItem. showPlayerInfo brings the
     * flag back for live content.
     */
    private void loadCover() {
        PlayerManagerHelper manager = PlayerManagerHelper.getInstance();
        String coverUrl = manager.getCoverUrl(currentItem);
        ViewUtils.setVisibilityIfChanged(mTvLiveFlag, View.GONE);
        loadCoverImage(coverUrl);
    }

    private void loadCoverImage(String coverUrl) {
        ImageLoader.getInstance()
                .loadImageWithCornerRadius(getContext(), coverUrl, 8, bitmap -> {
                    if (bitmap.isRecycled()) {
                        return;
                    }
                    Bitmap reflection = BitmapUtils.createReflection(bitmap, 0.108f, mReflectionStartColor, mReflectionEndColor);
                    if (reflection != null && mProgramImage != null) {
                        mProgramImage.setImageBitmap(reflection);
                    }
                });
    }

    /**
     * Shows the radio name, or the album title when the name is empty. For type 0 the item is
     * treated as an album, and the total count and the source view are also filled in. Type 4
     * always shows the my-subscription text.
     */
    private void showPlayerTitle() {
        PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
        if (playItem == null) {
            return;
        }
        Log.d("RadioPlayerFragment", "showPlayerTitle " + playItem.getRadioId() + "--" + playItem
                .getAlbumId() + "--" + playItem.getAlbumTitle());
        String title = playItem.getRadioName();
        if (StringUtils.isEmpty(title)) {
            title = playItem.getAlbumTitle();
        }
        if (mPlayerTitleText == null) {
            return;
        }
        switch (playItem.getType()) {
            case 0:
                mPlayerTitleText.setText(title);
                AlbumPlayItem item = (AlbumPlayItem) playItem;
                mTotalNumberText.setText(StringUtils.format(
                        getContext().getString(R.string.audio_total_num_str),
                        item.getAlbumInfoData().getCountNum()));
                mRadioPlaySourceFoundView.setTitleSourceData(playItem);
                break;
            case 4:
                mPlayerTitleText.setText(getContext().getString(R.string.my_subscription_str));
                break;
            default:
                mPlayerTitleText.setText(title);
        }
    }


    /**
     * Moving forward in the list collapses the cover layer, and any other move expands it, both
     * after 500 ms. For example, index 2 to 3 collapses, while 3 to 3 or 3 to 1 expands.
     */
    private void animateImage() {
        lastPosition = currentPosition;
        currentPosition = PlayerManager.getInstance().getPlayListCurrentPosition();
        if (currentPosition > lastPosition) {
            //collapse
            mHandler.postDelayed(() -> mImageAnimLayout.collapse(), 500L);
        } else {
            //expand
            mHandler.postDelayed(() -> mImageAnimLayout.expand(), 500L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any advertising image is skipped before listeners and pay state are released.
        AdvertisingImager advertisingImager = AdvertisingManager.getInstance().getImager();
        if (advertisingImager != null) {
            advertisingImager.skip(null);
        }
        releaseOnDestroy();
    }

    @Override
    public boolean onBackPressedSupport() {
        // The play list is released before the base class handles the back press.
        if (mPlayListView != null) {
            mPlayListView.release();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPlayListView.scheduleRefresh();
    }

    /**
     * After the orientation constraints are applied, the cover animation layer is re-measured.
     */
    @Override
    protected void showAccordingToScreen(int orientation) {
        super.showAccordingToScreen(orientation);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyPortraitLayout();
        } else {
            applyLandscapeLayout();
        }
        setupImageAnimation();
    }

    //重新播放当前电台
    private void replayAudioList() {
        Log.i("RadioPlayerFragment", "replayAudioList");
        radioId = playerHelper.getCurrentRadioId();
        playType = PlayerManager.getInstance().getCurPlayItem().getType();
        PlayerManagerHelper.getInstance().startPlay(String.valueOf(radioId), playType);
    }

    /**
     * Landscape layout: the title may hold 20 ems and the background is GONE. The guideline sits
     * at 38% unless the layout binder is active and supplies its own constraints.
     */
    private void applyLandscapeLayout() {
        mPlayerTitleText.setMaxEms(20);
        ConstraintSet set = new ConstraintSet();
        set.clone(mRootLayout);
        applyTitleLineLandscape(set);
        applyLiveLandscape(set);
        applyPlayListLandscape(set);
        applyCoverConstraint(set);
        applyBindConstraint(set);
        // When bindF returns true for this fragment, bindJ replaces the default guideline
        // percentage.
        if (layoutBinder != null && layoutBinder.bindF(this)) {
            layoutBinder.bindJ(this, set);
        } else {
            set.setGuidelinePercent(mLandGuideLine.getId(), 0.38f);
        }
        set.applyTo(mRootLayout);
        mRadioPlayerBackground.setVisibility(View.GONE);
    }

    private void applyPortraitLayout() {
        // INVISIBLE keeps the background's space in the layout, which GONE would remove. The title
        // is limited to 7 ems in portrait.
        mRadioPlayerBackground.setVisibility(View.INVISIBLE);
        mPlayerTitleText.setMaxEms(7);
        ConstraintSet set = new ConstraintSet();
        set.clone(mRootLayout);
        applyTitleLinePortrait(set);
        applyLivePortrait(set);
        applyPlayListPortrait(set);
        applyCoverPortrait(set);
        applyPortraitExtras(set);
        set.applyTo(mRootLayout);
    }

    /**
     * In landscape, the title line has a vertical bias of 0.16 in its constraints.
     */
    private void applyTitleLineLandscape(ConstraintSet set) {
        set.setVerticalBias(mPlayerTitleLine.getId(), 0.16f);
    }

    private void applyTitleLinePortrait(ConstraintSet set) {
        // An active layout binder replaces the default 0.066 vertical bias in portrait.
        if (layoutBinder != null && layoutBinder.bindF(this)) {
            layoutBinder.bindK(this, set);
        } else {
            set.setVerticalBias(mPlayerTitleLine.getId(), 0.066f);
        }
    }

    /**
     * ConstraintSet anchors used here are LEFT 1, RIGHT 2, TOP 3 and BOTTOM 4, with 0 meaning the
     * parent. clear removes every earlier constraint on the cover before it is rebuilt between the
     * parent's left edge and the guideline.
     */
    private void applyCoverConstraint(ConstraintSet set) {
        RangeProvider size = (RangeProvider) FlavorImplLoader.getSharedImpl("KRadioPlayerCoverImgHeightImpl");
        set.clear(mProgramImage.getId());
        set.connect(mProgramImage.getId(), 3, mPlayerTitleLine.getId(), 4,
                getResources().getDimensionPixelOffset(R.dimen.y77));
        // Without the flavor size provider, the cover is m260 by m294. Otherwise the provider's
        // max dimension is the width and its min dimension is the height.
        if (size == null) {
            set.constrainWidth(mProgramImage.getId(), getResources().getDimensionPixelOffset(R.dimen.m260));
            set.constrainHeight(mProgramImage.getId(), getResources().getDimensionPixelOffset(R.dimen.m294));
        } else {
            set.constrainWidth(mProgramImage.getId(),
                    getResources().getDimensionPixelOffset(size.getMax()));
            set.constrainHeight(mProgramImage.getId(),
                    getResources().getDimensionPixelOffset(size.getMin()));
        }
        set.connect(mProgramImage.getId(), 3, mPlayerTitleLine.getId(), 4, getResources()
                .getDimensionPixelOffset(R.dimen.player_play_program_image_top_margin));
        set.connect(mProgramImage.getId(), 1, 0, 1);
        set.connect(mProgramImage.getId(), 2, mLandGuideLine.getId(), 1);
    }

    /**
     * The portrait cover is m240 by m274, centred between the parent edges with an x50 margin on
     * each side, and sits y59 below the title line.
     */
    private void applyCoverPortrait(ConstraintSet set) {
        set.clear(mProgramImage.getId());
        set.constrainWidth(mProgramImage.getId(), getResources().getDimensionPixelOffset(R.dimen.m240));
        set.constrainHeight(mProgramImage.getId(), getResources().getDimensionPixelOffset(R.dimen.m274));
        set.connect(mProgramImage.getId(), 3, mPlayerTitleLine.getId(), 4,
                getResources().getDimensionPixelOffset(R.dimen.y59));
        set.connect(mProgramImage.getId(), 1, 0, 1,
                getResources().getDimensionPixelOffset(R.dimen.x50));
        set.connect(mProgramImage.getId(), 2, 0, 2,
                getResources().getDimensionPixelOffset(R.dimen.x50));
    }

    /**
     * In landscape the list fills the space from the bottom of the live card to the parent bottom,
     * and from the guideline to the right edge of the subscribe button.
     */
    private void applyPlayListLandscape(ConstraintSet set) {
        set.clear(mPlayListView.getId());
        set.connect(mPlayListView.getId(), 3, mClLive.getId(), 4);
        set.connect(mPlayListView.getId(), 4, 0, 4);
        set.connect(mPlayListView.getId(), 1, mLandGuideLine.getId(), 2);
        set.connect(mPlayListView.getId(), 2, mSubscribeLayout.getId(), 2);
    }

    private void applyPlayListPortrait(ConstraintSet set) {
        set.clear(mPlayListView.getId());
        set.connect(mPlayListView.getId(), 3, mClLive.getId(), 4);
        set.connect(mPlayListView.getId(), 1, 0, 1,
                getResources().getDimensionPixelOffset(R.dimen.x50));
        set.connect(mPlayListView.getId(), 2, mSubscribeLayout.getId(), 2);
        set.connect(mPlayListView.getId(), 4, 0, 4);
        // The layout binder, when present, can change the list's layout params directly. That
        // change is separate from the ConstraintSet applied afterwards.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPlayListView.getLayoutParams();
        if (layoutBinder != null) {
            layoutBinder.applyLayout(layoutParams);
        }
        mPlayListView.setLayoutParams(layoutParams);
    }

    private void applyLivePortrait(ConstraintSet set) {
        // Only the live card's top constraint is replaced. In portrait the card hangs below the
        // buy button with a y30 margin.
        set.clear(mClLive.getId(), 3);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mClLive
                .getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.y30);
        set.connect(mClLive.getId(), 3, tvBuy.getId(), 4);
    }

    private void applyBindConstraint(ConstraintSet set) {
        if (layoutBinder != null && layoutBinder.bindF(this)) {
            layoutBinder.bindL(this, set);
        }
    }

    private void applyLiveLandscape(ConstraintSet set) {
        // In landscape the live card hangs y52 below the title line.
        set.clear(mClLive.getId(), 3);
        set.connect(mClLive.getId(), 3, mPlayerTitleLine.getId(), 4,
                getResources().getDimensionPixelOffset(R.dimen.y52));
    }

    private void setupImageAnimation() {
        if (mProgramImage == null) {
            return;
        }
        // The pre-draw listener removes itself on the first frame in which both views are bound,
        // and then sizes the animation layer to the measured cover width. It always returns true,
        // so drawing continues.
        mProgramImage.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (mProgramImage == null || mImageAnimLayout == null) {
                            return true;
                        }
                        mProgramImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        mImageAnimLayout.layoutMagicViews(mProgramImage.getWidth());
                        mImageAnimLayout.requestLayout();
                        return true;
                    }
                });
        refreshLiveState();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // The page always animates, fading in on enter and out on exit, with the reverse for pop.
        boolean needAnim = true;
        Log.i("BaseFragment", "isNeedAnimation:" + needAnim);
        return new FragmentAnimator(R.anim.anim_fade_in, R.anim.anim_fade_out,
                R.anim.anim_fade_out, R.anim.anim_fade_in);
    }

    /**
     * Undoes registerListeners and onViewCreated using the last stored radioId and playType. It
     * also drops the pay and intercept listeners and clears every pay listener held by PayManager.
     */
    private void releaseOnDestroy() {
        if (playType == 3 || playType == 61) {
            LiveStateManager.getInstance().removeLifecycleListener(radioId, liveListener);
        }

        PlayerManager playerManager = PlayerManager.getInstance();
        playerManager.removePlayControlStateCallback(playStateListener);
        playerManager.removePlayListControlStateCallback(playListListener);
        if (playerHelper != null) {
            playerHelper.unregisterComponent();
        }
        albumPayListener = albumPayListenerExtra = null;
        vipPayListener = null;
        audioPayListener = null;
        if (interceptListener != null) {
            HintInterceptManager.getInstance().removeListener(interceptListener);
            interceptListener = null;
        }
        PayManager.getInstance().clearPayListeners();
    }

    /**
     * The live lifecycle listener is added only for types 3 or 61, under the current radioId. The
     * play-state listener is added for every type.
     */
    private void registerListeners() {
        if (playType == 3 || playType == 61) {
            LiveStateManager.getInstance().addLifecycleListener(radioId, liveListener);
        }
        PlayerManager playerManager = PlayerManager.getInstance();
        playerManager.addPlayControlStateCallback(playStateListener);
    }

    /**
     * With no network it returns without asking the presenter. Otherwise the presenter starts
     * tracking play state, which leads to updateSubscribeState calls.
     */
    private void refreshSubscribeStatus() {
        if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), false)) {
            return;
        }
        ((RadioPlayerPresenter) mPresenter).listenPlayState();
    }

    /**
     * 未订阅时，订阅按钮显示为订阅人数并显示动画
     *
     * @param text 要显示的订阅人数
     */
    private void showSubscribeNumberAnim(String text) {
        //如果不允许做动画
        if (!numberAnimEnabled) {
            return;
        }
        // The count is not animated while the item is already subscribed.
        if (subscribed) {
            Log.i("RadioPlayerFragment", "showSubscribeNumberAnim but already subscribed");
            return;
        }
        // The label slides with the left animator while the count text takes the right animator.
        // After 3 s, hideSubscribeNumber swaps them back.
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.radio_subscribe_number_show_left);
        animatorSet.setTarget(mSubscribeText);

        mSubscribeNumberText.setText(text);
        AnimatorSet animatorSet2 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.radio_subscribe_number_show_right);
        animatorSet2.setTarget(mSubscribeNumberText);

        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.playTogether(animatorSet, animatorSet2);
        animatorSet3.start();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSubscribeNumber();
            }
        }, 3000);
    }

    /**
     * 隐藏订阅人数动画
     */
    private void hideSubscribeNumber() {
        // The same two animator resources are used with their targets swapped, so the count leaves
        // the way the label arrived.
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.radio_subscribe_number_show_left);
        animatorSet.setTarget(mSubscribeNumberText);
        AnimatorSet animatorSet2 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.radio_subscribe_number_show_right);
        animatorSet2.setTarget(mSubscribeText);

        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.playTogether(animatorSet, animatorSet2);
        animatorSet3.start();
    }

    @Override
    public void onSubscribeSuccess(int num) {
        // The subscriber count passed in is not used; only a toast is shown.
        ToastUtil.show(getContext(), getString(R.string.subscribed_success_str));
    }

    @Override
    public void onSubscribeFailed() {
        ToastUtil.show(getContext(), getString(R.string.subscribe_failed_str));
    }

    @Override
    public void onUnsubscribeSuccess(int num) {
        ToastUtil.show(getContext(), getString(R.string.un_subscribed_success_str));
    }

    @Override
    public void onUnsubscribeFailed() {
        ToastUtil.show(getContext(), getString(R.string.un_subscribe_failed_str));
    }

    @Override
    public void updateSubscribeState(boolean hasSubscribe) {
        Log.i("RadioPlayerFragment", "是否已经订阅= " + hasSubscribe);
        // The state is stored for showSubscribeNumberAnim, and the activated state styles the
        // button and the count text.
        subscribed = hasSubscribe;

        mSubscribeLayout.setActivated(hasSubscribe);

        if (playerHelper != null) {
            playerHelper.updateSubscribeView(mSubscribeText, hasSubscribe);
            playerHelper.postSubscriptionChanged(hasSubscribe);
        }
        //服务端返回不可订阅时隐藏订阅按钮
        boolean subscribeDisabled =
                PlayerManager.getInstance().getPlayListInfo() != null && PlayerManager.getInstance()
                        .getPlayListInfo().getNoSubscribe() == 1;
        mSubscribeLayout.setVisibility(subscribeDisabled ? View.INVISIBLE : View.VISIBLE);

        if (mSubscribeNumberText != null) {
            mSubscribeNumberText.setActivated(hasSubscribe);
        }
    }

    /**
     * Registered by registerListeners and removed in releaseOnDestroy. It refreshes data and the
     * cover animation on each new item, and keeps the progress views up to date.
     */
    private BasePlayStateListener playStateListener = new BasePlayStateListener() {

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            // Storing the preparing item first lets the cover and pay paths that follow use the
            // new item.
            currentItem = playItem;
            refreshDataAsync();
            animateImage();
        }

        @Override
        public void onProgress(PlayItem playItem, long currentPosition, long duration) {
            if (playItem != null) {
                Log.i("RadioPlayerFragment",
                        "playItem:" + playItem.getTitle() + "onProgress:" + currentPosition + "/"
                                + duration);
            }

            // Progress updates the live card only for a podcast item whose program matches the
            // card, with status 3 or 0 and a positive duration. Play-list progress is updated
            // elsewhere.
            RadioLiveInfo liveInfo = (RadioLiveInfo) mClLive.getTag();
            if (isPodcastPlaying() && liveInfo != null && isCurrentLive(liveInfo)) {
                if ((liveInfo.getStatus() == 3
                        || liveInfo.getStatus() == 0) && duration > 0) {
                    mClLive.updateProgress(currentPosition, duration);
                }
            }
        }

        @Override
        public void onPlayerFailed(PlayItem item, int errorCode, int extra) {
            Log.i("RadioPlayerFragment", "onPlayerFailed...");
            // The offline toast is shown only when the network check passes.
            if (NetworkUtil.isNetworkAvailableShowToast(getContext(), true)) {
                showErrorToast(R.string.is_not_online);
            }
        }

        @Override
        public void onPlayerEnd(PlayItem item) {
            super.onPlayerEnd(item);
            refreshPlayProgress();
            Log.i("RadioPlayerFragment", "onPlayerEnd...");
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {
            super.onBufferingEnd(playItem);
            Log.i("RadioPlayerFragment", "onBufferingEnd...");
        }

        @Override
        public void onPlayerPlaying(PlayItem item) {
            super.onPlayerPlaying(item);
            refreshPlayList();
        }

        @Override
        public void onPlayerPaused(PlayItem item) {
            super.onPlayerPaused(item);
            refreshPlayList();
        }
    };

    /**
     * Reacts to live events for the registered radio. The branch taken depends on whether the card
     * is hidden and on the reported state.
     */
    private LiveLifecycleListener liveListener = new LiveLifecycleListener() {
        @Override
        public void onLiveChanged(int liveState, RadioLiveInfo livePlayInfo) {
            PlayerLogUtil.log(getClass().getSimpleName(), "living callback: " + liveState);
            // While the card is hidden, only state 1 brings it in. The card then slides in, shows
            // the title and sets its state.
            if (mClLive.getVisibility() == View.GONE) {
                if (liveState == 1) {
                    animateLiveIn();
                    showLiveTitle(livePlayInfo);
                    updateLiveState(livePlayInfo);
                }
            } else {
                if (liveState == 1) {
                    // While the card is visible, state 1 updates it only when the extend bundle's
                    // "operating" value is "yes".
                    Bundle bundle = getExtend();
                    String s = bundle.getString("operating");
                    if (TextUtils.equals(s, "yes")) {
                        showLiveTitle(livePlayInfo);
                        updateLiveState(livePlayInfo);
                    }
                } else if (liveState == 0) {
                    RadioLiveInfo liveInfo = (RadioLiveInfo) mClLive.getTag();
                    // State 0 for the same program retags the card. If that program is not the one
                    // playing, a finished toast appears and the presenter reloads live info.
                    if (liveInfo != null && liveInfo.getProgramId() == livePlayInfo.getProgramId()) {
                        mClLive.setTag(livePlayInfo);
                        if (!isCurrentLive(liveInfo)) {
                            if (livePlayInfo.isPlayback()) {
                                ToastUtil.show(getContext(),
                                        R.string.live_playback_finished);
                            } else {
                                ToastUtil.show(getContext(), R.string.live_finished);
                            }

                            ((RadioPlayerPresenter) mPresenter).loadLiveInfo();
                        }
                    }
                } else {
                    RadioLiveInfo liveInfo = (RadioLiveInfo) mClLive.getTag();
                    // Any other state for the same program refreshes the card's state and tag.
                    if (liveInfo != null && liveInfo.getProgramId() == livePlayInfo.getProgramId()) {
                        updateLiveState(livePlayInfo);
                        mClLive.setTag(livePlayInfo);
                    }
                }
            }
        }
    };

    private void updateLiveState(RadioLiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }
        // Maps the live status to a card state. Status 0 and 3 use the playback look, 1 the live
        // look, 2 the generating look, and any other value leaves the card unchanged.
        switch (liveInfo.getStatus()) {
            case 0:
            case 3:
                mClLive.setPlaybackState();
                break;
            case 1:
                mClLive.setLiveState();
                break;
            case 2:
                mClLive.setPlaybackGeneratingState();
                break;
            default:
                break;
        }
    }

    /**
     * The card becomes VISIBLE when the slide-in starts rather than when it ends, so it is drawn
     * during the animation. The root is then re-laid out for the views constrained below it.
     */
    private void animateLiveIn() {
        if (mClLive.getVisibility() == View.GONE) {
            Animation inAnimation = AnimationUtils
                    .loadAnimation(getContext(), R.anim.item_animation_from_right);
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mClLive.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mClLive.startAnimation(inAnimation);
            mRootLayout.requestLayout();
        }
    }


    /**
     * Slides the live card out and sets it GONE only when the animation ends, re-checking the
     * bound view at that point.
     */
    @Override
    public void showEmptyState() {
        if (mClLive.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.item_animation_from_left);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mClLive != null) {
                        mClLive.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mClLive.startAnimation(animation);
        }
    }

    @Override
    public void showPayInfo(AlbumDetails mAlbumInfoData, boolean autoBuy) {
        // 刷新 vip
        VipBadgeHelper.showBadge(vip_icon, mAlbumInfoData.getVip(), mAlbumInfoData.getFine());
        Log.d("RadioPlayerFragment", "showPayInfo ,album buy status "
                + mAlbumInfoData.getBuyStatus() + " , album vip "
                + mAlbumInfoData.getVip() + " , album fine "
                + mAlbumInfoData.getFine() + " , user vip "
                + UserManager.getInstance().getVip());

        // Buttons are offered only when the buy status is 0; any other status hides tvBuy.
        if (mAlbumInfoData.getBuyStatus() == 0) {
            // A VIP album gets the VIP button when the user is logged out or not VIP. Tapping it
            // goes to login for an unbound user; otherwise it requests pay id 100.
            if (mAlbumInfoData.getVip() == 1 && (
                    !UserManager.getInstance().isLogin()
                            || UserManager.getInstance().getVip() != 1)) {
                ViewUtils.setVisibilityIfChanged(tvBuy, View.VISIBLE);
                tvBuy.setText(R.string.vip_btn);
                tvBuy.setBackgroundResource(R.drawable.vip_btn_bg);
                tvBuy.setOnClickListener(v -> {
                    if (ClickUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (!NetworkUtil.isNetworkAvailable(v.getContext())) {
                        return;
                    }
                    if (!UserManager.getInstance().isUserBound()) {
                        // vip 未登录跳转登录页面
                        playerHelper.requireLoginForRadio((PlayerBasePresenter) mPresenter, this);
                        return;
                    }
                    requestPay(100);

                });
                // This listener is registered with a null item. A result with status 1 hides the
                // button, marks the user VIP, replays the album and unregisters the listener.
                PayManager.getInstance()
                        .addPayListener(null, vipPayListener = new VipPayListener() {
                            @Override
                            public void onVipPaid(PayResult payResult, PlayItem playItem,
                                    Long vipDuration) {
                                Log.d("RadioPlayerFragment", "buyAlbum VipPayListener payResponse "
                                        + payResult.toString());
                                if (payResult.getPurchaseSucess().getStatus().intValue() == 1) {
                                    HintInterceptManager.getInstance().sendPaySuccessBroadcast();
                                    ViewUtils.setVisibilityIfChanged(tvBuy, View.GONE);
                                    UserManager.getInstance().setVip(1);
                                    PlayerManagerHelper.getInstance().replayCurrentAlbum();

                                    PayManager.getInstance().removePayListener(currentItem, this);
                                    vipPayListener = null;
                                }
                            }
                        });
                // With autoBuy set, payment is requested at once, without waiting for a tap.
                if (autoBuy) {
                    requestPay(100);
                }
            } else if (mAlbumInfoData.getFine() == 1 && mAlbumInfoData.getBuyType() == 1) {
                // 精品专辑购买
                ViewUtils.setVisibilityIfChanged(tvBuy, View.VISIBLE);
                tvBuy.setText(R.string.vip_btn2);
                tvBuy.setBackgroundResource(R.drawable.vip_album_btn_bg);
                tvBuy.setOnClickListener(view -> {
                    if (ClickUtils.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    if (!NetworkUtil.isNetworkAvailable(view.getContext())) {
                        return;
                    }
                    if (!UserManager.getInstance().isUserBound()) {
                        // vip 未登录跳转登录页面
                        playerHelper.requireLoginForRadio((PlayerBasePresenter) mPresenter, this);
                        return;
                    }
                    PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
                    // Each tap registers a fresh listener for the current item before requesting
                    // payment, replacing the albumPayListener field.
                    PayManager.getInstance()
                            .addPayListener(playItem, albumPayListener = new AlbumPayListener() {
                                @Override
                                public void onAlbumPaid(PayResult payResult, PlayItem playItem1) {
                                    Log.d("RadioPlayerFragment", "buyAlbum AlbumPayListener payResponse "
                                            + payResult.toString());
                                    if (payResult.getPurchaseSucess().getStatus().intValue() == 1) {
                                        HintInterceptManager.getInstance().sendPaySuccessBroadcast();
                                        PlayerManagerHelper.getInstance().replayCurrentAlbum();
                                        ViewUtils.setVisibilityIfChanged(tvBuy, View.GONE);
                                        PayManager.getInstance().removePayListener(currentItem, this);
                                        albumPayListener = null;
                                    }
                                }
                            });
                    requestPay(101);
                });
                // A listener is also registered as soon as the button is shown. Success replays
                // the album, hides the button and unregisters the listener.
                PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
                PayManager.getInstance()
                        .addPayListener(playItem, albumPayListener = new AlbumPayListener() {
                            @Override
                            public void onAlbumPaid(PayResult payResult, PlayItem playItem) {
                                Log.d("RadioPlayerFragment", "buyAlbum AlbumPayListener payResponse "
                                        + payResult.toString());
                                if (payResult.getPurchaseSucess().getStatus().intValue() == 1) {
                                    HintInterceptManager.getInstance().sendPaySuccessBroadcast();
                                    PlayerManagerHelper.getInstance().replayCurrentAlbum();
                                    ViewUtils.setVisibilityIfChanged(tvBuy, View.GONE);
                                    PayManager.getInstance().removePayListener(currentItem, this);
                                    albumPayListener = null;
                                }
                            }
                        });
                if (autoBuy) {
                    requestPay(101);
                }
            } else {
                // Paid albums of any other buy type show no button.
                ViewUtils.setVisibilityIfChanged(tvBuy, View.GONE);
            }
        } else {
            ViewUtils.setVisibilityIfChanged(tvBuy, View.GONE);
        }
    }

    /**
     * 请求支付
     *
     * @param payId 支付id
     */
    private void requestPay(int payId) {
        PayManager.getInstance().pay(payId, currentItem);
    }

    /**
     * This is where the card's tag is set. Later readers of mClLive.getTag depend on it, and
     * updateLiveView then styles the card for the new info.
     */
    private void showLiveTitle(RadioLiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }
        mTvLivetitle.setText(liveInfo.getLiveTitle());
        mClLive.setTag(liveInfo);
        updateLiveView(liveInfo);
    }

    /**
     * For the playing program, status 1 selects the card and hides progress; any other status
     * shows progress when the duration is positive. For another program, status 0 shows a finished
     * toast and reloads live info; otherwise the card is deselected.
     */
    private void updateLiveView(RadioLiveInfo liveInfo) {
        if (isCurrentLive(liveInfo)) {
            if (liveInfo.getStatus() == 1) {
                mClLive.setSelected(true);
                mClLive.hideProgress();
            } else {
                PlayItem currentItem = PlayerManager.getInstance().getCurPlayItem();
                if (currentItem.getDuration() > 0) {
                    mClLive.updateProgress(currentItem.getPosition(), currentItem.getDuration());
                }
                mClLive.setSelected(false);
            }
        } else {
            if (liveInfo.getStatus() == 0) {
                if (liveInfo.isPlayback()) {
                    ToastUtil.show(getContext(), R.string.live_playback_finished);
                } else {
                    ToastUtil.show(getContext(), R.string.live_finished);
                }

                ((RadioPlayerPresenter) mPresenter).loadLiveInfo();
            } else {
                mClLive.hideProgress();
                mClLive.setSelected(false);
            }
        }
    }


    /**
     * A live program counts as current when its program id equals the playing item's audio id.
     * With nothing playing, it is never current.
     */
    private boolean isCurrentLive(RadioLiveInfo liveInfo) {
        PlayItem currentItem = PlayerManager.getInstance().getCurPlayItem();
        if (currentItem == null) {
            return false;
        }
        return liveInfo.getProgramId() == currentItem.getAudioId();
    }

    /**
     * Both podcast checks read PlayerManagerHelper.isPodcastItem, so they return the same result.
     */
    private boolean isPodcastPlaying() {
        return PlayerManagerHelper.getInstance().isPodcastItem();
    }

    private boolean isPodcastPlayingNow() {
        PlayerManagerHelper playerManagerHelper = PlayerManagerHelper.getInstance();
        return playerManagerHelper.isPodcastItem();
    }

    /**
     * Makes the card visible, then sets its tag and title and applies its status.
     */
    @Override
    public void showLiveInfo(RadioLiveInfo liveInfo) {
        ViewUtils.setVisibilityIfChanged(mClLive, View.VISIBLE);
        showLiveTitle(liveInfo);
        updateLiveState(liveInfo);
    }

    /**
     * The live flag is made visible even without live info. With info, status 1 shows the live
     * label and any other status the playback label; the VIP icon and buy button are hidden, and
     * the cover switches to the live picture.
     */
    @Override
    public void showPlayerInfo() {
        ViewUtils.setVisibilityIfChanged(mTvLiveFlag, View.VISIBLE);
        RadioLiveInfo liveInfo = (RadioLiveInfo) mClLive.getTag();
        if (liveInfo == null) {
            return;
        }
        if (liveInfo.getStatus() == 1) {
            mTvLiveFlag.setText(R.string.live);
            mTvLiveFlag.setBackgroundResource(R.drawable.flag_live_bg);
        } else {
            mTvLiveFlag.setText(R.string.broadcast_playBack_str);
            mTvLiveFlag.setBackgroundResource(R.drawable.flag_playback_bg);
        }
        ViewUtils.setVisibilityIfChanged(vip_icon, View.GONE);
        ViewUtils.setVisibilityIfChanged(tvBuy, View.GONE);
        loadCoverImage(liveInfo.getLivePic());
    }

    private void applyPortraitExtras(ConstraintSet set) {
    }

    @Override
    public String getPageId() {
        return "141200";
    }

    @Override
    public boolean isReportFragment() {
        return true;
    }

    /**
     * Listens for user events from the component system. Both login and logout reload album pay
     * info and restart the current radio, and the actions are asked to run on the main thread.
     */
    private class RadioPlayerUserObserver implements DynamicComponent, ComponentCallback2 {

        @Override
        public boolean onCall(ComponentEvent event) {
            String action = event.getActionName();
            switch (action) {
                case "user_login":
                case "user_logout":
                    loadAlbumPayInfo();
                    replayAudioList();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event's result unset for the caller.
            return false;
        }

        @Override
        public Boolean shouldActionRunOnMainThread(String action, ComponentSession session) {
            return true;
        }

        @Override
        public String getName() {
            return "RadioPlayer-UserObserver";
        }
    }
}
