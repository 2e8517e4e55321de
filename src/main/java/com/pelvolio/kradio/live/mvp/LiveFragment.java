/*
 * Runs the live-broadcast screen. It shows the program picture, name, hosts and listener count,
 * animates chat-room join and message bubbles, and lets a logged-in user record, play back and
 * upload a short voice message. The shared LiveRecorder drives the voice-message UI: each status
 * it publishes reaches recorderStatusObserver, which switches the button layout, audio focus and
 * cooldown timestamps, while clicks only ask the recorder to change state. LivePresenter handles
 * chat-room entry and exit, the listener count and the upload, and answers through the LiveView
 * methods. onResume registers the observer and a live lifecycle listener after a short delay, and
 * onDestroy removes them.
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
import android.support.constraint.ConstraintSet;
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

import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.widget.CircleProgressImageView;
import com.pelvolio.kradio.common.widget.PlayingIndicator;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.Responder;
import com.pelvolio.kradio.lib.base.callback.SwitchGate;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.RxTimer;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.utils.imageloader.listener.OnImageLoadListener;
import com.pelvolio.kradio.live.account.UserComponentHelper;
import com.pelvolio.kradio.live.model.ChatMessage;
import com.pelvolio.kradio.live.model.ChatRoomMemberInfo;
import com.pelvolio.kradio.live.player.AliyunOssUploader;
import com.pelvolio.kradio.live.player.AliyunOssUploader.VoiceMailParams;
import com.pelvolio.kradio.live.player.LiveRecorder;
import com.pelvolio.kradio.live.player.RecorderStatus;
import com.pelvolio.kradio.player.event.PlayerChangedEvent;
import com.pelvolio.kradio.player.radiolive.LiveLifecycleListener;
import com.pelvolio.kradio.player.radiolive.LiveStateManager;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.radiolive.impl.LiveDetails;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment implements LiveView {
    private static final String TAG = "LiveFragment";

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; only a
     * result for this code can start a recording.
     */
    public static final int REQUEST_PERMISSIONS = 1;

    /**
     * Bundle key under which newInstance stores the LiveDetails and initArgs reads them back.
     */
    public static final String LIVE_INFO = "live_info";

    /**
     * Longest recording in seconds. startRecordCountdown multiplies it by 1000 for its timer, so a
     * recording finishes itself after 20 seconds.
     */
    private static final int MAX_RECORD_DURATION = 20;

    /**
     * Milliseconds the sent icon stays on screen before resetStatusRunnable returns the recorder
     * to IDLE.
     */
    private static final int RESET_STATUS_DELAY = 500;

    /**
     * Member-join bubble timings in ms: 500 to slide in, 3000 to drift, 300 to slide out, so each
     * queued join holds the screen for about 3.8 s.
     */
    private static final int MEMBER_BULLET_DURATION = 3000;
    private static final int MEMBER_BULLET_ANIM_DURATION = 500;
    private static final int MEMBER_BULLET_HIDE_ANIM_DURATION = 300;

    /**
     * Chat bubble timings in ms: a new bubble rises in 500, the previous one shifts and fades in
     * 300, and each shown bubble is removed 4000 after its rise ends.
     */
    private static final int MESSAGE_BULLET_DURATION = 4000;
    private static final int MESSAGE_BULLET_SHIFT_DURATION = 300;
    private static final int MESSAGE_BULLET_ANIM_DURATION = 500;

    /**
     * Minimum gap in ms, measured with elapsedRealtime, between the last cancelled or finished
     * recording and a new one, and between the end of a playback and the next; taps inside the gap
     * are ignored.
     */
    private static final int DOUBLE_CLICK_TIME_INTERVAL = 1500;

    @BindView(R.id.top_guideline)
    Guideline mTopGuideline;

    @BindView(R.id.live_listen_button_text)
    TextView mListenButtonText;

    @BindView(R.id.live_name_text)
    TextView mLiveNameText;

    @BindView(R.id.fragment_live_root)
    ConstraintLayout mRootLayout;

    @BindView(R.id.live_player_text)
    TextView mLivePlayerText;

    @BindView(R.id.live_player_vertical_line)
    View mPlayerVerticalLine;

    @BindView(R.id.live_listener_number_text)
    TextView mListenerNumberText;

    @BindView(R.id.top_gradient_image)
    View mTopGradientImage;

    @BindView(R.id.screen_bullet_container)
    FrameLayout mScreenBulletContainer;

    @BindView(R.id.live_error_layout)
    ConstraintLayout mErrorLayout;

    @BindView(R.id.live_minimum)
    ImageView mMinimumImage;

    @BindView(R.id.live_stop)
    ImageView mStopLiveImage;

    @BindView(R.id.live_cancel_button_text)
    TextView mCancelButtonText;

    @BindView(R.id.live_cancel_button_layout)
    ViewGroup mCancelButton;

    @BindView(R.id.live_record_button_text)
    TextView mRecordButtonText;

    @BindView(R.id.live_listen_button_layout)
    ViewGroup mListenButton;

    @BindView(R.id.live_speak_image)
    ImageView mSpeakImage;

    @BindView(R.id.live_leave_a_message_text)
    TextView mLoginPromptText;

    @BindView(R.id.live_listener_image)
    ImageView mLiveImage;

    @BindView(R.id.live_leave_a_message)
    CircleProgressImageView mRecordButtonImage;

    @BindView(R.id.live_listen_anim)
    PlayingIndicator mListenButtonAnim;

    @BindView(R.id.bottom_gradient_image)
    View mBottomGradientImage;

    @BindView(R.id.live_sound_anim)
    ImageView mRecordSoundImage;

    /**
     * Ticks once a second while recording to show the remaining seconds and finishes the recording
     * at zero; startRecordCountdown cancels any previous one first, so at most one runs.
     */
    private CountDownTimer recordCountDownTimer;

    private CountDownTimer listenTimer;

    /**
     * Live shown on this page, taken from the arguments in initArgs; its programId filters
     * lifecycle callbacks and is sent with voice messages.
     */
    private LiveDetails liveDetails;

    // 是否初始化直播成功
    private boolean isLiveStarted;

    /**
     * Chat bubble currently on screen. A new bubble pushes it up and fades it out, then takes its
     * place in this field when the new bubble's rise ends.
     */
    private TextView screenBulletView;

    /**
     * Member joins waiting to be shown. Together with the flag below it keeps one join bubble
     * animating at a time, and the rest play in arrival order.
     */
    private LinkedList<ChatRoomMemberInfo> memberEnterQueue = new LinkedList<>();
    private boolean isMemberBulletAnimating;

    /**
     * Chat messages waiting to be shown, drained one per finished rise animation in the same way
     * as the member queue.
     */
    private LinkedList<ChatMessage> chatMessageQueue = new LinkedList<>();
    private boolean isChatBulletAnimating;

    /**
     * Times of the last cancelled or finished recording and of the last finished playback, read by
     * startRecord and startListening for the double-click gap; both start at 0.
     */
    private long lastRecordTime;
    private long lastListenTime;

    /**
     * URL last passed to loadLiveImage. It starts empty, which sends the first real picture into
     * the view with scale-type callbacks instead of the bitmap path.
     */
    private String livePicUrl = "";

    /**
     * Audio focus helper loaded lazily from the flavor implementation "KRadioAudioFocusImpl";
     * while it is null, both focus methods fall back to AudioManager.
     */
    private SwitchGate audioFocusHelper;

    private String timeFormat;

    /**
     * Registered under "UserComponent" in onCreate and removed in onDestroy, so a logout refreshes
     * the prompt and the live setup.
     */
    private UserLoginComponent userLoginComponent;

    /**
     * Passed to both the flavor helper and AudioManager. It only logs each focus change and
     * neither pauses nor lowers any audio itself.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                // 短暂性丢失焦点并作暂停
                Log.i(TAG, "OnAudioFocusChangeListener:AUDIOFOCUS_LOSS_TRANSIENT");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // 永久丢失焦点
                Log.i(TAG, "OnAudioFocusChangeListener:AUDIOFOCUS_LOSS");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // 短暂性丢失焦点作降低声音
                Log.i(TAG, "OnAudioFocusChangeListener:AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                Log.i(TAG, "OnAudioFocusChangeListener:AUDIOFOCUS_GAIN");
            }
        }
    };

    /**
     * Maps each recorder status to UI work. LISTENING requests focus and shows the playing
     * animation; LISTENED undoes both and stamps the listen time for the cooldown; RECORDING
     * starts the 20 s countdown before switching the layout; CANCEL only stamps the record time,
     * so the next recording waits 1.5 s.
     */
    private Observer recorderStatusObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            RecorderStatus status = (RecorderStatus) arg;
            Log.i(TAG, "RecorderStatusObserver update: " + status);
            switch (status) {
                case IDLE:
                    showIdleState();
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
                case RECORDING:
                    startRecordCountdown();
                    showRecordingState();
                    break;
                case FINISHED:
                    showFinishedState();
                    break;
                case FAILURE:
                    showFailureState();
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
                default:
                    break;
            }

        }
    };

    /**
     * Posted 500 ms after an upload succeeds so the success icon shows briefly before the layout
     * returns to idle. It is kept in a field so removeCallbacks can drop an earlier pending post.
     */
    private Runnable resetStatusRunnable = new Runnable() {
        @Override
        public void run() {
            LiveRecorder.getInstance().setRecorderStatus(RecorderStatus.IDLE);
        }
    };

    /**
     * Added in onResume for the current radio id. State 1 re-shows the details only when the
     * extended bundle has "operating" set to "yes". States 0 and 2 close the page, but only when
     * the callback's program id matches the shown one, so updates about other programs are
     * ignored; state 0 also toasts that the live has finished.
     */
    private LiveLifecycleListener liveStatusCallback = new LiveLifecycleListener() {
        @Override
        public void onLiveChanged(int state, RadioLiveInfo radioLiveInfo) {
            // A null info is logged and dropped, because every branch below reads from it.
            if (radioLiveInfo == null) {
                PlayerLogUtil.log(getClass().getSimpleName(),
                        "onState: callback RadioLiveInfo null");
                return;
            }
            PlayerLogUtil.log(getClass().getSimpleName(),
                    "callback state = " + state + ", "
                            + " radioLiveInfoDataId = " + radioLiveInfo.getProgramId()
                            + " program id = " + liveDetails.programId);
            if (state == 1) {
                if(TextUtils.equals(getExtend().getString("operating"), "yes")) {
                    showLiveDetails(radioLiveInfo.getLiveDetails());
                }
            } else if (state == 2 || state == 0) {
                if (radioLiveInfo.getProgramId() == liveDetails.programId) {
                    if (state == 0) {
                        ToastUtil.showToastRes(getContext(), R.string.live_finished);
                    }
                    pop();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    /**
     * createPresenter goes through this hook, so a subclass can override it to supply its own
     * LivePresenter; the rest of the class casts mPresenter to LivePresenter.
     */
    protected LivePresenter getLivePresenter() {
        return new LivePresenter(this);
    }

    @Override
    protected IPresenter createPresenter() {
        return getLivePresenter();
    }

    /**
     * Serializes the live details into the arguments under LIVE_INFO before the fragment is
     * attached, so they survive recreation and initArgs can read them.
     */
    public static LiveFragment newInstance(LiveDetails liveDetails) {
        Bundle args = new Bundle();
        args.putSerializable(LIVE_INFO, liveDetails);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeFormat = getString(R.string.live_hour_minute_second);

        // Registered once per instance here rather than in onResume, so the single removal in
        // onDestroy balances it.
        userLoginComponent = new UserLoginComponent();
        DynamicComponentObservers.addObserver("UserComponent", userLoginComponent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After 250 ms it releases the presenter's previous session, registers the observer,
        // enters the room and adds the lifecycle listener. The mPresenter check covers a timer
        // firing when no presenter exists. The current radio id must be numeric text, or
        // Long.parseLong throws.
        RxTimer.create().startDelayed(250L, (value) -> {
            if (mPresenter != null) {
                ((LivePresenter) mPresenter).release();
                initLiveManager();
                LiveStateManager.getInstance().addLifecycleListener(
                        Long.parseLong(
                                PlayerManager.getInstance().getCurPlayItem().getRadioId()),
                        liveStatusCallback);
            }
        });
    }

    /**
     * Also run on logout through UserLoginComponent. When no user is bound the prompt asks for a
     * login first; showLiveDetails then enters the chat room and binds the texts and picture.
     */
    private void initLiveManager() {
        Log.i(TAG, "initLiveManager");
        LiveRecorder.getInstance().addRecorderObserver(recorderStatusObserver);
        if (!UserComponentHelper.isUserBound()) {
            mLoginPromptText.setText(R.string.live_leave_message_after_login);
        } else {
            mLoginPromptText.setText(R.string.live_click_to_speak);
        }
        showLiveDetails(liveDetails);
    }

    @Override
    public void initArgs() {
        // Missing arguments leave liveDetails null, and showLiveDetails then does nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveDetails = (LiveDetails) bundle.getSerializable(LIVE_INFO);
        }
    }

    @Override
    public void initView(View view) {
        // Applies the orientation-specific constraints when the view is created;
        // onConfigurationChanged repeats this on rotation.
        updateLayoutByOrientation();

        // 需要隐藏语音录制功能时
        Responder responder = (Responder)FlavorImplLoader.newImpl("KRadioSpeakImageImpl");
        // A flavor Responder that answers true hides the record button; with no implementation the
        // button stays visible.
        if(responder != null && responder.respond()) {
            ViewUtils.setVisibilityIfChanged(mRecordButtonImage, View.GONE);
        }
    }

    @OnClick({R.id.live_minimum, R.id.live_stop, R.id.live_leave_a_message,
            R.id.live_cancel_button_layout, R.id.live_listen_button_layout})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_minimum) {
            onMinimumClick();
        } else if (id == R.id.live_stop) {
            // The stop button restores the current play item, leaves the chat room, clears the
            // bubble queues and clears isLiveStarted so onPlayerChanged no longer acts, then
            // closes the page.
            LiveRecorder.getInstance().playCurrentItem();

            resetLive();
            isLiveStarted = false;

            pop();
        } else if (id == R.id.live_cancel_button_layout) {
            cancelRecording();
        } else if (id == R.id.live_listen_button_layout) {
            // The listen button stops playback while playing and starts it once a recording is
            // finished or has been played; in other states the tap does nothing.
            if (LiveRecorder.getInstance().isListening()) {
                stopListening();
            } else if (LiveRecorder.getInstance().isFinished()) {
                startListening();
            } else if (LiveRecorder.getInstance().isListened()) {
                startListening();
            }
        } else if (id == R.id.live_leave_a_message) {
            // 1. 点击时检查是否登录
            if (!UserComponentHelper.isLoggedIn(this)) {
                return;
            }

            // 2. 如果处于录制状态，则完成录制
            if (LiveRecorder.getInstance().isRecording()) {
                finishRecord();
            } else if (LiveRecorder.getInstance().isIdle()) {
                checkPermissionsAndRecord();
            } else if (LiveRecorder.getInstance().isUploading()) {
                // Taps during an upload are ignored so the same message is not sent twice.
                return;
            } else if (LiveRecorder.getInstance().isUploaded()) {
                // 如果上次上传完毕之后点击，则直接恢复至IDLE状态
                LiveRecorder.getInstance().setRecorderStatus(RecorderStatus.IDLE);
            } else {
                // Any other status, such as FINISHED, FAILURE, LISTENING or LISTENED, sends the
                // recording. The same button therefore acts as send after recording and as retry
                // after a failed upload.
                sendMessage();
            }
        }
    }

    /**
     * Received on the main thread. When a live was started here, any player change restores the
     * current item, closes the page and leaves the chat room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerChanged(PlayerChangedEvent event) {
        if(isLiveStarted){
            LiveRecorder.getInstance().playCurrentItem();
            pop();
            resetLive();
        }
    }

    @Override
    public void showFileNotExist() {
        // Produces the upload-failed text followed by ": " and the file-missing text, then returns
        // to IDLE so the user can record again.
        String errorMessage = getResources().getString(R.string.live_upload_failed)
                + ": " + getResources().getString(R.string.live_file_not_exist);
        showErrorToast(errorMessage);
        LiveRecorder.getInstance().setRecorderStatus(RecorderStatus.IDLE);
    }

    @Override
    public void showRecordUploadProgress(int progress) {
        Log.i(TAG, "showRecordUploadProgress: " + progress);
        mRecordButtonImage.setProgress(progress);
    }

    @Override
    public void showRecordUploadSuccess() {
        // UPLOADED makes the observer show the sent icon and schedule the reset to IDLE; the local
        // recording is deleted afterwards because the upload no longer needs it.
        LiveRecorder.getInstance().setRecorderStatus(RecorderStatus.UPLOADED);
        LiveRecorder.getInstance().deleteRecordFile();
    }

    @Override
    public void showRecordUploadFailure() {
        // The toast and the FAILURE status, which rebuilds the button through the observer, are
        // posted through mHandler instead of running in the caller's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessageRes(getContext(), R.string.live_upload_failed);
                LiveRecorder.getInstance().setRecorderStatus(RecorderStatus.FAILURE);
            }
        });
    }

    /**
     * Enters the chat room for the live's room id, then sets isLiveStarted so later player changes
     * close the page, and binds the texts, picture and listener count.
     */
    public void showLiveDetails(LiveDetails liveDetails) {
        if (liveDetails == null) {
            return;
        }
        String roomId = String.valueOf(liveDetails.roomId);
        if (!TextUtils.isEmpty(roomId)) {
            ((LivePresenter) mPresenter).enterChatRoom(getContext(), roomId);
        }
        isLiveStarted = true;
        bindLiveDetails(liveDetails);
    }

    private void bindLiveDetails(LiveDetails liveDetails) {
        updateLiveInfo(liveDetails);
        ((LivePresenter) mPresenter).fetchListenerCount();
    }

    /**
     * Shows the picture without forcing a reload, the program name, and the hosts formatted into
     * the live_player string.
     */
    private void updateLiveInfo(LiveDetails liveDetails) {
        loadLiveImage(liveDetails.livePic, false);
        mLiveNameText.setText(liveDetails.programName);
        mLivePlayerText.setText(
                String.format(getString(R.string.live_player), liveDetails.comperes));
    }

    private void loadLiveImage(final String imageUrl, boolean forceReload) {
        // Unless forced, a repeat of the last URL is skipped. Example: initView forces a load
        // while livePicUrl is still "", which goes to the view path; the first real URL "a" also
        // takes the view path; a second "a" returns here; a later "b" takes the bitmap path.
        if (this.livePicUrl != null && this.livePicUrl.equals(imageUrl) && !forceReload) {
            return;
        }
        // When livePicUrl is already set, imageUrl is stored and loaded as a bitmap. Otherwise it
        // is stored and loaded into the view.
        if (!StringUtils.isEmpty(this.livePicUrl)) {
            this.livePicUrl = imageUrl;
            ImageLoader.getInstance().loadImage(getContext(), imageUrl, (bitmap) -> {
                if (mLiveImage != null && bitmap != null) {
                    mLiveImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mLiveImage.setImageBitmap(bitmap);
                }
            });
        } else {
            this.livePicUrl = imageUrl;
            ImageLoader.getInstance().loadImageWithCallback(
                    getContext(),
                    imageUrl,
                    mLiveImage,
                    new OnImageLoadListener() {
                        @Override
                        public void onLoadError(String url, ImageView imageView, Exception e) {
                            // A failed load centres whatever the view holds without cropping, and
                            // a successful one crops to fill. The null checks cover a callback
                            // arriving after the view field is gone.
                            if (mLiveImage != null) {
                                mLiveImage.setScaleType(ImageView.ScaleType.CENTER);
                            }
                        }

                        @Override
                        public void onLoadSuccess(String url, ImageView imageView) {
                            if (mLiveImage != null) {
                                mLiveImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }
                    });
        }
    }

    /**
     * Shows a "member entered" bubble at 20% of the container height and moves its x in three
     * phases. Example: container right 1000, minimise button left 40 and right 100: it slides
     * 1000→150 in 500 ms (decelerating), drifts 150→40 in 3000 ms, then leaves 40→-300 in 300 ms
     * (accelerating).
     */
    private void showMemberEnterBullet(ChatRoomMemberInfo memberInfo) {
        Context context = getContext();
        // Returns without showing anything while detached from a context.
        if (context == null) {
            return;
        }
        final TextView liveBulletText = (TextView) LayoutInflater.from(context).inflate(
                R.layout.live_screen_bullet_text, null);
        liveBulletText.setText(
                String.format(getString(R.string.live_member_enter), memberInfo.getNickname()));
        liveBulletText
                .setBackgroundDrawable(
                        skin.support.content.res.SkinCompatResources.getDrawable(getContext(), R.drawable.live_screen_bullet_bg));
        liveBulletText.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) (mScreenBulletContainer.getHeight() * 0.2);
        // 添加文字气泡
        mScreenBulletContainer.addView(liveBulletText, layoutParams);

        int startX = mScreenBulletContainer.getRight();
        int screenX = mMinimumImage.getRight() + 50;
        int endX = mMinimumImage.getLeft();
        ObjectAnimator firstAnim = ObjectAnimator.ofFloat(liveBulletText, "x", startX, screenX);
        firstAnim.setDuration(MEMBER_BULLET_ANIM_DURATION);
        firstAnim.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator secondAnim = ObjectAnimator.ofFloat(liveBulletText, "x", screenX, endX);
        secondAnim.setDuration(MEMBER_BULLET_DURATION);

        ObjectAnimator thirdAnim = ObjectAnimator.ofFloat(liveBulletText, "x", endX, -300);
        thirdAnim.setDuration(MEMBER_BULLET_HIDE_ANIM_DURATION);
        thirdAnim.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isMemberBulletAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On end the bubble is removed and the next queued join starts, which keeps joins
                // strictly one after another.
                isMemberBulletAnimating = false;
                // 动画结束之后移除
                if (mScreenBulletContainer != null && liveBulletText != null) {
                    mScreenBulletContainer.removeView(liveBulletText);
                }

                if (memberEnterQueue.size() > 0) {
                    ChatRoomMemberInfo roomMemberInfo =
                            memberEnterQueue.removeFirst();
                    showMemberEnterBullet(roomMemberInfo);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isMemberBulletAnimating = false;
            }
        });

        // The three phases run one after another: firstAnim, then secondAnim, then thirdAnim.
        animatorSet.playSequentially(firstAnim, secondAnim, thirdAnim);
        animatorSet.start();
    }

    /**
     * Adds the new bubble aligned with the minimise button, pushes the previous bubble up and
     * fades it out, then raises the new one from the container bottom. On end the new bubble
     * replaces screenBulletView and starts the next queued message.
     */
    private void showChatBullet(ChatMessage message) {
        final TextView chatBulletView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.live_screen_bullet_text, null);
        chatBulletView
                .setText(String.format(getString(R.string.live_message_received), message.nickName));
        chatBulletView.setBackgroundDrawable(
                skin.support.content.res.SkinCompatResources.getDrawable(getContext(), R.drawable.live_message_received_bg));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = mMinimumImage.getLeft();
        // 添加文字气泡
        mScreenBulletContainer.addView(chatBulletView, layoutParams);

        // 遮盖掉消息名称
        int bottomY = mScreenBulletContainer.getBottom();

        // 之前的消息层上移
        if (screenBulletView != null) {
            // The previous bubble moves from its current y to 60% of the container bottom while
            // fading to transparent, both in 300 ms. The new bubble's end callback removes it.
            int currentY = (int) screenBulletView.getY();
            ObjectAnimator firstAnim = ObjectAnimator
                    .ofFloat(screenBulletView, "y",
                            currentY, (int) (bottomY * 0.6));
            firstAnim.setDuration(MESSAGE_BULLET_SHIFT_DURATION);

            ObjectAnimator secondAnim = ObjectAnimator
                    .ofFloat(screenBulletView, "alpha", 1, 0);
            secondAnim.setDuration(MESSAGE_BULLET_SHIFT_DURATION);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(firstAnim, secondAnim);
            animatorSet.start();
        }

        // Measures with an AT_MOST spec of 2^30-1, the largest size a MeasureSpec can hold, so the
        // bubble reports its natural height before layout.
        chatBulletView.measure(View.MeasureSpec.makeMeasureSpec(
                (1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        int measuredHeight = chatBulletView.getMeasuredHeight();

        //消息的出现、动画
        ObjectAnimator messageAnim = ObjectAnimator.ofFloat(chatBulletView, "y",
                bottomY,
                bottomY - (measuredHeight << 1) -
                        ResUtil.getInteger(R.integer.live_msg_y_d_value));
        messageAnim.setDuration(MESSAGE_BULLET_ANIM_DURATION);
        messageAnim.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isChatBulletAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The earlier bubble is removed only now, after the new one has fully risen, so
                // the two never disappear together.
                isChatBulletAnimating = false;

                if (screenBulletView != null) {
                    mScreenBulletContainer.removeView(screenBulletView);
                }
                screenBulletView = chatBulletView;

                if (chatMessageQueue.size() > 0) {
                    ChatMessage message = chatMessageQueue.removeFirst();
                    showChatBullet(message);
                }

                // 4s后移除
                screenBulletView
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mScreenBulletContainer != null) {
                                    mScreenBulletContainer
                                            .removeView(chatBulletView);
                                }
                            }
                        }, MESSAGE_BULLET_DURATION);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isChatBulletAnimating = false;
            }
        });

        animatorSet.play(messageAnim);
        animatorSet.start();
    }

    @Override
    public void showListenerNumber(int listenerNumber) {
        // The count and its vertical divider become visible together once a count arrives.
        mListenerNumberText.setText(
                String.format(getString(R.string.live_listening_number), listenerNumber));

        mPlayerVerticalLine.setVisibility(View.VISIBLE);
        mListenerNumberText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRoomMemberEnter(ChatRoomMemberInfo roomMemberInfo) {
        if (roomMemberInfo != null) {
            Log.i(TAG, "showRoomMemberEnter: " + roomMemberInfo.getNickname());

            // Queues while anything is waiting or animating, so a new join never overtakes earlier
            // ones; otherwise it shows at once.
            if (memberEnterQueue.size() > 0 || isMemberBulletAnimating) {
                memberEnterQueue.addLast(roomMemberInfo);
            } else {
                showMemberEnterBullet(roomMemberInfo);
            }
        }
    }

    @Override
    public void showChatMessageReceived(ArrayList<ChatMessage> messages) {
        if (messages != null && messages.size() > 0) {
            Log.i(TAG, "showChatMessageReceived message count: " + messages.size());

            // Appends the whole batch behind pending messages to keep their order. Otherwise it
            // removes the first element from the caller's list, shows it, and queues the rest.
            if (chatMessageQueue.size() > 0 || isChatBulletAnimating) {
                chatMessageQueue.addAll(messages);
            } else {
                ChatMessage message = messages.remove(0);
                showChatBullet(message);

                if (messages.size() > 0) {
                    chatMessageQueue.addAll(messages);
                }
            }
        } else {
            Log.i(TAG, "showChatMessageReceived empty message list");
        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");

        // The lifecycle listener and recorder observer are removed before playback and recording
        // are stopped, so the status changes this causes no longer reach this fragment's UI.
        LiveStateManager.getInstance().removeLifecycleListener(
                Long.parseLong(
                        PlayerManager.getInstance().getCurPlayItem().getRadioId()
                ),
                liveStatusCallback
        );
        LiveRecorder.getInstance().removeRecorderObserver(recorderStatusObserver);

        if (LiveRecorder.getInstance().isListening()) {
            LiveRecorder.getInstance().stopListen();
        }

        // 重置录制状态
        if (LiveRecorder.getInstance().isRecording()) {
            LiveRecorder.getInstance().stopRecord(true);
        }

        // Both timers are cancelled so no tick or finish runs against a destroyed fragment.
        cancelRecordCountdown();
        cancelListenTimer();

        super.onDestroy();

        DynamicComponentObservers.removeObserver("UserComponent", userLoginComponent);
    }

    private void resetLive() {
        ((LivePresenter) mPresenter).exitChatRoom();
        clearMessageQueues();
    }

    private void clearMessageQueues() {
        memberEnterQueue.clear();
        chatMessageQueue.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        switch (requestCode) {
            case LiveFragment.REQUEST_PERMISSIONS:
                // Only the first result is checked, and it belongs to whichever permission was
                // requested first. Example: if only storage permissions were missing, it is
                // READ_EXTERNAL_STORAGE.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startRecord();
                }
                break;
            default:
                break;
        }
    }

    private void checkPermissionsAndRecord() {
        // Collects audio, read-storage and write-storage permissions not yet granted, requests
        // just those, and records directly when none are missing.
        List<String> deniedPermissions = new ArrayList<>();

        boolean recordAudio = ContextCompat
                .checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED;
        if (recordAudio) {
            deniedPermissions.add(Manifest.permission.RECORD_AUDIO);
        }

        boolean readStorage = ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
        if (readStorage) {
            deniedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        boolean writeStorage = ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
        if (writeStorage) {
            deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (deniedPermissions.size() > 0) {
            String[] permissions = new String[deniedPermissions.size()];
            for (int i = 0; i < deniedPermissions.size(); i++) {
                permissions[i] = deniedPermissions.get(i);
            }
            requestPermissions(permissions, REQUEST_PERMISSIONS);
        } else {
            startRecord();
        }
    }

    private void startRecord() {
        // Example: a cancel stamped at 10,000 ms and a tap at 11,000 give 1,000 < 1,500, so the
        // tap is ignored; a tap at 11,600 proceeds. Once the recorder reports RECORDING, the
        // observer starts the countdown.
        long interval = SystemClock.elapsedRealtime() - lastRecordTime;
        if (interval < DOUBLE_CLICK_TIME_INTERVAL) {
            Log.i(TAG, "startRecord but period to last recording is too short");
            return;
        }
        LiveRecorder.getInstance().startRecordWhenReady();
    }

    private void startRecordCountdown() {
        // Any running countdown is replaced, and the full "20" plus the unit is shown at once
        // before the first tick.
        if (recordCountDownTimer != null) {
            recordCountDownTimer.cancel();
            recordCountDownTimer = null;
        }

        final String unit = getResources().getString(R.string.live_second);
        mRecordButtonText.setText(MAX_RECORD_DURATION + unit);

        recordCountDownTimer = new CountDownTimer(MAX_RECORD_DURATION * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, for example 19,980 ms shows 19.
                mRecordButtonText.setText((millisUntilFinished / 1000) + unit);
            }

            @Override
            public void onFinish() {
                // At zero it finishes exactly as a second tap on the record button would.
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

    private void finishRecord() {
        // A returned path equal to the recorder's own path means the file was kept and the side
        // buttons fan out; the "too_short" value only shows a toast; any other value shows
        // nothing. The countdown is cancelled in every case.
        String filePath = LiveRecorder.getInstance().stopRecordKeepFile();
        String originPath = LiveRecorder.getInstance().getRecordPath();

        cancelRecordCountdown();

        if (originPath != null && originPath.equals(filePath)) {
            startRecordFinishAnim();
        } else if ("too_short".equals(filePath)) {
            ToastUtil.showRes(getContext(), R.string.live_speak_too_short);
        }
    }

    /**
     * Fans the cancel and listen buttons out from the record button's centre to their laid-out
     * left edges while fading them in over 300 ms with deceleration. They become visible when the
     * animation starts, so they never show at their final spots first.
     */
    private void startRecordFinishAnim() {
        Log.i(TAG, "startRecordFinishAnim");

        // Uses the measured width and current left edges, so it needs a view that has already been
        // laid out.
        final int recordButtonSize = mRecordButtonImage.getMeasuredWidth();
        int centerX = mRecordButtonImage.getLeft() + recordButtonSize / 2;
        final int cancelX = mCancelButton.getLeft();
        final int listenX = mListenButton.getLeft();

        final AnimatorSet animatorSet = new AnimatorSet();
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mCancelButton.setVisibility(View.VISIBLE);
                mListenButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
        animatorSet.addListener(listener);

        PropertyValuesHolder rightToLeftAnim = PropertyValuesHolder
                .ofFloat("x", centerX, cancelX);
        PropertyValuesHolder leftToRightAnim = PropertyValuesHolder
                .ofFloat("x", centerX, listenX);
        PropertyValuesHolder alphaAnim = PropertyValuesHolder.ofFloat("alpha", 0, 1);

        ObjectAnimator l2r = ObjectAnimator.ofPropertyValuesHolder(mListenButton, leftToRightAnim);
        l2r.setDuration(MESSAGE_BULLET_SHIFT_DURATION);

        ObjectAnimator listenAlpha = ObjectAnimator.ofPropertyValuesHolder(mListenButton, alphaAnim);
        listenAlpha.setDuration(MESSAGE_BULLET_SHIFT_DURATION);

        ObjectAnimator r2l = ObjectAnimator.ofPropertyValuesHolder(mCancelButton,
                rightToLeftAnim);
        r2l.setDuration(MESSAGE_BULLET_SHIFT_DURATION);

        ObjectAnimator cancelAlpha = ObjectAnimator.ofPropertyValuesHolder(mCancelButton, alphaAnim);
        listenAlpha.setDuration(MESSAGE_BULLET_SHIFT_DURATION);

        animatorSet.playTogether(l2r, r2l, listenAlpha, cancelAlpha);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    private void sendMessage() {
        Log.i(TAG, "sendMessage");

        // Playback is stopped first so sending from a playing state does not leave the preview
        // running.
        stopListening();

        // The user id comes from the "UserComponent" dynamic component. The presenter uploads the
        // file under a freshly generated name, sent both as the file address and inside the
        // message parameters.
        String userId = (String) DynamicComponentObservers
                .getComponentValue("UserComponent", "getUserId");

        int duration = LiveRecorder.getInstance().getRecordDuration();
        String voiceFileAddress = AliyunOssUploader.generateFileName();
        String roomId = ((LivePresenter) mPresenter).getRoomId();

        VoiceMailParams voiceMailParams =
                new VoiceMailParams(liveDetails.programId,
                        userId,
                        roomId,
                        duration,
                        voiceFileAddress);
        ((LivePresenter) mPresenter).sendAudioMessage(getContext(), voiceMailParams, voiceFileAddress);
        // The progress ring is reset before upload progress arrives through
        // showRecordUploadProgress.
        mRecordButtonImage.setProgress(0);

        ReportManager.reportClick(String.valueOf(liveDetails.liveId),
                String.valueOf(liveDetails.programId), liveDetails.comperes,
                PlayerManager.getInstance().getCurPlayItem().getRadioId());
    }

    /**
     * Loads the flavor helper on first use and lets its canSwitch decide when one exists;
     * otherwise it asks AudioManager for full music-stream focus and returns true only when
     * granted. In startListening, false means playback does not start.
     */
    private boolean requestAudioFocus() {
        if (audioFocusHelper == null) {
            audioFocusHelper = (SwitchGate) FlavorImplLoader
                    .newImpl("KRadioAudioFocusImpl");
        }

        if (null != audioFocusHelper) {
            return audioFocusHelper.canSwitch(audioFocusListener);
        } else {
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(
                    Context.AUDIO_SERVICE);
            // Request audio focus for playback
            int result = mAudioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);

            boolean requested =
                    result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

            Log.i(TAG, "live requestAudioFocus status:" + requested);
            return requested;
        }
    }

    private boolean abandonAudioFocus() {
        // This method does not load the helper. Before any request, such as when showIdleState
        // runs first, it uses AudioManager directly.
        if (null != audioFocusHelper) {
            return audioFocusHelper.canRestore(audioFocusListener);
        } else {
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(
                    Context.AUDIO_SERVICE);
            // Abandon audio focus when playback complete
            int result = mAudioManager.abandonAudioFocus(audioFocusListener);

            boolean abandoned = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            Log.i(TAG, "live abandonAudioFocus status:" + abandoned);
            return abandoned;
        }
    }

    private void cancelRecordCountdown() {
        if (recordCountDownTimer != null) {
            recordCountDownTimer.cancel();
            recordCountDownTimer = null;
        }
    }

    private void cancelListenTimer() {
        if (listenTimer != null) {
            listenTimer.cancel();
            listenTimer = null;
        }
    }

    private void startListening() {
        // Counted from lastListenTime, which the observer stamps when a playback ends (LISTENED).
        long interval = SystemClock.elapsedRealtime() - lastListenTime;
        if (interval < DOUBLE_CLICK_TIME_INTERVAL) {
            Log.i(TAG, "startRecord but period to last listening is too short");
            return;
        }

        boolean requested = requestAudioFocus();
        if (requested) {
            LiveRecorder.getInstance().startListen();
        }
    }

    private void stopListening() {
        // Stops playback whatever the current state is and restores the listen label; sendMessage
        // relies on this too.
        LiveRecorder.getInstance().stopListen();
        hideListeningAnim();
        mListenButtonText.setText(R.string.live_listen_message);
    }

    private void cancelRecording() {
        // The side buttons are hidden here; the observer stamps lastRecordTime when the recorder
        // reports CANCEL.
        LiveRecorder.getInstance().cancelRecord();
        mCancelButton.setVisibility(View.INVISIBLE);
        mListenButton.setVisibility(View.INVISIBLE);
    }

    private void startRecordSoundAnim() {
        mRecordSoundImage.setVisibility(View.VISIBLE);
        // The cast requires the resource's root element to be a set, otherwise a
        // ClassCastException is thrown.
        AnimationSet animation = (AnimationSet) AnimationUtils
                .loadAnimation(getContext(), R.anim.anim_live_record_sound);
        mRecordSoundImage.startAnimation(animation);
    }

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

    private void showIdleState() {
        // Returns to the start layout: the side buttons are hidden, the progress ring is off, the
        // record icon and the "click to speak" prompt are back, the countdown text is hidden, the
        // sound animation stops and focus is released.
        mCancelButton.setVisibility(View.INVISIBLE);
        mListenButton.setVisibility(View.INVISIBLE);

        mRecordButtonImage.setDrawProgress(false);
        mRecordButtonImage
                .setImageDrawable(skin.support.content.res.SkinCompatResources.getDrawable(getContext(),
                        R.drawable.live_leave_a_message));

        mSpeakImage.setVisibility(View.VISIBLE);

        mLoginPromptText.setVisibility(View.VISIBLE);
        mRecordButtonText.setVisibility(View.INVISIBLE);
        mLoginPromptText.setText(R.string.live_click_to_speak);

        stopRecordSoundAnim();
        abandonAudioFocus();
    }

    private void showFinishedState() {
        // The record button becomes a send button. Stamping lastRecordTime here means a new
        // recording can start only 1.5 s after one finishes.
        mRecordButtonText.setText(R.string.live_send_message);

        mLoginPromptText.setVisibility(View.INVISIBLE);
        mRecordButtonImage
                .setImageDrawable(skin.support.content.res.SkinCompatResources
                        .getDrawable(getContext(), R.drawable.live_send_message_selector));
        mRecordButtonImage.setVisibility(View.VISIBLE);

        stopRecordSoundAnim();
        abandonAudioFocus();
        markRecordTime();
    }

    private void showRecordingState() {
        // Shows the countdown text instead of the speak icon and takes audio focus for the length
        // of the recording.
        mRecordButtonText.setVisibility(View.VISIBLE);
        mSpeakImage.setVisibility(View.GONE);
        mLoginPromptText.setText(R.string.live_click_to_finish);
        mRecordButtonImage.setImageDrawable(
                skin.support.content.res.SkinCompatResources.getDrawable(getContext(), R.drawable.live_leave_message_recording));

        startRecordSoundAnim();
        requestAudioFocus();
    }

    private void showUploadingState() {
        // Hides the side buttons so they can't be used mid-upload and turns on the progress ring
        // that showRecordUploadProgress fills.
        mCancelButton.setVisibility(View.INVISIBLE);
        mListenButton.setVisibility(View.INVISIBLE);

        mRecordButtonText.setText(R.string.live_uploading);
        mLoginPromptText.setVisibility(View.GONE);
        mRecordButtonImage.setDrawProgress(true);
        mRecordButtonImage.setVisibility(View.VISIBLE);
    }

    private void showUploadedState() {
        mRecordButtonImage.setDrawProgress(false);
        mRecordButtonImage.setImageDrawable(
                skin.support.content.res.SkinCompatResources.getDrawable(getContext(), R.drawable.live_message_send_success));
        mRecordButtonImage.setVisibility(View.VISIBLE);

        mRecordButtonText.setVisibility(View.INVISIBLE);
        // Removing before posting means repeated UPLOADED notices leave one reset, 500 ms after
        // the latest.
        mRecordButtonImage.removeCallbacks(resetStatusRunnable);
        mRecordButtonImage.postDelayed(resetStatusRunnable, RESET_STATUS_DELAY);

        // The user's own message goes through the same queue as incoming ones, so it waits its
        // turn behind them.
        showChatMessageReceived(createMineMessage());
    }

    private void showFailureState() {
        // Offers a retry: a tap on the record button in this state goes to sendMessage, while the
        // side buttons stay available to cancel or listen.
        mRecordButtonText.setText(R.string.live_upload_again);
        mLoginPromptText.setVisibility(View.GONE);
        mRecordButtonImage.setDrawProgress(false);
        mRecordButtonImage
                .setImageDrawable(
                        skin.support.content.res.SkinCompatResources.getDrawable(getContext(), R.drawable.live_send_failure_selector));
        mRecordButtonImage.setVisibility(View.VISIBLE);

        mCancelButton.setVisibility(View.VISIBLE);
        mListenButton.setVisibility(View.VISIBLE);
    }

    private ArrayList<ChatMessage> createMineMessage() {
        ChatMessage chatMessage = new ChatMessage();
        String nickname = ((LivePresenter) mPresenter).getNickName();
        Log.i(TAG, "createMineMessage nickName: " + nickname);
        // A null nickname or the literal text "null" falls back to the localised "me" label.
        chatMessage.nickName = (nickname == null || "null".equals(nickname))
                ? getResources().getString(R.string.live_nickname_me) : nickname;
        ArrayList<ChatMessage> list = new ArrayList<>(1);
        list.add(chatMessage);
        return list;
    }

    private void onMinimumClick() {
        pop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the constraints on rotation, since only the percentages below differ between
        // orientations.
        if (ResUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            applyConstraints(true);
        } else {
            applyConstraints(false);
        }
    }

    private void applyConstraints(boolean isLandscape) {
        // Clones the current constraints, changes the top guideline and the percent heights,
        // reloads the picture with force, then applies. Example: landscape puts the guideline at
        // 16% and the record button at 10% of the height, against 6.6% and 6% in portrait.
        ConstraintSet set = new ConstraintSet();
        set.clone(mRootLayout);

        if (isLandscape) {
            set.setGuidelinePercent(mTopGuideline.getId(), 0.16f);
            set.constrainPercentHeight(mSpeakImage.getId(), 0.06f);
            set.constrainPercentHeight(mRecordButtonImage.getId(), 0.10f);
            set.constrainPercentHeight(mRecordSoundImage.getId(), 0.14f);
            set.constrainPercentHeight(mListenButton.getId(), 0.08f);
            set.constrainPercentHeight(mCancelButton.getId(), 0.08f);
        } else {
            set.setGuidelinePercent(mTopGuideline.getId(), 0.066f);
            set.constrainPercentHeight(mSpeakImage.getId(), 0.03f);
            set.constrainPercentHeight(mRecordButtonImage.getId(), 0.06f);
            set.constrainPercentHeight(mRecordSoundImage.getId(), 0.08f);
            set.constrainPercentHeight(mListenButton.getId(), 0.045f);
            set.constrainPercentHeight(mCancelButton.getId(), 0.045f);
        }
        loadLiveImage(livePicUrl, true);
        set.applyTo(mRootLayout);
    }

    private void updateLayoutByOrientation() {
        int orientation = ResUtil.getOrientation();
        // Only portrait and landscape change the constraints; any other reported orientation
        // leaves the layout's own constraints.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyConstraints(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyConstraints(true);
        }
    }

    /**
     * Listens for "user_logout" and reruns initLiveManager, which resets the prompt and re-enters
     * the live. It returns false for every event. getName uses this inner class's simple name,
     * giving "UserLoginComponent$Live".
     */
    private class UserLoginComponent implements DynamicComponent {

        @Override
        public String getName() {
            return getClass().getSimpleName() + "$Live";
        }

        @Override
        public boolean onCall(ComponentEvent event) {
            if ("user_logout".equals(event.getAction())) {
                Log.i("UserLoginComponent", "onCall: ");
                initLiveManager();
            }
            return false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the page is shown again while the current play item's type is not 5, it closes
        // itself.
        if (!hidden
                && PlayerManager.getInstance().getCurPlayItem().getType()
                != 5) {
            pop();
        }
    }

    @Override
    public String getPageId() {
        return "151000";
    }

    @Override
    public boolean useEventBus(){
        return true;
    }

}
