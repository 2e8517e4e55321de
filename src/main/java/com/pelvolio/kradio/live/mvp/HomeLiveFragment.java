/*
 * Shows one live program on a full-screen page, plays its stream, and lets a logged-in listener
 * record, preview and upload a short voice message while chat-room entries and messages scroll
 * past as animated bullets. On resume the page asks the presenter to stop, then registers with the
 * LiveManager singleton and starts polling the program's status. Each poll comes back through
 * showLiveInfo and setContent, which pick one of the forecast, coming, living, finished or error
 * layouts from the numeric status. Recorder changes that LiveManager publishes arrive in
 * recorderStatusObserver, which redraws the record, cancel and listen controls, but only while the
 * shared live status is LIVING. Clicks move the recorder between its states, and the fragment
 * keeps its own bullet queues, animation flags, timers and a playing flag alongside the shared
 * LiveManager state.
 */
package com.pelvolio.kradio.live.mvp;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.common.events.LabelFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.widget.CircleProgressImageView;
import com.pelvolio.kradio.common.widget.PlayingIndicator;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.Judge;
import com.pelvolio.kradio.lib.base.callback.Responder;
import com.pelvolio.kradio.lib.base.callback.SwitchGate;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.RxTimer;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.utils.imageloader.listener.OnImageLoaderListener;
import com.pelvolio.kradio.live.model.ChatMessage;
import com.pelvolio.kradio.live.model.ChatRoomMemberInfo;
import com.pelvolio.kradio.live.account.UserComponentHelper;
import com.pelvolio.kradio.live.player.AliyunOssUploader;
import com.pelvolio.kradio.live.player.ErrorStatus;
import com.pelvolio.kradio.live.player.LiveManager;
import com.pelvolio.kradio.live.player.LiveStatus;
import com.pelvolio.kradio.live.player.RecorderStatus;
import com.pelvolio.kradio.player.event.PlayerChangedEvent;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.LivePlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements HomeLiveView so the presenter built in buildPresenter can push program info, listener
 * counts, chat-room events and upload results back here, and routes the five click targets listed
 * on onClick through one handler.
 */
public class HomeLiveFragment extends BaseFragment implements View.OnClickListener,
        HomeLiveView {
    private static final String TAG = "HomeLiveFragment";
    /**
     * Root layout whose constraint set applyConstraints clones, edits and applies again on every
     * orientation change.
     */
    @BindView(2131493278)
    ConstraintLayout mRootLayout;
    /**
     * The top and bottom gradient overlays are hidden by showLiveFinished, and nothing in this
     * class makes them visible again.
     */
    @BindView(2131493282)
    View mTopGradientImage;
    @BindView(2131493251)
    View mBottomGradientImage;

    /**
     * Player failure callback for the stream this page started. showLiveLiving removes the
     * previous instance before adding a new one, and showErrorState and onDestroyView remove it.
     */
    private BasePlayStateListener mPlayStateListener;
    /**
     * Set to true only in showLiveLiving when playback is actually started. It is cleared by
     * showLiveFinished, showErrorState and releaseLivePlayer, and onPlayerChanged reads it to
     * decide whether a player change should close this page.
     */
    private boolean mLivePlaying;

    /**
     * 常规View
     */
    @BindView(2131493272)
    TextView mLiveNameText;
    /**
     * Minimize button; its right and left edges also serve as the x anchors for member bullets,
     * and its left edge is the left margin of chat bullets.
     */
    @BindView(2131493271)
    ImageView mMinimumImage;
    /**
     * Stop button, made visible by setContent only for status 1 and hidden for every other known
     * status.
     */
    @BindView(2131493281)
    ImageView mStopLiveImage;
    /**
     * Prompt under the record button. initHomeLiveManager sets its text from the login state, and
     * the recorder states change it afterwards.
     */
    @BindView(2131493270)
    TextView mLoginPromptText;
    /**
     * Record, send and retry button in one view. With setDrawProgress(true) it also draws the
     * upload percentage passed to showRecordUploadProgress.
     */
    @BindView(2131493264)
    CircleProgressImageView mRecordButtonImage;
    /**
     * Shows the remaining seconds while recording, then the send, uploading or upload-again label
     * depending on the recorder state.
     */
    @BindView(2131493256)
    TextView mRecordButtonText;
    /**
     * Cancel and listen buttons start hidden relative to the record button. startRecordFinishAnim
     * slides them out to their own laid-out positions.
     */
    @BindView(2131493252)
    ViewGroup mCancelButton;
    @BindView(2131493254)
    TextView mCancelButtonText;
    /**
     * Speaker icon next to the record button. It is hidden while recording and shown again in the
     * idle state.
     */
    @BindView(2131493280)
    ImageView mSpeakImage;
    /**
     * Playing animation that replaces the listen label while a recorded message is being played
     * back.
     */
    @BindView(2131493265)
    PlayingIndicator mListenButtonAnim;
    @BindView(2131493266)
    ViewGroup mListenButton;
    @BindView(2131493268)
    TextView mListenButtonText;
    /**
     * Pulsing sound image driven by anim_live_record_sound while recording. stopRecordSoundAnim
     * clears the animation and hides it.
     */
    @BindView(2131493277)
    ImageView mRecordSoundImage;
    //主持人和收听人数View
    @BindView(2131493275)
    TextView mLivePlayerText;
    /**
     * Listener count and the line before it are shown only when the current live info has status 1
     * (see showListenerNumber).
     */
    @BindView(2131493269)
    TextView mListenerNumberText;
    @BindView(2131493276)
    View mPlayerVerticalLine;

    /**
     * 展示不同状态的UI
     */
    @BindView(2131493273)
    ConstraintLayout mLiveNotStartLayout;//直播未开始
    @BindView(2131493259)
    ConstraintLayout mLiveAlreadyFinishLayout;//直播已结束
    @BindView(2131493255)
    ConstraintLayout mComingLayout;//即将直播
    @BindView(2131493257)
    ConstraintLayout mErrorLayout;//错误展示

    /**
     * Program picture. Its scale type becomes CENTER_CROP when a load succeeds and CENTER when a
     * first load fails.
     */
    @BindView(2131493260)
    ImageView mLiveImage;
    /**
     * Top guideline whose percent applyConstraints sets to 0.16 in landscape and 0.066 in
     * portrait.
     */
    @BindView(2131493263)
    Guideline mTopGuideline;

    /**
     * 直播未开始
     */
    @BindView(2131493274)
    TextView mForecastText;

    /**
     * 直播完毕
     */
    @BindView(2131493258)
    View mLiveFinishImage;

    /**
     * 直播成员和聊天消息的展示容器
     */
    @BindView(2131493279)
    FrameLayout mScreenBulletContainer;

    /**
     * 当前成员弹幕的动画状态
     */
    private boolean isMemberBulletAnimating;

    /**
     * 待显示的成员进入队列
     */
    private LinkedList<ChatRoomMemberInfo> memberEnterQueue = new LinkedList<>();

    /**
     * 当前消息弹幕动画状态
     */
    private boolean isChatBulletAnimating;

    /**
     * 最近的一条消息弹幕
     */
    private TextView lastChatBullet;

    /**
     * 待显示的消息队列
     */
    private LinkedList<ChatMessage> chatMessageQueue = new LinkedList<>();

    /**
     * 直播状态查询倒计时日期格式
     */
    private String timeFormat;

    /**
     * 录音倒计时，最长20秒，结束后自动完成录音
     */
    private CountDownTimer recordCountDownTimer;
    /**
     * Counts down to the program start in the forecast layout and reloads the program info when it
     * reaches zero. cancelListenTimer and a new forecast cancel it.
     */
    private CountDownTimer mForecastTimer;

    /**
     * 保证两次录音之间有1500ms的间隔
     */
    private long lastRecordTime;

    /**
     * 保证两次收听之间有1500ms的间隔
     */
    private long lastListenTime;

    /**
     * 用于判断是否隐藏录音按钮和扬声器图标
     */
    private Responder mSpeakResponder;

    /**
     * 直播节目id
     */
    private long mProgramId;
    /**
     * Starts empty rather than null, so the first loadLiveImage call takes the direct
     * load-into-view branch.
     */
    private String mLiveImageUrl = "";
    /**
     * Loaded lazily by requestAudioFocus. Once it is non-null, focus requests and releases go
     * through it instead of AudioManager.
     */
    private SwitchGate audioFocusGate;
    /**
     * Decides in changeViewLayoutForStatusBar whether the base class handles the status bar or
     * this class sets the top margins itself.
     */
    private Judge transStatusJudge;

    /**
     * 收听留言和录音过程中的音频焦点监听。
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                Log.i(TAG, "OnAudioFocusChangeListener:AUDIOFOCUS_LOSS_TRANSIENT");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                Log.i(TAG, "OnAudioFocusChangeListener:AUDIOFOCUS_LOSS");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                Log.i(TAG, "OnAudioFocusChangeListener:AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                Log.i(TAG, "OnAudioFocusChangeListener:AUDIOFOCUS_GAIN");
            }
        }
    };

    /**
     * Registered under "UserComponent" in onCreate and removed in onDestroy. A login or logout
     * event makes it run initHomeLiveManager again.
     */
    private UserLoginComponent userLoginComponent;

    /**
     * Receives recorder status changes from LiveManager, with the argument expected to be a
     * RecorderStatus, and maps each one to a UI update.
     */
    private Observer recorderStatusObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            // Updates are dropped when not LIVING, so the record controls that hideAllLayouts hid
            // for the other layouts are not brought back.
            if (LiveManager.getInstance().getLiveStatus() != LiveStatus.LIVING) {
                Log.i(TAG, "mRecorderStatusObserver update but live status is not live");
                return;
            }
            RecorderStatus status = (RecorderStatus) arg;
            Log.i(TAG, "RecorderStatusObserver update: " + status);
            // The order inside each case matters. RECORDING starts the 20-second countdown before
            // redrawing; CANCEL only stamps lastRecordTime to enforce the 1500 ms gap; LISTENING
            // asks for focus before showing the animation; LISTENED hides it, releases focus and
            // stamps lastListenTime.
            switch (status) {
                case IDLE:
                    showIdleState();
                    break;
                case RECORDING:
                    startRecordCountdown();
                    showRecordingState();
                    break;
                case FINISHED:
                    showRecordFinished();
                    break;
                case CANCEL:
                    markRecordTime();
                    break;
                case UPLOADING:
                    showUploadingState();
                    break;
                case UPLOADED:
                    showUploadedState();
                    break;
                case FAILURE:
                    showFailureState();
                    break;
                case LISTENING:
                    requestAudioFocus();
                    showListeningAnim();
                    break;
                case LISTENED:
                    hideListeningAnim();
                    abandonAudioFocus();
                    markListenTime();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Delegates to buildPresenter, which also hands the same presenter to LiveManager.
     */
    @Override
    protected IPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_live;
    }

    /**
     * Registers the presenter on the LiveManager singleton so status polling can report back
     * through it. onDestroy clears it with setPresenter(null).
     */
    protected HomeLivePresenter buildPresenter() {
        HomeLivePresenter presenter = new HomeLivePresenter(this);
        LiveManager.getInstance().setPresenter(presenter);
        return presenter;

    }

    /**
     * Stores the program id under "extra_program_id", the key initArgs reads back.
     */
    public static HomeLiveFragment newInstance(long programId) {
        Log.i(TAG, "create: " + programId);
        Bundle args = new Bundle();
        args.putLong("extra_program_id", programId);
        HomeLiveFragment fragment = new HomeLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the two flavor helpers by name; both are null-checked where they are used. It also
     * registers the login listener for this fragment's lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeFormat = getString(R.string.live_hour_minute_second);
        mSpeakResponder = (Responder) FlavorImplLoader.newImpl("KRadioSpeakImageImpl");
        transStatusJudge = (Judge) FlavorImplLoader.newImpl("KRadioFragmentTransStatusBarAdapterImpl");
        userLoginComponent = new UserLoginComponent();
        DynamicComponentObservers.addObserver("UserComponent", userLoginComponent);
    }

    /**
     * Each resume waits 250 ms, then has the presenter stop the live session and restarts the
     * manager setup. The presenter is checked when the timer fires, not when it is scheduled.
     */
    @Override
    public void onResume() {
        super.onResume();
        RxTimer.create().startDelayed(250L, timer -> {
            if (mPresenter != null) {
                ((HomeLivePresenter) mPresenter).stopLive();
                initHomeLiveManager();
            }
        });
    }

    /**
     * Called on every resume and on every login or logout. It attaches the recorder observer, sets
     * the prompt text from the binding state, then starts LiveManager's status loop, or shows the
     * argument error when there is no usable program id.
     */
    private void initHomeLiveManager() {
        Log.i(TAG, "initHomeLiveManager");
        LiveManager.getInstance().addRecorderObserver(recorderStatusObserver);
        if (!UserComponentHelper.isUserBound()) {
            mLoginPromptText.setText(R.string.live_leave_message_after_login);
        } else {
            mLoginPromptText.setText(R.string.live_click_to_speak);
        }
        if (mProgramId > 0) {
            LiveManager.getInstance().loopLiveStatus(mProgramId);
        } else {
            Log.i(TAG, "initHomeLiveManager, null programid, no old data, show error");
            showErrorInfo(ErrorStatus.ERROR_ARGUMENT);
        }
    }

    /**
     * Reads the program id from the arguments. Only a negative id triggers the fallback, which
     * tries the selected live info first and the current live info second, and leaves the id
     * unchanged if both are null.
     */
    @Override
    public void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mProgramId = arguments.getLong("extra_program_id");
        }

        if (mProgramId < 0) {
            LiveInfoDetail liveInfo = LiveManager.getInstance().getSelectedLiveInfo();
            if (liveInfo == null) {
                liveInfo = LiveManager.getInstance().getCurrentLiveInfo();
            }
            if (liveInfo != null) {
                mProgramId = liveInfo.getProgramId();
            }
        }

        Log.i("LiveFragment", "initArgs: mProgramId=" + mProgramId);
    }

    /**
     * Applies the orientation-specific constraints once when the view is created. Later rotations
     * go through onConfigurationChanged.
     */
    @Override
    public void initView(View rootView) {
        updateLayoutByOrientation();
    }

    /**
     * One handler for the minimize, stop, record, cancel and listen views, dispatching on the view
     * id.
     */
    @OnClick({R.id.live_minimum, R.id.live_stop, R.id.live_leave_a_message, R.id.live_cancel_button_layout,
            R.id.live_listen_button_layout})
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.live_minimum) {//点击最小化按钮
            pop();
        } else if (viewId == R.id.live_stop) {//点击关闭按钮
            // Without a network the stop click does nothing, so the stream is neither released nor
            // the page closed.
            boolean networkAvailable = NetworkUtil.isNetworkAvailable(getContext());
            if (networkAvailable) {
                releaseLivePlayer();
                pop();
            }
        } else if (viewId == R.id.live_cancel_button_layout) {
            cancelRecording();
        } else if (viewId == R.id.live_listen_button_layout) {
            // Toggles playback of the recorded message. Listening stops it; FINISHED or LISTENED
            // start it; any other recorder state ignores the click.
            if (LiveManager.getInstance().isListening()) {
                stopListening();
            } else if (LiveManager.getInstance().isFinished()) {
                startListening();
            } else if (LiveManager.getInstance().isListened()) {
                startListening();
            }
        } else if (viewId == R.id.live_leave_a_message) {
            // Record-button clicks need a login. Recording finishes the take; idle checks
            // permissions and records; uploaded returns to idle; and any other non-uploading
            // state, such as FINISHED after a take or FAILURE after an upload, sends the
            // recording.
            if (UserComponentHelper.isLoggedIn(HomeLiveFragment.this)) {
                if (LiveManager.getInstance().isRecording()) {
                    finishRecord();
                } else if (LiveManager.getInstance().isIdle()) {
                    //点击录音，先判断是否有权限
                    checkPermissionsAndRecord();
                } else if (!LiveManager.getInstance().isUploading()) {
                    if (LiveManager.getInstance().isUploaded()) {
                        LiveManager.getInstance().setRecorderStatus(RecorderStatus.IDLE);
                    } else {
                        sendMessage();
                    }
                }
            }
        }
    }

    /**
     * Any player change while this page is playing the live stream stops tracking, closes the page
     * and leaves the chat room; it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerChanged(PlayerChangedEvent event) {
        if (mLivePlaying) {
            LiveManager.getInstance().stopTracking();
            pop();
            exitLiveRoom();
        }
    }

    /**
     * The toast joins the upload-failed and file-missing texts with ": ". Setting IDLE then lets
     * the observer restore the idle controls.
     */
    @Override
    public void showFileNotExist() {
        showErrorToast(getResources().getString(R.string.live_upload_failed)
                + ": " + getResources().getString(R.string.live_file_not_exist));
        LiveManager.getInstance().setRecorderStatus(RecorderStatus.IDLE);
    }

    /**
     * The percentage goes straight to the progress ring, which draws it only after
     * showUploadingState turns drawing on.
     */
    @Override
    public void showRecordUploadProgress(int percent) {
        Log.i(TAG, "showRecordUploadProgress: " + percent);
        mRecordButtonImage.setProgress(percent);
    }

    /**
     * Setting UPLOADED makes the observer run showUploadedState, and the local recording is
     * deleted afterwards.
     */
    @Override
    public void showRecordUploadSuccess() {
        LiveManager.getInstance().setRecorderStatus(RecorderStatus.UPLOADED);
        LiveManager.getInstance().deleteRecordFile();
    }

    /**
     * The toast and the switch to FAILURE are posted through mHandler rather than run in place.
     * FAILURE then makes the observer show the retry, cancel and listen controls.
     */
    @Override
    public void showRecordUploadFailure() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessageRes(getContext(), R.string.live_upload_failed);
                LiveManager.getInstance().setRecorderStatus(RecorderStatus.FAILURE);
            }
        });
    }

    /**
     * A null result is shown as a request error. The chat room is joined only for status 1 with a
     * non-empty room id, and setContent runs in every non-null case.
     */
    @Override
    public void showLiveInfo(LiveInfoDetail info) {
        Log.i(TAG, "showLiveInfo");
        if(info == null) {
            showErrorInfo(ErrorStatus.ERROR_REQUEST);
            return;
        }
        String roomId = info.getRoomId();
        Log.i(TAG, "showLiveInfo roomId: " + roomId + ", STATUS: " + info.getStatus());
        if (!TextUtils.isEmpty(roomId) && info.getStatus() == 1) {
            ((HomeLivePresenter) mPresenter).enterChatRoom(getContext(), roomId);
        }
        setContent(info);
    }

    @Override
    public void showErrorInfo(ErrorStatus error) {
        Log.i(TAG, "getShowingInfo onError msg: " + error);
        showError(error);
    }

    /**
     * Stores the info as current, refreshes the shared header and listener count, then switches
     * layout by status. Each branch switches only when the shared status differs and its layout is
     * not already shown. For example, a second poll that returns status 1 finds LIVING already set
     * and does not restart playback. Status 0 always releases the player, and unknown statuses
     * only hide the record controls.
     */
    private void setContent(LiveInfoDetail liveInfo) {
        LiveManager.getInstance().setCurrentLiveInfo(liveInfo);
        Log.i(TAG, "setContent: " + liveInfo.getStatus());
        showCommonInfo(liveInfo);
        ((HomeLivePresenter) mPresenter).fetchListenerNumber();
        int status = liveInfo.getStatus();
        if (status == 6) {//即将直播
            if (LiveManager.getInstance().getLiveStatus() != LiveStatus.NOT_START &&
                    !mLiveNotStartLayout.isShown()) {
                showForecast(liveInfo);
            }
            mStopLiveImage.setVisibility(View.GONE);
        } else if (status == 0) {//录播
            if (LiveManager.getInstance().getLiveStatus() != LiveStatus.FINISHED &&
                    !mLiveAlreadyFinishLayout.isShown()) {
                showLiveFinished();
            }
            releaseLivePlayer();
            mStopLiveImage.setVisibility(View.GONE);
        } else if (status == 1) {//直播进行中
            if (LiveManager.getInstance().getLiveStatus() != LiveStatus.LIVING) {
                showLiveLiving(liveInfo);
            }
            mStopLiveImage.setVisibility(View.VISIBLE);
        } else if (status == 2) {//即将开始
            if (LiveManager.getInstance().getLiveStatus() != LiveStatus.COMING &&
                    !mComingLayout.isShown()) {
                showLiveComing();
            }
            mStopLiveImage.setVisibility(View.GONE);
        } else if (status == 7) {//直播预告
            if (LiveManager.getInstance().getLiveStatus() != LiveStatus.NOT_START &&
                    !mLiveNotStartLayout.isShown()) {
                showForecast(liveInfo);
            }
            mStopLiveImage.setVisibility(View.GONE);
        } else {
            hideAllLayouts();
        }
        // Copies the fetched status onto the player's current item, but only when that item is a
        // LivePlayItem whose live id equals this program id.
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        if (curPlayItem instanceof LivePlayItem) {
            long programId = liveInfo.getProgramId();
            LivePlayItem livePlayItem = (LivePlayItem) curPlayItem;
            long liveId = livePlayItem.getLiveId();
            if (programId == liveId) {
                livePlayItem.setStatus(status);
            }
        }

        reportLiveClick(liveInfo);
    }

    /**
     * Reports the program id, channel code 5, live id and this page's id to ReportManager.
     */
    private void reportLiveClick(LiveInfoDetail liveInfo) {
        ReportManager.reportFullClick(String.valueOf(liveInfo.getProgramId()),
                LabelFormatter.formatChannelCode(5),
                "0", String.valueOf(liveInfo.getLiveId()),
                "\u65e0",
                getPageId(),
                "", "");

    }

    /**
     * Loads the picture without forcing, so an unchanged URL on repeated polls is not fetched
     * again.
     */
    private void showCommonInfo(LiveInfoDetail liveInfo) {
        Log.i(TAG, "showCommonInfo");
        loadLiveImage(liveInfo.getProgramPic(), false);
        mLiveNameText.setText(liveInfo.getProgramName());
        mLivePlayerText.setText(String.format(getString(R.string.live_player), liveInfo.getComperes()));
    }

    /**
     * Skips the load when the URL is unchanged and not forced. If an image was loaded before, the
     * new bitmap replaces it only on success and the old picture stays on failure. On the first
     * load, where mLiveImageUrl is still empty, the image goes straight into the view and the
     * listener sets CENTER on failure and CENTER_CROP on success. A forced reload after rotation
     * therefore takes the bitmap branch.
     */
    private void loadLiveImage(String imgUrl, boolean forceRefresh) {
        // The null check is needed because mLiveImageUrl takes whatever URL was passed before,
        // including null.
        if (mLiveImageUrl != null && mLiveImageUrl.equals(imgUrl) && !forceRefresh) {
            return;
        }
        if (!StringUtils.isEmpty(mLiveImageUrl)) {
            mLiveImageUrl = imgUrl;
            ImageLoader.getInstance().loadImage(getContext(), imgUrl,
                    bitmap -> {
                        if (mLiveImage != null && bitmap != null) {
                            mLiveImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            mLiveImage.setImageBitmap(bitmap);
                        }
                    });
        } else {
            mLiveImageUrl = imgUrl;
            ImageLoader.getInstance().loadImageWithCallback(getContext(), imgUrl, mLiveImage,
                    new OnImageLoaderListener() {
                        @Override
                        public void onLoadingFailed(String imageUrl, ImageView view, Exception e) {
                            if (mLiveImage != null) {
                                mLiveImage.setScaleType(ImageView.ScaleType.CENTER);
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUrl, ImageView view) {
                            if (mLiveImage != null) {
                                mLiveImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }
                    });
        }
    }

    /**
     * Adds a bullet 20% down the container and animates its x position in three steps: 500 ms
     * decelerating from the container's right edge to 50 px past the minimize button's right edge,
     * 3000 ms drifting to that button's left edge, then 300 ms accelerating to -300. With a right
     * edge of 1000 and a button spanning 40 to 120, x goes 1000, 170, 40, -300. The end callback
     * removes the view and starts the next queued member.
     */
    private void showMemberEnterBullet(ChatRoomMemberInfo member) {
        Context context = getContext();
        // A detached fragment has no context. The bullet is skipped, leaving the flag false and
        // the queue untouched.
        if (context == null) {
            return;
        }
        final TextView bulletView = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.live_screen_bullet_text, null);
        bulletView.setText(String.format(getString(R.string.live_member_enter), member.getNickname()));
        bulletView.setBackgroundDrawable(SkinCompatResources.getDrawable(getContext(),
                R.drawable.live_screen_bullet_bg));
        bulletView.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is computed from the container's current height, so a container not yet laid
        // out puts the bullet at the top.
        lp.topMargin = (int) (mScreenBulletContainer.getHeight() * 0.2);
        mScreenBulletContainer.addView(bulletView, lp);
        int containerRight = mScreenBulletContainer.getRight();
        int midX = mMinimumImage.getRight() + 50;
        int endX = mMinimumImage.getLeft();
        ObjectAnimator in = ObjectAnimator.ofFloat(bulletView, "x",
                containerRight, midX);
        in.setDuration(500);
        in.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator show = ObjectAnimator.ofFloat(bulletView, "x",
                midX, endX);
        show.setDuration(3000);
        ObjectAnimator out = ObjectAnimator.ofFloat(bulletView, "x",
                endX, -300);
        out.setDuration(300);
        out.setInterpolator(new AccelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isMemberBulletAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isMemberBulletAnimating = false;
                if (mScreenBulletContainer != null && bulletView != null) {
                    mScreenBulletContainer.removeView(bulletView);
                }
                if (memberEnterQueue.size() > 0) {
                    ChatRoomMemberInfo waitingMember = memberEnterQueue.removeFirst();
                    showMemberEnterBullet(waitingMember);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isMemberBulletAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.playSequentially(in, show, out);
        set.start();
    }

    /**
     * Adds the new bullet at the minimize button's left edge. The previous bullet is moved to 60%
     * of the container bottom and faded over 300 ms, while the new one rises in 500 ms from the
     * container bottom to bottom minus twice its height minus live_msg_y_d_value. With a bottom of
     * 600, a height of 40 and an offset of 10, y goes from 600 to 510.
     */
    private void showChatBullet(ChatMessage message) {
        TextView newChatBullet = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.live_screen_bullet_text, null);
        newChatBullet.setText(String.format(getString(R.string.live_message_received), message.nickName));
        newChatBullet.setBackgroundDrawable(SkinCompatResources.getDrawable(getContext(),
                R.drawable.live_message_received_bg));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = mMinimumImage.getLeft();
        mScreenBulletContainer.addView(newChatBullet, lp);
        int containerBottom = mScreenBulletContainer.getBottom();

        if (lastChatBullet != null) {
            //上一条消息向上移动一格，并淡出
            int msgY = (int) lastChatBullet.getY();
            ObjectAnimator shift = ObjectAnimator.ofFloat(lastChatBullet, "y",
                    msgY, (int) (containerBottom * .6));
            shift.setDuration(300);
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(lastChatBullet,
                    "alpha", 1.0f, 0.0f);
            fadeOut.setDuration(300);
            AnimatorSet vanishLast = new AnimatorSet();
            vanishLast.playTogether(shift, fadeOut);
            vanishLast.start();
        }
        // The view is not laid out yet, so it is measured with the largest size a MeasureSpec can
        // hold, (1 << 30) - 1, under AT_MOST; this gives getMeasuredHeight a value for the target
        // y.
        newChatBullet.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        ObjectAnimator in = ObjectAnimator.ofFloat(newChatBullet, "y",
                containerBottom, containerBottom - newChatBullet.getMeasuredHeight() * 2 - ResUtil.getInteger2(R.integer.live_msg_y_d_value));
        in.setDuration(500);
        in.setInterpolator(new DecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isChatBulletAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Order matters here. The faded previous bullet is removed, the new one becomes
                // lastChatBullet, and only then is the next queued message started, so that
                // message pushes this one up.
                isChatBulletAnimating = false;
                if (lastChatBullet != null) {
                    mScreenBulletContainer.removeView(lastChatBullet);
                }
                lastChatBullet = newChatBullet;
                if (chatMessageQueue.size() > 0) {
                    ChatMessage waitingMessage = chatMessageQueue.removeFirst();
                    showChatBullet(waitingMessage);
                }
                // Removes this bullet 4000 ms after its animation ends, even if a newer one has
                // replaced it as lastChatBullet by then.
                lastChatBullet.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mScreenBulletContainer != null) {
                            mScreenBulletContainer.removeView(newChatBullet);
                        }
                    }
                }, 4000L);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancelling only clears the flag. lastChatBullet is not updated and the queue is
                // not drained.
                isChatBulletAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        set.play(in);
        set.start();
    }

    /**
     * Hides only the record, prompt, speaker, listen and cancel controls, not the state layouts.
     * resetRecordUi runs first, so any recording in progress is stopped and the countdown
     * cancelled.
     */
    private void hideAllLayouts() {
        resetRecordUi();
        mRecordButtonImage.setVisibility(View.GONE);
        mRecordButtonText.setVisibility(View.GONE);
        mLoginPromptText.setVisibility(View.GONE);
        mSpeakImage.setVisibility(View.GONE);
        mListenButton.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden controls' space in the layout, so the
     * neighbouring views keep their positions.
     */
    private void updateSpeakVisibility() {
        if (mSpeakResponder != null && mSpeakResponder.respond()) {
            mRecordButtonImage.setVisibility(View.INVISIBLE);
            mLoginPromptText.setVisibility(View.INVISIBLE);
            mSpeakImage.setVisibility(View.INVISIBLE);
        } else {
            mRecordButtonImage.setVisibility(View.VISIBLE);
            mLoginPromptText.setVisibility(View.VISIBLE);
            mSpeakImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets NOT_START first so later polls with status 6 or 7 skip this method. The countdown
     * length is the start time minus the server time, so the device clock is not used.
     */
    private void showForecast(LiveInfoDetail liveInfo) {
        Log.i(TAG, "showForecast");
        LiveManager.getInstance().setLiveStatus(LiveStatus.NOT_START);
        hideAllLayouts();
        mLiveNotStartLayout.setVisibility(View.VISIBLE);
        mLiveAlreadyFinishLayout.setVisibility(View.GONE);
        mComingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);

        long startTime = liveInfo.getStartTime();
        long serverTime = liveInfo.getServerTime();
        startForecastCountdown(startTime, serverTime);
    }

    /**
     * Stops polling, because a finished program no longer changes. The old status is read before
     * FINISHED overwrites it, and playback is reset only if this page built a play item and
     * started it during a live session.
     */
    private void showLiveFinished() {
        LiveManager.getInstance().stopLoop();
        boolean wasLiving = LiveManager.getInstance().getLiveStatus() == LiveStatus.LIVING;
        LiveManager.getInstance().setLiveStatus(LiveStatus.FINISHED);
        mLiveAlreadyFinishLayout.setVisibility(View.VISIBLE);
        mLiveNotStartLayout.setVisibility(View.GONE);
        mComingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mLiveFinishImage.setVisibility(View.VISIBLE);
        mTopGradientImage.setVisibility(View.GONE);
        mBottomGradientImage.setVisibility(View.GONE);
        mPlayerVerticalLine.setVisibility(View.GONE);
        mListenerNumberText.setVisibility(View.GONE);

        hideAllLayouts();
        // The status from before it was set to FINISHED above is what is checked here.
        if (livePlayItem != null && mLivePlaying && wasLiving) {
            mLivePlaying = false;
            PlayerManager.getInstance().reset();
        }
    }

    /**
     * Last item built by showLiveLiving. It stays non-null afterwards and is what showLiveFinished
     * checks before resetting the player.
     */
    private PlayItem livePlayItem;

    /**
     * Marks LIVING, shows the record controls and builds a play item. A null URL falls back to the
     * coming layout, which overwrites LIVING with COMING. If the player is already playing the
     * same live id, it returns without touching mLivePlaying or the listener. Otherwise it
     * registers a fresh failure listener, starts the live id with type 5 and records the info as
     * selected.
     */
    private void showLiveLiving(LiveInfoDetail liveInfo) {
        Log.i(TAG, "showLive result: " + liveInfo.getProgramName());
        LiveManager.getInstance().setLiveStatus(LiveStatus.LIVING);
        mLiveAlreadyFinishLayout.setVisibility(View.GONE);
        mLiveNotStartLayout.setVisibility(View.GONE);
        mComingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        updateSpeakVisibility();

        livePlayItem = LiveManager.getInstance().createLivePlayItem(liveInfo);
        String liveUrl = livePlayItem.getPlayUrl();
        Log.i(TAG, "showLive play liveUrl: " + liveUrl);
        if (liveUrl == null) {
            showLiveComing();
        } else {
            boolean isPlaying = PlayerManager.getInstance().isPlaying();
            PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
            if (curPlayItem instanceof LivePlayItem) {
                if (isPlaying && ((LivePlayItem) livePlayItem).getLiveId() == ((LivePlayItem) curPlayItem).getLiveId()) {
                    Log.i(TAG, "showLive play but is playing and have same id, return");
                    return;
                }
            }
            mLivePlaying = true;
            PlayerManager.getInstance().removePlayControlStateCallback(mPlayStateListener);
            // Failures are turned into showError(ERROR_PLAY) only while the fragment still has a
            // view.
            mPlayStateListener = new BasePlayStateListener() {
                @Override
                public void onPlayerFailed(PlayItem playItem, int error, int extra) {
                    View view = getView();
                    if (view != null) {
                        showError(ErrorStatus.ERROR_PLAY);
                    }
                }
            };
            PlayerManager.getInstance().addPlayControlStateCallback(mPlayStateListener);
            PlayerManagerHelper.getInstance().startPlay(((LivePlayItem) livePlayItem).getLiveId() + "", 5);
            LiveManager.getInstance().setSelectedLiveInfo(liveInfo);
        }
    }

    /**
     * Sets COMING, shows only the coming layout and hides the record controls.
     */
    private void showLiveComing() {
        LiveManager.getInstance().setLiveStatus(LiveStatus.COMING);
        mComingLayout.setVisibility(View.VISIBLE);
        mLiveAlreadyFinishLayout.setVisibility(View.GONE);
        mLiveNotStartLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);

        hideAllLayouts();
    }


    /**
     * Only play errors get special handling, based on the selected info. Status 0 shows the
     * finished layout, and status 1 may show the coming layout. No selected info, any other
     * status, and every other error type record the error on LiveManager and show the error
     * layout.
     */
    private void showError(ErrorStatus error) {
        Log.i(TAG, "showError reason: " + error);
        if(error == ErrorStatus.ERROR_PLAY) {
            LiveInfoDetail selectedInfo = LiveManager
                    .getInstance().getSelectedLiveInfo();
            if(selectedInfo == null) {
                LiveManager.getInstance().setErrorStatus(error);
                showErrorState();
                return;
            }
            if(selectedInfo.getStatus() == 0) {//录播
                showLiveFinished();
            } else if (selectedInfo.getStatus() == 1){//直播
                /**
                 * 播放出错时，选中的信息依旧是直播，而且serverTime - startTime
                 * 时间差不超过1分钟，展示即将直播的界面。
                 */
                long serverTime = selectedInfo.getServerTime();
                long startTime = selectedInfo.getStartTime();
                Log.i(TAG, "showError living serverTime: " + serverTime + ", startTime: " + startTime);
                // For example, a server time 45000 ms after the start time shows the coming
                // layout, while 90000 ms records the error and shows the error layout.
                if (serverTime - startTime  <= 60000L) {
                    showLiveComing();
                    return;
                } else {
                    LiveManager.getInstance().setErrorStatus(error);
                    showErrorState();
                }
            } else {
                LiveManager.getInstance().setErrorStatus(error);
                showErrorState();
            }
        } else {
            LiveManager.getInstance().setErrorStatus(error);
            showErrorState();
        }
    }

    /**
     * Also stops playback. The failure listener is removed before reset and the playing flag
     * cleared, so onPlayerChanged no longer closes the page.
     */
    private void showErrorState() {
        hideAllLayouts();
        LiveManager.getInstance().setLiveStatus(LiveStatus.ERROR);
        PlayerManager.getInstance().removePlayControlStateCallback(mPlayStateListener);
        PlayerManager.getInstance().reset();
        mLivePlaying = false;
        mErrorLayout.setVisibility(View.VISIBLE);
        mComingLayout.setVisibility(View.GONE);
        mLiveAlreadyFinishLayout.setVisibility(View.GONE);
        mLiveNotStartLayout.setVisibility(View.GONE);
    }

    /**
     * The count text is always updated, but it and its divider are visible only when the current
     * live info has status 1.
     */
    @Override
    public void showListenerNumber(int number) {
        mListenerNumberText.setText(String.format(getString(R.string.live_listening_number), number));
        LiveInfoDetail liveInfo = LiveManager.getInstance().getCurrentLiveInfo();
        if (liveInfo != null && liveInfo.getStatus() == 1) {
            mPlayerVerticalLine.setVisibility(View.VISIBLE);
            mListenerNumberText.setVisibility(View.VISIBLE);
        } else {
            mPlayerVerticalLine.setVisibility(View.GONE);
            mListenerNumberText.setVisibility(View.GONE);
        }
    }

    /**
     * Queues when something is already waiting or animating, so members still appear in arrival
     * order. A null member is ignored.
     */
    @Override
    public void showRoomMemberEnter(ChatRoomMemberInfo member) {
        if (member != null) {
            Log.i(TAG, "showRoomMemberEnter: " + member.getNickname());
            if (memberEnterQueue.size() > 0 || isMemberBulletAnimating) {
                memberEnterQueue.addLast(member);
            } else {
                showMemberEnterBullet(member);
            }
        }
    }

    /**
     * Shows the first message at once when idle and queues the rest. With three messages and
     * nothing animating, one is shown and two are queued. While busy, all of them are queued.
     */
    @Override
    public void showChatMessageReceived(ArrayList<ChatMessage> chatMessages) {
        if (chatMessages != null && chatMessages.size() > 0) {
            Log.i(TAG, "showChatMessageReceived message count: " + chatMessages.size());
            if (chatMessageQueue.size() > 0 || isChatBulletAnimating) {
                chatMessageQueue.addAll(chatMessages);
            } else {
                // remove(0) takes the message out of the caller's list, so only the remaining ones
                // are added to the queue.
                showChatBullet(chatMessages.remove(0));
                if (chatMessages.size() > 0) {
                    chatMessageQueue.addAll(chatMessages);
                }
            }
        } else {
            Log.i(TAG, "showChatMessageReceived empty message list");
        }
    }

    /**
     * The failure listener calls back into this view's UI, so it is removed together with the
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PlayerManager.getInstance().removePlayControlStateCallback(mPlayStateListener);
    }

    /**
     * Stops any playback or recording still running, detaches the recorder observer and both
     * timers, resets LiveManager and clears its presenter. The login listener is unregistered
     * last, after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        if (LiveManager.getInstance().isListening()) {
            LiveManager.getInstance().stopListen();
        }
        if (LiveManager.getInstance().isRecording()) {
            LiveManager.getInstance().stopRecord(true);
        }

        LiveManager.getInstance().removeRecorderObserver(recorderStatusObserver);
        cancelRecordCountdown();
        cancelListenTimer();
        LiveManager.getInstance().reset();
        LiveManager.getInstance().setPresenter(null);

        super.onDestroy();
        DynamicComponentObservers.removeObserver("UserComponent",
                userLoginComponent);
    }

    /**
     * Leaves the chat room through the presenter and drops pending bullets. Bullets already
     * animating run to their end.
     */
    private void exitLiveRoom() {
        ((HomeLivePresenter) mPresenter).exitChatRoom();
        clearMessageQueues();
    }

    /**
     * Clears only the waiting items. The animating flags and lastChatBullet are left as they are.
     */
    private void clearMessageQueues() {
        memberEnterQueue.clear();
        chatMessageQueue.clear();
    }

    /**
     * Request code 1 matches checkPermissionsAndRecord. Only the first result is checked, which
     * belongs to whichever permission came first in the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        }
    }

    /**
     * Each flag is true when its permission is not yet granted. Only the missing ones are
     * requested, under code 1; when none are missing, recording starts at once.
     */
    private void checkPermissionsAndRecord() {
        boolean hasAudioPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
        boolean hasReadStoragePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean hasWriteStoragePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        List<String> permissions = new ArrayList<>();
        if (hasAudioPermission) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (hasReadStoragePermission) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (hasWriteStoragePermission) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.size() > 0) {
            String[] permissionStrings = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i ++) {
                permissionStrings[i] = permissions.get(i);
            }
            requestPermissions(permissionStrings, 1);
        } else {
            startRecord();
        }
    }

    /**
     * The gap is measured from lastRecordTime. For example, if the last stamp is 10000 and now is
     * 11200, the difference of 1200 is under 1500 and the click is ignored. The countdown is not
     * started here; it starts when the recorder later reports RECORDING.
     */
    private void startRecord() {
        //同时不允许两次录音
        boolean showTooShort = SystemClock.elapsedRealtime() - lastRecordTime
                < 1500L;
        if (showTooShort) {
            Log.i(TAG, "startRecord but period to last recording is too short");
            return;
        }
        LiveManager.getInstance().startRecordWhenReady();
    }

    /**
     * Replaces any running forecast timer. It ticks every second and, when finished, asks the
     * presenter to reload this program's info, which may move the page to another layout. A start
     * time already reached makes CountDownTimer finish at once.
     */
    private void startForecastCountdown(long startTime, long serverTime) {
        if (mForecastTimer != null) {
            mForecastTimer.cancel();
            mForecastTimer = null;
        }
        // For example, a start time of 1000000 and a server time of 940000 give 60000 ms, about 60
        // ticks.
        long millisInFuture = startTime - serverTime;
        mForecastTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mForecastText.setText(formatCountdown(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                ((HomeLivePresenter) mPresenter)
                        .loadShowingInfo(mProgramId);
            }
        };
        mForecastTimer.start();
    }

    /**
     * Splits whole seconds into hours, minutes and seconds and pads only minutes and seconds. For
     * example, 3725000 ms gives 3725 s, that is 1 hour, 2 minutes and 5 seconds, passed as 1, "02"
     * and "05".
     */
    private String formatCountdown(long millisUntilFinished) {
        int rest = (int) (millisUntilFinished / 1000);
        int hour = rest / (60 * 60);
        rest = rest % (60 * 60);
        int minute = rest / 60;
        int second = rest % 60;
        String formattedMinute = minute < 10 ? "0" + minute : "" + minute;
        String formattedSecond = second < 10 ? "0" + second : "" + second;
        return String.format(timeFormat, hour, formattedMinute, formattedSecond);
    }

    /**
     * Shows 20 at once, then each tick shows the whole seconds left, rounded down (19999 ms shows
     * 19). Reaching zero calls finishRecord, which ends the take automatically.
     */
    private void startRecordCountdown() {
        if (recordCountDownTimer != null) {
            recordCountDownTimer.cancel();
            recordCountDownTimer = null;
        }
        String second = getResources().getString(R.string.live_second);
        mRecordButtonText.setText(20 + second);
        recordCountDownTimer = new CountDownTimer(20000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRecordButtonText.setText(millisUntilFinished / 1000 + second);
            }

            @Override
            public void onFinish() {
                finishRecord();
            }
        };
        recordCountDownTimer.start();
    }

    private void showListeningAnim() {
        mListenButtonAnim.setVisibility(View.VISIBLE);
        mListenButtonText.setVisibility(View.GONE);
    }

    private void hideListeningAnim() {
        mListenButtonText.setVisibility(View.VISIBLE);
        mListenButtonAnim.setVisibility(View.GONE);
    }

    /**
     * stopAndKeepRecord returns either the kept file's path or the marker "too_short". A path
     * equal to getRecordPath starts the reveal animation, while the marker shows a toast. The
     * countdown is cancelled and the player resumed with play(true) whatever the outcome.
     */
    private void finishRecord() {
        String tooShort = "too_short";
        String tempPath = LiveManager.getInstance().stopAndKeepRecord();
        String recordPath = LiveManager.getInstance().getRecordPath();
        cancelRecordCountdown();
        if (recordPath != null && recordPath.equals(tempPath)) {//录音成功
            startRecordFinishAnim();
        } else if (tooShort.equals(tempPath)) {//录音过短，给出提示
            ToastUtil.showRes(getContext(), R.string.live_speak_too_short);
        }
        PlayerManagerHelper.getInstance().play(true);
    }

    /**
     * Stops any recording with stopRecord(true) after cancelling the countdown and sound
     * animation, and hides the countdown label.
     */
    private void resetRecordUi() {

        cancelRecordCountdown();
        stopRecordSoundAnim();
        //倒计时恢复默认显示
        mRecordButtonText.setVisibility(View.INVISIBLE);
        LiveManager.getInstance().stopRecord(true);
    }

    /**
     * 更新录音完成状态下的UI
     */
    private void startRecordFinishAnim() {
        Log.i(TAG, "startRecordFinishAnim");
        if (LiveManager.getInstance().getLiveStatus() != LiveStatus.LIVING) {
            Log.i(TAG, "startRecordFinishAnim but live status is not live, return");
            return;
        }
        int recordImageWidth = mRecordButtonImage.getMeasuredWidth();
        int recordButtonCenterX = mRecordButtonImage.getLeft() + recordImageWidth / 2;
        int cancelButtonX = mCancelButton.getLeft();
        int listenButtonX = mListenButton.getLeft();
        AnimatorSet recordFinishSet = new AnimatorSet();
        recordFinishSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mCancelButton.setVisibility(View.VISIBLE);
                mListenButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        PropertyValuesHolder cancelButtonMoveHolder = PropertyValuesHolder.ofFloat("x",
                recordButtonCenterX, cancelButtonX);
        PropertyValuesHolder cancelButtonAppearHolder = PropertyValuesHolder.ofFloat("alpha",
                0.0f, 1.0f);
        PropertyValuesHolder listenButtonMoveHolder = PropertyValuesHolder.ofFloat("x",
                recordButtonCenterX, listenButtonX);
        PropertyValuesHolder listenButtonAppearHolder = PropertyValuesHolder.ofFloat("alpha",
                0.0f, 1.0f);
        ObjectAnimator leftMove = ObjectAnimator
                .ofPropertyValuesHolder(mListenButton, listenButtonMoveHolder).setDuration(300);
        ObjectAnimator leftAppear = ObjectAnimator
                .ofPropertyValuesHolder(mListenButton, listenButtonAppearHolder).setDuration(300);
        ObjectAnimator rightMove = ObjectAnimator
                .ofPropertyValuesHolder(mCancelButton, cancelButtonMoveHolder).setDuration(300);
        ObjectAnimator rightAppear = ObjectAnimator
                .ofPropertyValuesHolder(mCancelButton, cancelButtonAppearHolder).setDuration(300);
        recordFinishSet.playTogether(leftMove, rightMove, leftAppear, rightAppear);
        recordFinishSet.setInterpolator(new DecelerateInterpolator());
        recordFinishSet.start();
    }

    /**
     * 完成发送语音消息的操作
     */
    private void sendMessage() {
        Log.i(TAG, "sendMessage");
        stopListening();

        String userId = (String) ComponentSession.builder("UserComponent")
                .setTag("getUserId").build().getState()
                .getParams().get("getUserId");
        int duration = LiveManager.getInstance().getRecordDuration();
        String dateName = AliyunOssUploader.generateFileName();
        String nickName = ((HomeLivePresenter) mPresenter).getNickName();
        AliyunOssUploader.VoiceMailParams detail = new AliyunOssUploader.VoiceMailParams(mProgramId,
                userId, nickName, duration, dateName);
        ((HomeLivePresenter) mPresenter).sendAudioMessage(getContext(), detail, dateName);
        mRecordButtonImage.setProgress(0);
        LiveInfoDetail selectedLiveInfo = LiveManager.getInstance().getSelectedLiveInfo();
        ReportManager.reportClick(String.valueOf(selectedLiveInfo.getLiveId()),
                String.valueOf(selectedLiveInfo.getProgramId()),
                selectedLiveInfo.getComperes(), null);
    }

    /**
     * 申请音频焦点。返回true说明获得了音频焦点，否则没有获得音频焦点。
     */
    private boolean requestAudioFocus() {
        boolean ret = false;
        if (null == audioFocusGate) {
            audioFocusGate = (SwitchGate) FlavorImplLoader.newImpl("KRadioAudioFocusImpl");
        }
        if (null != audioFocusGate) {
            return audioFocusGate.canSwitch(audioFocusListener);
        } else {
            // Request audio focus for play back
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            int result = am.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
                ret = true;
            }
        }
        Log.i(TAG, "live requestAudioFocus status:" + ret);
        return ret;
    }

    /**
     * 释放音频焦点。返回true时说明释放了音频焦点，否则没有释放音频焦点。
     */
    private boolean abandonAudioFocus() {
        boolean ret = false;
        if (null != audioFocusGate) {
            return audioFocusGate.canRestore(audioFocusListener);
        } else {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            int result = am.abandonAudioFocus(audioFocusListener);
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
                ret = true;
            }
        }
        Log.i(TAG, "live abandonAudioFocus status:" + ret);
        return ret;
    }

    /**
     * 取消录音倒计时
     */
    private void cancelRecordCountdown() {
        if (recordCountDownTimer != null) {
            recordCountDownTimer.cancel();
            recordCountDownTimer = null;
        }
    }

    /**
     * 取消直播开始前的倒计时
     */
    private void cancelListenTimer() {
        if (mForecastTimer != null) {
            mForecastTimer.cancel();
            mForecastTimer = null;
        }
    }

    /**
     * Enforces a 1500 ms gap since the last LISTENED stamp and starts playback only when focus is
     * granted. The listening animation appears later, when the recorder reports LISTENING.
     */
    private void startListening() {
        //同时不允许两次收听
        boolean showTooShort = SystemClock.elapsedRealtime() - lastListenTime
                < 1500L;
        if (showTooShort) {
            Log.i(TAG, "startRecord but period to last listening is too short");
            return;
        }
        if (requestAudioFocus()) {
            LiveManager.getInstance().startListen();
        }
    }

    /**
     * Resets the UI here directly as well as telling LiveManager to stop, so the label comes back
     * even if no LISTENED update follows.
     */
    private void stopListening() {
        LiveManager.getInstance().stopListen();
        hideListeningAnim();
        mListenButtonText.setText(R.string.live_listen_message);
    }

    /**
     * The recorder then reports CANCEL, which stamps lastRecordTime. The two buttons are hidden at
     * once, not animated away.
     */
    private void cancelRecording() {
        LiveManager.getInstance().cancelRecord();
        mCancelButton.setVisibility(View.INVISIBLE);
        mListenButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Makes the sound image visible before starting the pulse animation loaded from
     * anim_live_record_sound.
     */
    private void startRecordSoundAnim() {
        mRecordSoundImage.setVisibility(View.VISIBLE);
        AnimationSet soundAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_live_record_sound);
        mRecordSoundImage.startAnimation(soundAnim);
    }

    /**
     * Null-checked because resetRecordUi can run through hideAllLayouts while the bound view is
     * absent.
     */
    private void stopRecordSoundAnim() {
        if (mRecordSoundImage != null) {
            mRecordSoundImage.clearAnimation();
            mRecordSoundImage.setVisibility(View.GONE);
        }
    }

    private void markRecordTime() {
        lastRecordTime = SystemClock.elapsedRealtime();
    }

    private void markListenTime() {
        lastListenTime = SystemClock.elapsedRealtime();
    }

    /**
     * Returns the record button to its idle icon and prompt, hides the cancel and listen buttons,
     * turns off progress drawing and releases audio focus.
     */
    private void showIdleState() {
        mCancelButton.setVisibility(View.INVISIBLE);
        mListenButton.setVisibility(View.INVISIBLE);
        mRecordButtonImage.setDrawProgress(false);
        mRecordButtonImage.setImageDrawable(SkinCompatResources.getDrawable(getContext(),
                R.drawable.live_leave_a_message));
        mSpeakImage.setVisibility(View.VISIBLE);
        mLoginPromptText.setVisibility(View.VISIBLE);
        mRecordButtonText.setVisibility(View.INVISIBLE);
        mLoginPromptText.setText(R.string.live_click_to_speak);
        stopRecordSoundAnim();
        abandonAudioFocus();
    }

    /**
     * Swaps the record button to the send icon and label, stops the pulse, releases focus and
     * stamps lastRecordTime for the 1500 ms gap.
     */
    private void showRecordFinished() {
        mRecordButtonText.setText(R.string.live_send_message);
        mLoginPromptText.setVisibility(View.INVISIBLE);
        mRecordButtonImage.setImageDrawable(SkinCompatResources.getDrawable(getContext(),
                R.drawable.live_send_message_selector));
        mRecordButtonImage.setVisibility(View.VISIBLE);
        stopRecordSoundAnim();
        abandonAudioFocus();
        markRecordTime();
    }

    /**
     * Shows the countdown label and recording icon and asks for audio focus while the take runs.
     */
    private void showRecordingState() {
        mRecordButtonText.setVisibility(View.VISIBLE);
        mSpeakImage.setVisibility(View.GONE);
        mLoginPromptText.setText(R.string.live_click_to_finish);
        mRecordButtonImage.setImageDrawable(SkinCompatResources.getDrawable(getContext(),
                R.drawable.live_leave_message_recording));
        startRecordSoundAnim();
        requestAudioFocus();
    }

    /**
     * Hides the cancel and listen buttons and turns on ring drawing, so showRecordUploadProgress
     * becomes visible.
     */
    private void showUploadingState() {
        mCancelButton.setVisibility(View.INVISIBLE);
        mListenButton.setVisibility(View.INVISIBLE);
        mRecordButtonText.setText(R.string.live_uploading);
        mLoginPromptText.setVisibility(View.GONE);
        mRecordButtonImage.setDrawProgress(true);
        mRecordButtonImage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the success icon and, 500 ms later, resetStatusRunnable returns the recorder to IDLE.
     * Pending resets are removed first, so repeated UPLOADED updates leave only one. The user's
     * own message is then pushed through the normal chat bullet queue.
     */
    private void showUploadedState() {
        mRecordButtonImage.setDrawProgress(false);
        mRecordButtonImage.setImageDrawable(SkinCompatResources.getDrawable(getContext(),
                R.drawable.live_message_send_success));
        mRecordButtonImage.setVisibility(View.VISIBLE);
        mRecordButtonText.setVisibility(View.INVISIBLE);
        mRecordButtonImage.removeCallbacks(resetStatusRunnable);
        mRecordButtonImage.postDelayed(resetStatusRunnable, 500);//稍后恢复空闲状态

        showChatMessageReceived(createMineMessage());//展示自己发送的消息
    }

    /**
     * Shows the retry icon and brings back cancel and listen. A record-button click in FAILURE
     * falls into onClick's send branch and uploads again.
     */
    private void showFailureState() {
        mRecordButtonText.setText(R.string.live_upload_again);
        mLoginPromptText.setVisibility(View.GONE);
        mRecordButtonImage.setDrawProgress(false);
        mRecordButtonImage.setImageDrawable(SkinCompatResources.getDrawable(getContext(),
                R.drawable.live_send_failure_selector));
        mRecordButtonImage.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.VISIBLE);
        mListenButton.setVisibility(View.VISIBLE);
    }

    /**
     * Posted by showUploadedState; setting IDLE makes the observer redraw the idle controls.
     */
    private Runnable resetStatusRunnable = new Runnable() {
        @Override
        public void run() {
            LiveManager.getInstance().setRecorderStatus(RecorderStatus.IDLE);
        }
    };

    /**
     * Builds a one-element list for the user's own bullet. A null nickname or the literal text
     * "null" is replaced by the localized "me" label.
     */
    private ArrayList<ChatMessage> createMineMessage() {
        ChatMessage message = new ChatMessage();
        String nickName = ((HomeLivePresenter) mPresenter).getNickName();
        Log.i(TAG,"createMineMessage nickName: " + nickName);
        if(nickName == null || "null".equals(nickName)) {
            message.nickName = getResources().getString(R.string.live_nickname_me);
        } else {
            message.nickName = nickName;
        }
        ArrayList<ChatMessage> messages = new ArrayList<>(1);
        messages.add(message);
        return messages;
    }

    /**
     * The orientation is read from ResUtil rather than newConfig, and anything other than
     * landscape gets the portrait values.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ResUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            applyConstraints(true);
        } else {
            applyConstraints(false);
        }
    }

    /**
     * 根据横屏还是竖屏修改对应控件的约束比例或者尺寸
     */
    private void applyConstraints(boolean isLandscape) {
        android.support.constraint.ConstraintSet set = new android.support.constraint.ConstraintSet();
        set.clone(mRootLayout);
        if (isLandscape) {
            set.setGuidelinePercent(mTopGuideline.getId(), .16f);
            set.constrainPercentHeight(mSpeakImage.getId(), .06f);
            set.constrainPercentHeight(mRecordButtonImage.getId(), .1f);
            set.constrainPercentHeight(mRecordSoundImage.getId(), .14f);
            set.constrainPercentHeight(mListenButton.getId(), .08f);
            set.constrainPercentHeight(mCancelButton.getId(), .08f);
        } else {
            set.setGuidelinePercent(mTopGuideline.getId(), .066f);
            set.constrainPercentHeight(mSpeakImage.getId(), .03f);
            set.constrainPercentHeight(mRecordButtonImage.getId(), .06f);
            set.constrainPercentHeight(mRecordSoundImage.getId(), .08f);
            set.constrainPercentHeight(mListenButton.getId(), .045f);
            set.constrainPercentHeight(mCancelButton.getId(), .045f);
        }
        loadLiveImage(mLiveImageUrl, true);
        set.applyTo(mRootLayout);
    }

    /**
     * An orientation that is neither portrait nor landscape leaves the constraints from the layout
     * file untouched.
     */
    private void updateLayoutByOrientation() {
        int orientation = ResUtil.getOrientation();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyConstraints(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyConstraints(true);
        }
    }

    /**
     * When the judge allows it, the base class handles the status bar. Otherwise the three top
     * views get a top margin of the status bar height, falling back to the y24 dimension when the
     * reported height is zero or less, and nothing changes if both are zero or less.
     */
    @Override
    protected void changeViewLayoutForStatusBar(View rootView) {
        if (transStatusJudge != null && transStatusJudge.judge()) {
            super.changeViewLayoutForStatusBar(rootView);
        } else {
            int statusHeight = DisplayUtil.getStatusBarHeight();
            if (statusHeight <= 0) {
                statusHeight = ResUtil.getDimenPixelSize(R.dimen.y24);
            }

            if (statusHeight > 0) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mMinimumImage.getLayoutParams();
                lp.topMargin = statusHeight;
                mMinimumImage.setLayoutParams(lp);

                lp = (ConstraintLayout.LayoutParams) mLiveNameText.getLayoutParams();
                lp.topMargin = statusHeight;
                mLiveNameText.setLayoutParams(lp);

                lp = (ConstraintLayout.LayoutParams) mStopLiveImage.getLayoutParams();
                lp.topMargin = statusHeight;
                mStopLiveImage.setLayoutParams(lp);
            }
        }

    }

    /**
     * 停止播放直播
     */
    private void releaseLivePlayer() {
        if (PlayerManagerHelper.getInstance().isTypeFivePlaying()) {
            PlayerManager.getInstance().reset();
            LiveManager.getInstance().stopTrackingOptionally(true);
            exitLiveRoom();
            mLivePlaying = false;//上面已经reset，所以标位需要释放
        }
    }

    /**
     * When the page is shown again and the player's current item is no longer a live resource, the
     * page closes itself.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (PlayerManager.getInstance().getCurPlayItem().getType() != PlayerConstants.RESOURCES_TYPE_LIVING) {
                pop();
            }
        }
    }

    /**
     * Page id sent with the click report in reportLiveClick.
     */
    @Override
    public String getPageId() {
        return "151000";
    }

    @Override
    protected boolean isReportFragment() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Listens for login and logout events and reruns initHomeLiveManager to refresh the prompt
     * text and polling. It returns false for every event.
     */
    private class UserLoginComponent implements DynamicComponent {

        @Override
        public boolean onCall(ComponentEvent componentEvent) {
            String action = componentEvent.getActionName();
            if ("user_logout".equals(action) || "user_login".equals(action)) {
                initHomeLiveManager();
            }
            return false;
        }

        @Override
        public String getName() {
            return "UserLoginComponent$HomeLiveFragment";
        }
    }
}
