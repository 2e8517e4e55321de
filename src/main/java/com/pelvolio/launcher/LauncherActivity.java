/*
 * Hosts the launcher screen. It checks permissions, registers player, network, advert and payment
 * listeners in onCreate, and then uses the activation and first-run checks to pick the root
 * fragment for the content frame: a prompt, an activation page, a recommendation page or the home
 * player page. Much of the behaviour comes from optional hooks loaded by name through
 * FlavorImplLoader, and each hook is used only when the lookup returns non-null, so the inline
 * default applies otherwise. The first playback is chosen in setupStatusBar, which is reached
 * either from the player-init callback or from the splash advert listener, and
 * mPlayerContextInitialized lets it get past its guards only once. onDestroy undoes the
 * registrations made in onCreate; when mCanStopAudio is true it also stops live polling and
 * releases the player.
 */
package com.pelvolio.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pelvolio.KradioApplication;
import com.pelvolio.ad.KradioAdAudioManager;
import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.AudioImageAdvert;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ad.control.KradioAdSceneConstants;
import com.pelvolio.ad.expose.AdvertInterceptor;
import com.pelvolio.ad.expose.AdvertisingImager;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.implement.AdvertPlayerImpl;
import com.pelvolio.ad.listener.IFlashScreenAdPlayerListener;
import com.pelvolio.ads.image.ImageAdvertisingImpl;
import com.pelvolio.auto.home.HubActivity;
import com.pelvolio.kradio.common.base.BaseSkinAppCompatActivity;
import com.pelvolio.kradio.common.crypto.PermissionChecker;
import com.pelvolio.kradio.common.crypto.ThreadUtils;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.common.state.PlayStateEvent;
import com.pelvolio.kradio.common.state.SwitchFlag;
import com.pelvolio.kradio.common.state.TabSwitchEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.history.HistoryManager;
import com.pelvolio.kradio.history.sync.HistorySync;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.HomePlayerStateListener;
import com.pelvolio.kradio.k_pelvolio.home.HorizontalHomePlayerFragment;
import com.pelvolio.kradio.k_pelvolio.home.LauncherPlayerInitListener;
import com.pelvolio.kradio.k_pelvolio.home.PersonalityRecommendationFragment;
import com.pelvolio.kradio.k_pelvolio.home.pagejump.PageJumper;
import com.pelvolio.kradio.k_pelvolio.home.playerbar.PlayerBar;
import com.pelvolio.kradio.k_pelvolio.home.widget.HomeBackBar;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.ActivityManager2;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.base.arouter.ARouterBaseFragment;
import com.pelvolio.kradio.lib.base.callback.ActionHandler;
import com.pelvolio.kradio.lib.base.callback.BackKeyHandler;
import com.pelvolio.kradio.lib.base.callback.BooleanFilter;
import com.pelvolio.kradio.lib.base.callback.ConfigurationChangeListener;
import com.pelvolio.kradio.lib.base.callback.ContextInitializer;
import com.pelvolio.kradio.lib.base.callback.ContextLifecycle;
import com.pelvolio.kradio.lib.base.callback.Dispatcher;
import com.pelvolio.kradio.lib.base.callback.EnableCheck;
import com.pelvolio.kradio.lib.base.callback.Executor;
import com.pelvolio.kradio.lib.base.callback.ActivityHandler;
import com.pelvolio.kradio.lib.base.callback.IntentHandler;
import com.pelvolio.kradio.lib.base.callback.Invoker;
import com.pelvolio.kradio.lib.base.callback.KRadioRunningChecker;
import com.pelvolio.kradio.lib.base.callback.KeyHandler;
import com.pelvolio.kradio.lib.base.callback.Marker2;
import com.pelvolio.kradio.lib.base.callback.Observer2;
import com.pelvolio.kradio.lib.base.callback.PreparedChecker;
import com.pelvolio.kradio.lib.base.callback.Ready;
import com.pelvolio.kradio.lib.base.callback.SetupHandler;
import com.pelvolio.kradio.lib.base.callback.Switcher;
import com.pelvolio.kradio.lib.base.callback.Tester;
import com.pelvolio.kradio.lib.base.callback.Verifier;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.event.ActivityPopEvent;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ActivationUtils;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.IntentUtils;
import com.pelvolio.kradio.lib.utils.LogHelper;
import com.pelvolio.kradio.lib.utils.MultiWindowUtils;
import com.pelvolio.kradio.lib.utils.NetworkMonitor;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.PreferenceStore;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.pay.PayManager;
import com.pelvolio.kradio.pay.listener.AlbumPayListener;
import com.pelvolio.kradio.pay.listener.AudioPayListener;
import com.pelvolio.kradio.pay.listener.VipPayListener;
import com.pelvolio.kradio.pay.model.PayResult;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.intercept.HintInterceptManager;
import com.pelvolio.kradio.player.radiolive.LiveLifecycleListener;
import com.pelvolio.kradio.player.radiolive.LiveStateManager;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.ui.horizontal.RadioPlayerFragment;
import com.pelvolio.kradio.socket.PollClientManager;
import com.pelvolio.kradio.subscribe.SubscribeModel;
import com.pelvolio.kradio.user.prompt.UserPromptFragment;
import com.pelvolio.kradio.user.ui.UserEventReporter;
import com.pelvolio.kradio.user.ui.UserLoginActions;
import com.pelvolio.kradio.user.ui.UserLoginActivity;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.IGeneralListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.opensdk.player.logic.util.UIThreadUtil;
import com.pelvolio.utils.MediaSessionManager;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as a network status listener in initNetworkMonitor and unregistered in onDestroy, so
 * onNetworkStatusChanged only fires between those two calls.
 */
public class LauncherActivity extends BaseSkinAppCompatActivity implements
        NetworkMonitor.NetworkStatusListener {

    static {
        // 让VectorDrawable支持app:srcCompat属性
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Single container for every root fragment: the user prompt, the activation page, the
     * recommendation page and the home page are all loaded here with loadRootFragment.
     */
    @BindView(R.id.fl_launcher_root_content)
    FrameLayout mFlLauncherRootContent;

    /**
     * Its visibility is driven by updateOrientation. Its listener, set in initFromBundle, either
     * moves the whole task to the back or finishes the activity.
     */
    @BindView(R.id.hbr_home_back)
    HomeBackBar mHbrHomeBack;

    /**
     * Attached to the player in attachPlayerBar and detached in onDestroy. It is also the view
     * handed to PageJumper when a paid item is intercepted.
     */
    @BindView(R.id.player_bar)
    PlayerBar mPlayerBar;

    /**
     * Assigned only by showHomeFragment. refreshPlayerBar and getPlayListError reach its adapter
     * only after checking that it really is a HorizontalHomePlayerFragment.
     */
    ARouterBaseFragment mHomeFragment;
    /**
     * Assigned by showRecommendFragment. handleRecommendStep with type 2 pops it before loading
     * the home page.
     */
    SupportFragment mRecommendFragment;

    /**
     * Optional hook loaded in initPlayerListeners. onDestroy releases it inside a try, so an
     * exception from the hook doesn't skip the rest of teardown.
     */
    ContextLifecycle mAddPlayerListenerImpl;
    /**
     * Created once in initPlayerListeners. The same reference is later passed to
     * removePlayControlStateCallback in onDestroy.
     */
    HomePlayerStateListener mPlayControlStateCallback;

    /**
     * Set to true only after setupStatusBar's network check passes. A call made without network
     * therefore leaves it false and a later call can still run.
     */
    private boolean mPlayerContextInitialized = false;
    /**
     * When false, onDestroy leaves the media session, live polling and the player untouched and
     * only resets the history flag. It is set from KRadioStopAudioImpl in initFromBundle and from
     * SwitchFlag events.
     */
    private boolean mCanStopAudio = true;
    /**
     * Set in onNewIntent and cleared in onResume once handleAutoPlay has checked the new intent,
     * so each delivered intent is auto-play-checked once.
     */
    private boolean mNewIntentReceived = false;

    /**
     * Replaced with a fresh hook instance on every onSaveInstanceState call.
     */
    private Executor mSaveInstanceStateImpl;
    /**
     * Non-null when the activity is being recreated. showHomeFragment then skips creating a second
     * home fragment.
     */
    private Bundle mSavedInstanceState = null;
    /**
     * Loaded from the KRadioSystemUIImpl hook in onCreate; it may be null.
     */
    private Marker2 mSystemUiImpl = null;
    /**
     * Optional hook consulted at several points: handleDismiss on every start after the first,
     * handleConfirm on each resume, and handleSkip or handleAction when setupStatusBar chooses the
     * first playback.
     */
    private ActionHandler mAudioPlayLogicImpl;

    private boolean mUnusedFlag = false;

    /**
     * Optional reporter hook. Each lifecycle step calls one of its methods: reportLogout in
     * onCreate, reportLogin in onStart, reportVipClick in onResume, reportAvatarClick in onPause,
     * reportSettingsClick in onStop and reportOther in onDestroy.
     */
    private UserEventReporter mLauncherImpl;

    /**
     * Created in showUserPrompt. Its own agree callback pops it after consent is stored.
     */
    SupportFragment mUserPromptFragment;

    /**
     * Lets onStart skip the dismiss hook on the start that directly follows onCreate.
     */
    private boolean mFirstStart = true;
    private boolean mFirstResume = true;
    /**
     * Paused state of media. It is written to the saved state under "is_media_pause", read back in
     * onCreate, and also set through setMediaPaused.
     */
    private boolean mMediaPaused;

    /**
     * Loaded lazily by onResume or dispatchConfigChange, whichever runs first. While it is still
     * null, each of those calls tries the lookup again.
     */
    private ConfigurationChangeListener mConfigChangeImpl;

    /**
     * Item whose audio payment listener is currently registered. A new audio payment first removes
     * mPayCallback from this item, so only one audio pay listener stays attached.
     */
    private PlayItem mPendingPlayItem;
    /**
     * Listener of the last audio payment. It is paired with mPendingPlayItem so that it can be
     * removed.
     */
    private AudioPayListener mPayCallback;
    /**
     * Kept so onDestroy can remove the payment intercept listener that initPayListener added.
     */
    private HintInterceptManager.StateListener mPayStateListener;

    /**
     * Delegates to newPresenter, so a subclass that overrides newPresenter changes both this
     * presenter and the fallback created by ensurePresenter.
     */
    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 记录 switchMediaPaused 的值再杀进程前
        mMediaPaused = !PlayerManager.getInstance().isPlaying();
        // The key must match the one read in onCreate. The value is the inverse of isPlaying at
        // the moment of saving.
        outState.putBoolean("is_media_pause", mMediaPaused);
        // A new hook instance is loaded on every save. The log line runs only when there is no
        // hook or the hook's execute returns false.
        mSaveInstanceStateImpl = (Executor) FlavorImplLoader
                .newImpl("KRadioSaveInstanceStateImpl");
        if (mSaveInstanceStateImpl == null || !mSaveInstanceStateImpl
                .execute(this)) {
            Log.i("LauncherActivityTAG", "onSaveInstanceState: ");
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("LauncherActivityTAG", "onCreate start");
        // Restores the paused flag saved before the process was killed. On a fresh start the field
        // keeps its default of false.
        if (savedInstanceState != null) {
            mMediaPaused = savedInstanceState.getBoolean("is_media_pause");
        }
        // Drops the window background drawable so it isn't drawn beneath the activity layout.
        getWindow().setBackgroundDrawable(null);
        Log.i("LauncherActivityTAG", "Is savedInstanceState null ? "
                + (savedInstanceState == null));
        // Kept for showHomeFragment, which uses it to tell a recreation from a first creation.
        mSavedInstanceState = savedInstanceState;
        // 权限检测
        if (!PermissionChecker.getInstance().hasAllPermissions()) {
            // Without all permissions, the permission hook may take care of it and return true.
            // Otherwise restartApp relaunches through HubActivity and calls System.exit, so the
            // rest of onCreate never runs.
            Dispatcher kRadioPermissionImpl = (Dispatcher) FlavorImplLoader
                    .newImpl("KRadioPermissionImpl");
            if (kRadioPermissionImpl != null && kRadioPermissionImpl.dispatch()) {
                Log.i("LauncherActivityTAG",
                        "onCreate no permission ,but no need restart");
            } else {
                restartApp();
            }
        }
        // Window features have to be requested before any content view is set, so this stays ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Registered in the application's activity list; onDestroy removes it again.
        KradioApplication.getInstance().addActivity(this);
        sendBroadcast(new Intent("com.pelvolio.client.ACTION_ONCREATE"));

        // Cleared back to null in onDestroy.
        AppManager.getInstance().setLastActivity(this);
        ActivityManager2.getInstance().setWeakActivity(this);

        initNetworkMonitor();

        // The reporter hook is loaded once here and reused by every later lifecycle callback.
        mLauncherImpl = (UserEventReporter) FlavorImplLoader
                .newImpl("LauncherImpl");
        if (mLauncherImpl != null) {
            mLauncherImpl.reportLogout(this);
        }

        ActivityHandler kRadioFullScreenImpl = (ActivityHandler) FlavorImplLoader
                .newImpl("KRadioFullScreenImpl");
        if (kRadioFullScreenImpl != null) {
            kRadioFullScreenImpl.handleActivity(this);
        }

        // Optional hook that sets up player observation before the presenter loads its data.
        Observer2 kRadioSetupPlayerImpl = (Observer2) FlavorImplLoader
                .newImpl("KRadioSetupPlayerImpl");
        if (kRadioSetupPlayerImpl != null) {
            kRadioSetupPlayerImpl.observe();
        }

        mAudioPlayLogicImpl = (ActionHandler) FlavorImplLoader
                .newImpl("KRadioAudioPlayLogicImpl");
        mSystemUiImpl = (Marker2) FlavorImplLoader
                .newImpl("KRadioSystemUIImpl");

        // Runs after super.onCreate so the watermark stub is taken from the launcher layout. It is
        // inflated only when the resource flag is true.
        if (ResUtil.getBoolean3(R.bool.isShowWaterMark)) {
            ViewStub viewStub = findViewById(R.id.water_mark_viewStub);
            viewStub.inflate();
        }
        // Read by dispatchKeyEvent and onKeyUp; it stays null when the flavor has no media key
        // hook.
        mMediaKeyEventImpl = (KeyHandler) FlavorImplLoader
                .newImpl("KRadioMediaKeyEventImpl");

        // Tells the running-state hook, if present, that the app is now running.
        KRadioRunningChecker kRadioIsKaolaRunningImpl = (KRadioRunningChecker) FlavorImplLoader
                .newImpl("KRadioIsKaolaRunningImpl");
        if (kRadioIsKaolaRunningImpl != null) {
            kRadioIsKaolaRunningImpl.isRunning(true);
        }

        Tester kRadioAppTitleImpl = (Tester) FlavorImplLoader
                .newImpl("KRadioAppTitleImpl");
        if (kRadioAppTitleImpl != null) {
            kRadioAppTitleImpl.test(this,
                    (ViewStub) findViewById(R.id.app_title_viewStub));
        }

        ContextInitializer kRadioWidgetUpdateImpl = (ContextInitializer) FlavorImplLoader
                .newImpl("KRadioWidgetUpdateImpl");
        if (kRadioWidgetUpdateImpl != null) {
            kRadioWidgetUpdateImpl.initWith(this);
        }

        // Sets the global click debounce interval from the integer resource.
        ClickUtils.setClickInterval(
                ResUtil.getInteger2(R.integer.click_interval_value));

        // The account interworking hook refreshes only when it reports itself available.
        UserLoginActions kInterconnectActivationImpl = (UserLoginActions) FlavorImplLoader
                .newImpl("AccountInterworkImpl");
        if (kInterconnectActivationImpl != null && kInterconnectActivationImpl
                .isAvailable()) {
            kInterconnectActivationImpl.onRefresh();
        }
        Log.i("app_start", "LauncherActivity: onCreate，AccountInterworkInter："
                + "init");

        // 广告监听
        AdvertisingManager.getInstance().addInterceptor(mAdvertInterceptor);
        // Connects the splash advert's callback to playback start. This does nothing when no
        // advert player exists yet.
        initFlashScreenAd();
        // 支付监听
        initPayListener();

        ((LauncherPresenter) presenter).initData();
        // Registers the player callbacks last, after the presenter has loaded its data.
        initPlayerListeners();

    }

    /**
     * reportLogin runs before super.onStart. The first start after creation returns early; every
     * later start, which follows an onStop, asks the audio hook to handle the dismiss.
     */
    @Override
    protected void onStart() {
        Log.i("LauncherActivityTAG", "onStart start");
        if (mLauncherImpl != null) {
            mLauncherImpl.reportLogin(this);
        }
        super.onStart();
        if (mFirstStart) {
            mFirstStart = false;
            return;
        }
        if (mAudioPlayLogicImpl != null) {
            mAudioPlayLogicImpl.handleDismiss(this);
        }
    }

    /**
     * The toast covers a missing network at launch. Later changes arrive through
     * onNetworkStatusChanged, which this same call registers.
     */
    private void initNetworkMonitor() {
        NetworkMonitor
                .getInstance(AppDelegate.getInstance().getApplication())
                .registerNetworkStatusListener(this);
        if (!NetworkUtil.isNetworkAvailableShowToast(getApplicationContext(),
                false)) {
            ToastUtil.showMessageRes(getApplicationContext(),
                    R.string.no_net_work_str);
        }
    }

    /**
     * Media key hook, loaded in onCreate.
     */
    private KeyHandler mMediaKeyEventImpl;

    /**
     * The base result is always computed, but when a hook exists its own result replaces it.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean onKeyUp = super.onKeyUp(keyCode, event);
        if (mMediaKeyEventImpl != null) {
            onKeyUp = mMediaKeyEventImpl.onKey(keyCode, event);
        }
        return onKeyUp;
    }

    /**
     * The hook looks at every key event first. When it returns true the event is consumed here,
     * and neither the view hierarchy nor onKeyUp sees it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;
        if (mMediaKeyEventImpl != null) {
            flag = mMediaKeyEventImpl.onKeyEvent(event);
        }
        Log.i("LauncherActivityTAG", "dispatchKeyEvent flag = " + flag);
        if (flag) {
            return flag;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // Only touches the back bar, and only when the app config enables it.
        updateOrientation(orientation);
    }

    /**
     * Order of work on every resume: reporter, confirm hook, orientation broadcast, resume notice
     * to IntentUtils, auto-play for a newly delivered intent, configuration reload hook, then the
     * start-page jump.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("LauncherActivityTAG", "onResume start");
        if (mLauncherImpl != null) {
            mLauncherImpl.reportVipClick(this);
        }
        if (mAudioPlayLogicImpl != null) {
            mAudioPlayLogicImpl.handleConfirm(this);
        }
        // The orientation is broadcast on each resume so receivers registered while paused get the
        // current value.
        broadcastOrientation(ResUtil.getOrientation());

        IntentUtils.getInstance().notifyAppOnResume(this);
        if (mFirstResume) {
            mFirstResume = false;
        }
        // Auto-play is checked only for intents delivered through onNewIntent. getIntent already
        // returns that intent because onNewIntent called setIntent.
        if (mNewIntentReceived) {
            Intent intent = getIntent();
            handleAutoPlay(intent);
            mNewIntentReceived = false;
        }
        // Same lazy lookup as in dispatchConfigChange; the instance is shared between the two.
        if (mConfigChangeImpl == null) {
            mConfigChangeImpl = (ConfigurationChangeListener) FlavorImplLoader
                    .newImpl("KRadioConfigChangeImpl");
        }
        if (mConfigChangeImpl != null) {
            Configuration configuration = getResources().getConfiguration();
            // On resume the hook receives the current configuration through onConfigReloaded,
            // which is separate from onConfigChanged.
            mConfigChangeImpl.onConfigReloaded(configuration);
        }
        // Reads start_page from the current intent on each resume.
        dealPageJump();
    }

    @Override
    protected void onPause() {
        Log.i("LauncherActivityTAG", "onPause start");
        if (mLauncherImpl != null) {
            mLauncherImpl.reportAvatarClick(this);
        }

        super.onPause();
        IntentUtils.getInstance().notifyAppOnPause(this);

        // Dismisses any visible toast so it doesn't stay up while the activity is paused.
        ToastUtil.dismissCurrent();

    }

    /**
     * Status values 1 and 2 show the "network linked" text, and only when that string resource is
     * non-empty. Status 0 shows the no-network toast. Any other value shows nothing.
     */
    @Override
    public void onNetworkStatusChanged(int newStatus, int activeNetworkType) {
        Log.i("LauncherActivityTAG",
                "onStatusChanged----->newStatus = " + newStatus
                        + "--->isActivate = " + OpenSDK.getInstance()
                        .isActivate());
        if (newStatus == 2
                || newStatus == 1) {
            String networkText = ResUtil.getString3(R.string.network_has_linked);
            // An empty string resource turns off the connected toast without changing any code.
            if (!TextUtils.isEmpty(networkText)) {
                ToastUtil.showMessage(getApplicationContext(),
                        networkText);
            }
        } else if (newStatus == 0) {
            ToastUtil.showMessageRes(getApplicationContext(),
                    R.string.no_net_work_str);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void initViews() {

    }

    /**
     * Wires the back bar and player bar listeners, attaches the player bar and runs activation.
     * Only then is the stop-audio hook asked whether teardown may stop audio.
     */
    @Override
    public void initFromBundle(Bundle bundle) {
        mHbrHomeBack.setOnBackListener(new HomeBackBar.OnBackListener() {
            @Override
            public void onHomeBack() {
                // Passing true moves the whole task behind other tasks; the activity stays alive.
                moveTaskToBack(true);
            }

            @Override
            public void onExit() {
                finish();
            }
        });
        // The player bar's home button goes through the normal back handling rather than leaving
        // the app.
        mPlayerBar.setPlayerBarHomeListener(v -> {
            Log.i("LauncherActivityTAG", "mPlayerBar home onClick");
            onBackPressed();
        });
        Log.i("initplayer", "initplayer");
        // Must run before initActivation so the player bar is attached before any root fragment
        // appears.
        attachPlayerBar();
        initActivation();

        Verifier kRadioStopAudioImpl = (Verifier) FlavorImplLoader
                .newImpl("KRadioStopAudioImpl");
        if (kRadioStopAudioImpl != null) {
            // The hook's verdict overrides the default of true. A SwitchFlag event can change it
            // again later.
            mCanStopAudio = kRadioStopAudioImpl.verify(this);
        }
    }

    /**
     * Creates the presenter when the field is still null, so the presenter casts in the player
     * callbacks don't hit a null field.
     */
    private void ensurePresenter() {
        if (presenter == null) {
            presenter = newPresenter();
        }
    }

    /**
     * Always true for this activity.
     */
    @Override
    public boolean isPopActivity() {
        return true;
    }

    /**
     * Binds the bar to the player and a new SubscribeModel, then starts the player-readiness
     * check.
     */
    private void attachPlayerBar() {
        Log.i("LauncherActivityTAG", "attachPlayer");
        mPlayerBar.attachPlayer();
        mPlayerBar.attachSubscribeModel(new SubscribeModel());
        initPlayer();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Runs on the main thread. The last event received decides whether onDestroy may stop audio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCanStopAudio(SwitchFlag flag) {
        mCanStopAudio = flag.selected;
        Log.i("LauncherActivityTAG",
                "setCanStopAudio---------->canStopAudio = " + mCanStopAudio);
    }

    /**
     * If the player is already initialised, the presenter is told right away. Otherwise a
     * LauncherPlayerInitListener bound to this activity waits for the init result.
     */
    private void initPlayer() {
        PlayerManager instance = PlayerManager.getInstance();
        if (instance.isPlayerInitSuccess()) {
            ensurePresenter();
            ((LauncherPresenter) presenter).onPlayerReady();
        } else {
            instance.addPlayerInitComplete(
                    new LauncherPlayerInitListener(this));
        }
    }

    /**
     * On success the presenter is told the player is ready. Playback starts here only when the
     * init-player hook exists and reports ready and no advert player exists; when there is an
     * advert player, starting is left to mFlashScreenAdListener. A failed init does nothing.
     */
    public void onPlayerInitComplete(final boolean isSuccess) {
        Log.i("LauncherActivityTAG",
                "onPlayerInitComplete-------->isSuccess = " + isSuccess);
        if (isSuccess) {
            ensurePresenter();
            if (presenter != null) {
                ((LauncherPresenter) presenter).onPlayerReady();
                Ready kRadioInitPlayerImpl = (Ready) FlavorImplLoader
                        .newImpl("KRadioInitPlayerImpl");
                if (kRadioInitPlayerImpl != null
                        && kRadioInitPlayerImpl.isReady()
                        && KradioAdAudioManager.getInstance()
                        .getAdvertPlayerimpl() == null) {
                    setupStatusBar();
                }
            }
        }
    }

    /**
     * Chooses the first playback for this activity. It is guarded by network availability and by
     * mPlayerContextInitialized, so it gets past its checks at most once.
     */
    public void setupStatusBar() {

        Log.i("LauncherActivityTAG", "initPlayerContext......");

        // Returns before setting the flag, so a call made while offline doesn't block a later
        // attempt.
        if (!NetworkUtil.isNetworkAvailableShowToast(
                AppDelegate.getInstance().getApplication(), false)) {
            return;
        }

        if (mPlayerContextInitialized) {
            return;
        }
        mPlayerContextInitialized = true;

        Intent intent = getIntent();
        int extType;
        // Any failure while reading the extras is treated the same as a missing extra: -1.
        try {
            extType = intent.getIntExtra("client_extra_type", -1);
        } catch (Exception e) {
            extType = -1;
        }
        Log.i("LauncherActivityTAG",
                "demoInitPBP--------->extraType = " + extType);
        // isAlarm is true only when client_extra_type is exactly 1.
        boolean isAlarm = extType == 1;
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();

        // The first branch runs for extra type 1, or for a current item whose type is not -1; it
        // only sets up third-party login and calls the skip hook. For example, an intent with no
        // extra and no current item goes to the else branch, where the default play may start.
        if (isAlarm || (curPlayItem != null
                && curPlayItem.getType() != -1)) {
            //第三方登录
            Log.i("LauncherActivityTAG",
                    "demoInitPBP--------->" + curPlayItem);
            // The hook is set up with the application context and an empty callback.
            SetupHandler kRadioThirdPlatformLoginerImpl = (SetupHandler) FlavorImplLoader
                    .newImpl("ThirdPlatformLoginerImpl");
            if (kRadioThirdPlatformLoginerImpl != null) {
                kRadioThirdPlatformLoginerImpl.setup(
                        AppDelegate.getInstance().getApplication()
                                .getApplicationContext(),
                        new SetupHandler.Callback() {
                        });
            }
            if (mAudioPlayLogicImpl != null) {
                mAudioPlayLogicImpl.handleSkip();
            }
        } else {
            // The hook's handleAction returns true when it started playback itself; third-party
            // login is then set up. A false return, or having no hook at all, falls back to the
            // presenter's default play.
            if (mAudioPlayLogicImpl != null) {
                boolean handled = mAudioPlayLogicImpl.handleAction(
                        AppDelegate.getInstance().getApplication());
                if (!handled) {
                    ensurePresenter();
                    ((LauncherPresenter) presenter).startDefaultPlay();
                } else {
                    SetupHandler kRadioThirdPlatformLoginerImpl = (SetupHandler) FlavorImplLoader
                            .newImpl("ThirdPlatformLoginerImpl");
                    if (kRadioThirdPlatformLoginerImpl != null) {
                        kRadioThirdPlatformLoginerImpl.setup(
                                AppDelegate.getInstance().getApplication()
                                        .getApplicationContext(),
                                new SetupHandler.Callback() {
                                });
                    }
                }
            } else {
                ensurePresenter();
                ((LauncherPresenter) presenter).startDefaultPlay();
            }
            // The upgrade check runs only on the branch where no item was playable.
            BooleanFilter kRadioCheckUpgraderImpl = (BooleanFilter) FlavorImplLoader
                    .newImpl("CheckUpgraderImpl");
            if (kRadioCheckUpgraderImpl != null) {
                kRadioCheckUpgraderImpl.filter(false);
            }
        }
    }

    /**
     * Does nothing unless the config enables the home back bar. An orientation value of 1 hides
     * the bar and any other value shows it.
     */
    private void updateOrientation(int orientation) {
        if (!AppConfig.getInstance().isShowHomeBackBar()) {
            return;
        }
        if (orientation == 1) {
            mHbrHomeBack.setVisibility(View.GONE);
        } else {
            mHbrHomeBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On ACTION_DOWN only, a touch outside the focused EditText hides the soft keyboard. The event
     * is still passed on to super, so the touch also reaches the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves a keyboard open if the user explicitly forced it open.
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns false for a null view or for any focused view that isn't an EditText, so the
     * keyboard is left alone in those cases. Because the comparisons are strict, a touch exactly
     * on an edge counts as outside. For example, an EditText at (100,200) sized 300x50 keeps a
     * touch at (250,220) and hides the keyboard for a touch at (250,260).
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The event coordinates here are relative to the window, which matches the
            // getLocationInWindow values they are compared with.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Null events are ignored. Type 1 is sent by initActivation when no activation module exists;
     * the type then decides the step in handleRecommendStep.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideShowView(TabSwitchEvent event) {
        if (event == null) {
            return;
        }
        checkFirstRun(event.getType());
    }

    /**
     * Lets other components trigger the same back handling as the back key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void popFragment(ActivityPopEvent event) {
        handleBackPress();
    }

    /**
     * 通过重启HubActivity来重启App
     */
    private void restartApp() {
        // The restart intent is queued before System.exit ends the process.
        // makeRestartActivityTask starts HubActivity as the root of a new, cleared task.
        Logging.d("通过重启HubActivity来重启App");
        startActivity(Intent.makeRestartActivityTask(
                new Intent(this, HubActivity.class).getComponent()));
        System.exit(0);
    }

    /**
     * An activated device goes to checkFirstRun with type 2. A device that isn't activated shows
     * the activation hook's fragment. With no hook, it is marked activated and the flow continues
     * with type 1.
     */
    private void initActivation() {
        boolean isActivated = new ActivationUtils().isActivation(this);
        if (isActivated) {
            checkFirstRun(2);
        } else {
            // The hook returns the activation fragment through invoke.
            Invoker iActivationInter = (Invoker) FlavorImplLoader
                    .newImpl("ActivationImpl");
            // Activation module not found.
            if (null != iActivationInter) {
                showActivationView(iActivationInter);
            } else {
                // Storing activation here means the next launch takes the activated path.
                new ActivationUtils()
                        .setActivation(getApplicationContext(), true);
                TabSwitchEvent event = new TabSwitchEvent();
                event.setType(1);
                hideShowView(event);
            }
        }
    }

    /**
     * Loads the fragment returned by the hook as the root without a back stack entry. The result
     * is cast to ARouterBaseFragment.
     */
    private void showActivationView(Invoker iActivationInter) {
        Log.i("LauncherActivityTAG",
                "initActivationView: mIActivationInter = " + iActivationInter);
        if (iActivationInter != null) {
            ARouterBaseFragment aRouterBaseFragment = (ARouterBaseFragment) iActivationInter
                    .invoke();
            loadRootFragment(R.id.fl_launcher_root_content, aRouterBaseFragment, false, false);
        }
    }

    /**
     * Type 1 shows the recommendation page when the interest hook exists and is enabled, and the
     * home page otherwise. Type 2 pops any recommendation page before showing home. Any other type
     * does nothing.
     */
    private void handleRecommendStep(int type) {
        if (type == 1) {
            EnableCheck kInterestRecommentApplyImpl = (EnableCheck) FlavorImplLoader
                    .newImpl("InterestRecommentApplyImpl");
            boolean isApply = kInterestRecommentApplyImpl != null
                    && kInterestRecommentApplyImpl.isEnabled();
            if (isApply) {
                showRecommendFragment();
            } else {
                showHomeFragment();
            }
        } else if (type == 2) {
            if (mRecommendFragment != null) {
                // Pops the recommendation fragment through its own back handling before home
                // replaces it.
                mRecommendFragment.onBackPressedSupport();
            }
            showHomeFragment();
        }
    }

    /**
     * Ignored while the player bar isn't bound. Otherwise it refreshes the bar with the current
     * item and then the play-state icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNextIsNotLiving(PlayStateEvent event) {
        if (mPlayerBar == null) {
            return;
        }
        mPlayerBar.updateInfo(1,
                PlayerManager.getInstance().getCurPlayItem());

        updatePlayState();
    }

    /**
     * The bar shows the playing state only while a non-advert item plays and no temporary task
     * runs. For example, a clock task running during playback shows the paused state.
     */
    private void updatePlayState() {
        PlayerManagerHelper playerHelper = PlayerManagerHelper.getInstance();
        Log.i("LauncherActivityTAG",
                "Player: isPlaying = " + playerHelper.isPlayingNonAd());
        Log.i("LauncherActivityTAG",
                "Player: isPlayingClock = " + playerHelper.isTempTaskRunning());

        if (playerHelper.isPlayingNonAd() && !playerHelper
                .isTempTaskRunning()) {
            mPlayerBar.showPlayState();
        } else {
            mPlayerBar.showPauseState();
        }
    }

    /**
     * consumeAutoPlayFlag reads the auto-play flag from the intent. togglePlayPause(true) runs
     * only when the flag is set, the intent isn't an operate-click intent and nothing non-advert
     * is already playing.
     */
    private void handleAutoPlay(Intent intent) {
        boolean autoFlag = IntentUtils.getInstance().consumeAutoPlayFlag(intent);
        Log.i("app_start", "appEntryCheck autoPlay = " + autoFlag);
        if (autoFlag) {
            PlayerManagerHelper playerHelper = PlayerManagerHelper
                    .getInstance();
            if (!isOperateClickIntent(intent) && !playerHelper
                    .isPlayingNonAd()) {
                playerHelper.togglePlayPause(true);
            }
        }
    }

    /**
     * Returns true only when the hook exists, parses a non-null URI from the intent and reports
     * that it can handle it.
     */
    public boolean isOperateClickIntent(Intent intent) {
        IntentHandler kRadioOperateClickImpl = (IntentHandler) FlavorImplLoader
                .newImpl("KRadioOperateClickImpl");
        if (kRadioOperateClickImpl != null && kRadioOperateClickImpl
                .parseUri(intent) != null) {
            return kRadioOperateClickImpl.canHandle(intent);
        }
        return false;
    }

    /**
     * Sent with LocalBroadcastManager, so only receivers in this process see the "orientation"
     * extra.
     */
    private void broadcastOrientation(int orientation) {
        Log.i("kradio.flow", "onConfigurationChanged: orientation=" + orientation);
        Intent orientationIntent = new Intent();
        orientationIntent.setAction("pelvolio.action.onOrientationChanged");
        orientationIntent.putExtra("orientation", orientation);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(orientationIntent);
    }

    /**
     * A new prompt fragment is created on every call. Its agree callback saves consent, continues
     * with the same step type and then pops the prompt.
     */
    private void showUserPrompt(int type) {
        mUserPromptFragment = UserPromptFragment.newInstance();
        ((UserPromptFragment) mUserPromptFragment)
                .setListener(new UserPromptFragment.PromptListener() {
                    @Override
                    public void onAgreed() {
                        PreferenceStore agreedSp = PreferenceStore
                                .createFromPrefs(AppDelegate.getInstance()
                                                .getApplication(), "userAgree.sp",
                                        Context.MODE_PRIVATE);
                        // Written to the "userAgree.sp" preferences file.
                        agreedSp.putBoolean("userAgree", true);
                        handleRecommendStep(type);
                        if (mUserPromptFragment != null) {
                            mUserPromptFragment.onBackPressedSupport();
                        }
                    }
                });
        loadRootFragment(R.id.fl_launcher_root_content, mUserPromptFragment, false, false);
    }

    /**
     * An unset isFirst counts as true. The prompt is shown only when the user-prompt hook exists
     * and reports prepared; every other case goes straight to handleRecommendStep.
     */
    private void checkFirstRun(int type) {
        PreferenceStore settingSp = PreferenceStore
                .createFromPrefs(AppDelegate.getInstance().getApplication(),
                        "first.sp", Context.MODE_PRIVATE);
        boolean isFirst = settingSp.getBoolean("isFirst", true);
        PreparedChecker kRadioUserPromptCtrlInterImpl = (PreparedChecker) FlavorImplLoader
                .newImpl("KRadioUserPromptCtrlInterImpl");
        if (isFirst && kRadioUserPromptCtrlInterImpl != null
                && kRadioUserPromptCtrlInterImpl.isPrepared()) {
            // 查看欢迎界面和协议
            showUserPrompt(type);
        } else {
            handleRecommendStep(type);
        }
    }

    /**
     * The presenter handles the launch intent first. Stored history is then imported locally. It
     * is uploaded and the history database cleared only while online; offline, the database is
     * kept, so the import runs again next time.
     */
    private void showHomeFragment() {
        ((LauncherPresenter) presenter).handleIntent(getIntent());
        List<HistoryItem2> historyItems = HistorySync.loadHistory();
        if (historyItems != null && !historyItems.isEmpty()) {
            HistorySync.importHistory(historyItems);
            if (NetworkUtil.isNetworkAvailableShowToast(
                    AppDelegate.getInstance().getApplication(), false)) {
                HistorySync.uploadHistory(historyItems);
                HistorySync.clearHistoryDb();
            }
        }
        // On recreation a new home fragment is not created, so mHomeFragment stays null in that
        // case.
        if (mSavedInstanceState == null) {
            mHomeFragment = HorizontalHomePlayerFragment.newInstance();
            loadRootFragment(R.id.fl_launcher_root_content, mHomeFragment, false, false);
        }
    }

    /**
     * Replaces the root content with a new recommendation fragment and keeps its reference for
     * handleRecommendStep.
     */
    private void showRecommendFragment() {
        mRecommendFragment = PersonalityRecommendationFragment.newInstance();
        loadRootFragment(R.id.fl_launcher_root_content, mRecommendFragment, false, false);
    }

    /**
     * The factory used by both createPresenter and ensurePresenter.
     */
    protected LauncherPresenter newPresenter() {
        return new LauncherPresenter();
    }

    /**
     * Sets the listener only when the advert player already exists at onCreate time.
     */
    private void initFlashScreenAd() {
        AdvertPlayerImpl advertPlayer = KradioAdAudioManager.getInstance()
                .getAdvertPlayerimpl();
        Log.d("LauncherActivityTAG",
                "initFlashScreenAdListener , advertPlayer is null ? "
                        + (advertPlayer == null));
        if (mFlashScreenAdListener == null || advertPlayer == null) {
            return;
        }
        advertPlayer.setListener(mFlashScreenAdListener);
    }

    /**
     * Runs when the splash advert finishes. If history playback already started it only logs. If
     * the player is ready and online, it calls setupStatusBar. Otherwise it registers an init
     * listener in state 2.
     */
    IFlashScreenAdPlayerListener mFlashScreenAdListener = () -> {
        if (PlayerManagerHelper.getInstance().isHistoryStarted()) {
            PlayerLogUtil.log(this.getClass().getSimpleName(),
                    "already first play!");
        } else {
            PlayerManager playerManager = PlayerManager
                    .getInstance();
            if (playerManager.isPlayerInitSuccess()) {
                if (NetworkUtil.isNetworkAvailableShowToast(this, false)) {
                    setupStatusBar();
                }
            } else {
                LauncherPlayerInitListener listener = new LauncherPlayerInitListener(
                        this);
                listener.setState(2);
                playerManager.addPlayerInitComplete(listener);
            }
        }
    };

    /**
     * Every path calls chain.process exactly once. In the background, image and interaction
     * adverts get id -1 and audio-image adverts lose their image part. In the foreground, the same
     * changes apply to image and audio-image adverts unless a player fragment is on top or the
     * advert has the splash subtype.
     */
    private AdvertInterceptor mAdvertInterceptor = new AdvertInterceptor() {
        @Override
        public void intercept(Chain chain) {
            Advert topicAdvert = chain.advert();
            if (!IntentUtils.getInstance().isAppVisible()) {
                // 在后台时只执行音频广告
                if (topicAdvert instanceof ImageAdvert
                        || topicAdvert instanceof InteractionAdvert) {
                    // Marks the advert with id -1 before passing it down the chain.
                    topicAdvert.setId(-1L);
                    chain.process(topicAdvert);
                    return;
                } else if (topicAdvert instanceof AudioImageAdvert) {
                    AudioImageAdvert audioImageAdvert = (AudioImageAdvert) topicAdvert;
                    audioImageAdvert.setImageAdvert(null);
                    chain.process(audioImageAdvert);
                    return;
                }
            }
            // For example, an ImageAdvert that arrives while some other page is on top and is not
            // of the splash subtype is passed on with id -1.
            if (!(getTopFragment() instanceof HorizontalHomePlayerFragment)
                    && !(getTopFragment() instanceof RadioPlayerFragment)
                    && topicAdvert.getSubtype() != KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN) {
                if (topicAdvert instanceof ImageAdvert) {
                    topicAdvert.setId(-1L);
                    chain.process(topicAdvert);
                    return;
                } else if (topicAdvert instanceof AudioImageAdvert) {
                    AudioImageAdvert audioImageAdvert = (AudioImageAdvert) topicAdvert;
                    audioImageAdvert.setImageAdvert(null);
                    chain.process(audioImageAdvert);

                    InteractionAdvert interactionAdvert = audioImageAdvert.getInteractionAdvert();
                    // The interaction part is exposed directly only when its opportunity value is
                    // 1.
                    if (interactionAdvert != null && interactionAdvert.getOpportunity() == 1) {
                        AdvertisingManager.getInstance().expose(interactionAdvert);
                    }
                    return;
                }
            }
            chain.process(topicAdvert);
        }
    };

    /**
     * The listener is stored in mPayStateListener so onDestroy can remove it. Each intercepted
     * item is added to history first.
     */
    private void initPayListener() {
        final HintInterceptManager interceptManager = HintInterceptManager.getInstance();
        interceptManager.addListener(mPayStateListener = new HintInterceptManager.StateListener() {
            @Override
            public void onInterceptState(PlayItem item, int type, int state, int payType,
                    boolean needLogin
            ) {
                // Item must be non-null, because getBuyStatus is called on it before any check.
                Log.i("LauncherActivityTAG", "getHintInterceptState :" + item.getBuyStatus());
                HistoryManager.getInstance().addHistory(item, true);
                // Delay in milliseconds before the payment flow starts after the jump to the
                // player.
                int timeOut = 1000;
                // When no login is needed and the login screen is already on top, nothing more
                // happens.
                if (!needLogin && isLoginTopActivity()) {
                    return;
                }
                if (!needLogin) {
                    // Without a login requirement, the player page opens and PageJumper is told a
                    // login is needed.
                    PageJumper.getInstance().jumpToPlayer(mPlayerBar);
                    PageJumper.getInstance().setNeedLogin(true);
                } else {
                    PageJumper.getInstance().jumpToPlayer(mPlayerBar);
                    // The no-argument Handler posts to the looper of the thread delivering this
                    // callback. After 1000 ms, state 2 starts an audio payment, 3 an album payment
                    // and 4 a VIP payment; any other state starts none.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switch (state) {
                                case 2: {
                                    // Detaches the previous audio pay listener so only the latest
                                    // audio payment is listened to.
                                    if (mPendingPlayItem != null && mPayCallback != null) {
                                        PayManager.getInstance().removePayListener(mPendingPlayItem,
                                                mPayCallback);
                                    }
                                    mPendingPlayItem = item;
                                    // A one-element array gives the anonymous listener a flag it
                                    // can change, so repeated callbacks act only once.
                                    final boolean[] handled = {false};
                                    PayManager.getInstance()
                                            .pay(102, item)
                                            .addPayListener(item, mPayCallback = new
                                                    AudioPayListener() {
                                                        @Override
                                                        public void onAudioPaid(
                                                                PayResult result, PlayItem data,
                                                                String audioIds) {
                                                            if (!handled[0]) {
                                                                interceptManager
                                                                        .sendPaySuccessBroadcast();
                                                                // A purchase status of 1 also loads and plays the
                                                                // paid audio. Any other status only sends the
                                                                // pay-success broadcast.
                                                                if (result.getPurchaseSucess()
                                                                        .getStatus()
                                                                        .intValue() == 1) {
                                                                    onAudioPayed(audioIds);
                                                                }
                                                                handled[0] = true;
                                                                // The listener removes itself after its first
                                                                // callback.
                                                                PayManager.getInstance()
                                                                        .removePayListener(item,
                                                                                this);
                                                            }
                                                        }
                                                    });
                                    break;
                                }
                                case 3: {
                                    final boolean[] handled = {false};
                                    PayManager.getInstance().pay(101,
                                            item)
                                            .addPayListener(
                                                    item, new AlbumPayListener() {
                                                        @Override
                                                        public void onAlbumPaid(
                                                                PayResult result,
                                                                PlayItem data) {
                                                            interceptManager.sendPaySuccessBroadcast();
                                                            // Listeners for the requested item are dropped once
                                                            // the callback arrives, and the album restart
                                                            // follows.
                                                            PayManager.getInstance().removePayListeners(item);
                                                            // Restarts playback of the item's album once it is
                                                            // paid.
                                                            PlayerManagerHelper.getInstance()
                                                                    .startPlay(item.getAlbumId(),
                                                                            item.getType());
                                                        }
                                                    });
                                    break;
                                }
                                case 4: {
                                    // VIP listeners are registered under a null item and removed
                                    // with the same null key.
                                    PayManager.getInstance().pay(100, item)
                                            .addPayListener(
                                                    null, new VipPayListener() {
                                                        @Override
                                                        public void onVipPaid(PayResult result,
                                                                PlayItem item,
                                                                Long leastExpireDate) {
                                                            Log.i("LauncherActivityTAG",
                                                                    "VIP PAY SUCCESS !");
                                                            interceptManager
                                                                    .sendPaySuccessBroadcast();
                                                            // Replays the current album after the VIP purchase.
                                                            PlayerManagerHelper.getInstance()
                                                                    .replayCurrentAlbum();
                                                            PayManager.getInstance()
                                                                    .removePayListener(null, this);
                                                        }
                                                    });
                                    break;
                                }
                            }
                        }
                    }, timeOut);
                }
            }
        });
    }

    /**
     * True only when the activity AppManager reports as current is the login activity.
     */
    private boolean isLoginTopActivity() {
        AppManager appManager = AppManager.getInstance();
        Activity topActivity = appManager.getCurrentActivity();
        if (topActivity instanceof UserLoginActivity) {
            return true;
        }
        return false;
    }

    /**
     * Only the first parsed id is used. A null or empty list does nothing. A successful lookup
     * records history and starts that item's album; an error is only printed.
     */
    private void onAudioPayed(final String audioIds) {
        Log.i("LauncherActivityTAG", "onAudioPayed audioIds:" + audioIds);
        PlayerManagerHelper playerManagerHelper = PlayerManagerHelper.getInstance();
        List<Long> audioIdList = playerManagerHelper.parseIdList(audioIds);
        if (audioIdList != null && audioIdList.size() > 0) {
            long audioId = audioIdList.get(0);
            PlayerManager.getInstance().getPlayItemFromAudioId(audioId, new
                    PlayerManager.GetPlayItemListener() {
                        @Override
                        public void success(PlayItem playItem) {
                            Log.i("LauncherActivityTAG",
                                    "onAudioPayed save history for next play:"
                                            + playItem.getRadioName());
                            HistoryManager.getInstance().addHistory(playItem, true);
                            PlayerManagerHelper.getInstance().startPlay(playItem.getAlbumId(),
                                    playItem.getType());
                        }

                        @Override
                        public void error(ApiException e) {
                            e.printStackTrace();
                        }
                    });
        }
    }


    /**
     * The state callback is created only once even if this runs again. The flavor hook and both
     * player listeners are registered here and released in onDestroy.
     */
    private void initPlayerListeners() {
        // 注册状态监听
        if (mPlayControlStateCallback == null) {
            mPlayControlStateCallback = new HomePlayerStateListener(this);
        }
        mAddPlayerListenerImpl = (ContextLifecycle) FlavorImplLoader
                .newImpl("KRadioAddPlayerListenerImpl");
        if (mAddPlayerListenerImpl != null) {
            mAddPlayerListenerImpl.init(this);
        }
        PlayerManager.getInstance()
                .addPlayControlStateCallback(mPlayControlStateCallback);
        PlayerManager.getInstance().addGeneralListener(mGeneralListener);
    }

    /**
     * Needs a current play item with a numeric radio id. An empty id makes Long.parseLong throw,
     * and unlike onDestroy this call has no try around it.
     */
    public void registerLiveListener() {
        LiveStateManager.getInstance().addLifecycleListener(Long.parseLong(getCurrentRadioId()),
                mRadioLiveListener);
    }

    /**
     * Returns an empty string when nothing is current.
     */
    public String getCurrentRadioId() {
        PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
        if (playItem != null) {
            return playItem.getRadioId();
        } else {
            return "";
        }
    }

    /**
     * Every toast goes through UIThreadUtil.runUIThread, so it is shown on the UI thread whichever
     * thread reports the error.
     */
    private IGeneralListener mGeneralListener = new IGeneralListener() {
        @Override
        public void getPlayListError(int errorCode) {
            LogHelper.log("LauncherActivityTAG", "getPlayListError:" + errorCode);
            // Error code 10002 gives no toast; every other code shows "play failed".
            if (errorCode != 10002) {
                UIThreadUtil.runUIThread(() -> ToastUtil
                        .showMessageRes(LauncherActivity.this,
                                R.string.play_failed_str));
            }
            // During live playback the home adapter's playing highlight is cleared, if the home
            // fragment and its adapter exist.
            if (isPlayingLive()) {
                if (mHomeFragment != null
                        && mHomeFragment instanceof HorizontalHomePlayerFragment) {
                    HorizontalHomePlayerFragment fragment =
                            (HorizontalHomePlayerFragment) mHomeFragment;
                    if (fragment.homeAdapter != null) {
                        fragment.homeAdapter.clearPlayingItem();
                    }
                }

            }
        }

        // Offline, the no-network toast is shown for every code. Online, the same 10002 rule as
        // getPlayListError applies.
        @Override
        public void playUrlError(int errorCode) {
            LogHelper.log("LauncherActivityTAG", "playUrlError code = " + errorCode);
            if (!NetworkUtil.isNetworkAvailableShowToast(LauncherActivity.this, false)) {
                UIThreadUtil.runUIThread(() -> ToastUtil
                        .showMessageRes(LauncherActivity.this,
                                com.pelvolio.kradio.lib.R.string.no_net_work_str));
            } else {
                if (errorCode != 10002) {
                    UIThreadUtil.runUIThread(() -> ToastUtil
                            .showMessageRes(LauncherActivity.this,
                                    R.string.play_failed_str));
                }
            }
        }
    };

    /**
     * Stores the flag and then refreshes the playing state on the home list.
     */
    public void setMediaPaused(boolean switchMediaPaused) {
        this.mMediaPaused = switchMediaPaused;
        refreshPlayerBar();
    }

    /**
     * Only a HorizontalHomePlayerFragment with an adapter is refreshed. The refresh itself is
     * handed to ThreadUtils.execute.
     */
    public void refreshPlayerBar() {
        if (mHomeFragment != null
                && mHomeFragment instanceof HorizontalHomePlayerFragment) {
            HorizontalHomePlayerFragment fragment =
                    (HorizontalHomePlayerFragment) mHomeFragment;
            if (fragment.homeAdapter != null) {
                ThreadUtils.execute(() -> ((HorizontalHomePlayerFragment) mHomeFragment)
                        .homeAdapter.refreshPlayingState());
            }
        }
    }

    /**
     * True only when the current item's type is -1 and the helper's current type is 11. A current
     * item must exist, since getType is called on it unchecked.
     */
    private boolean isPlayingLive() {
        if (PlayerManager.getInstance().getCurPlayItem().getType() == -1) {
            int type = PlayerManagerHelper.getInstance().getCurrentType();
            if (type == 11) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reason 1 starts the live fragment only when the activity's extend bundle has "operating"
     * equal to "yes". The top fragment, cast to BaseFragment, is passed as the context.
     */
    private LiveLifecycleListener mRadioLiveListener = new LiveLifecycleListener() {
        @Override
        public void onLiveChanged(int reason, RadioLiveInfo liveInfo) {
            if (reason == 1 &&
                    TextUtils.equals(getExtend().getString("operating"), "yes")) {
                ComponentSession.builder("LiveComponent")
                        .setTag("startFragment")
                        .putParam("liveInfo", liveInfo.getLiveInfo())
                        .putParam("context", (BaseFragment) getTopFragment())
                        .build().clearCallback();
            }
        }
    };


    /**
     * When audio may stop, the media session is deactivated and released. Otherwise only the
     * history flag is reset, so playback continues without the activity.
     */
    private void releasePlayer() {
        Log.i("LauncherActivityTAG",
                "destroyPlayer: canStopAudio = " + mCanStopAudio);
        if (mCanStopAudio) {
            MediaSessionManager.getInstance().deactivate();
            MediaSessionManager.getInstance().release();
        } else {
            PlayerManagerHelper.getInstance().resetHistoryFlag();
        }
    }

    /**
     * A missing or unreadable start_page counts as -1. Only the value 0 opens a page through
     * PageJumper.
     */
    private void dealPageJump() {
        Intent intent = getIntent();
        int startPage;
        try {
            startPage = intent.getIntExtra("start_page", -1);
        } catch (Exception e) {
            startPage = -1;
        }
        Log.i("LauncherActivityTAG", "dealPageJump-------->page = " + startPage);
        if (startPage == 0) {
            PageJumper.getInstance().openActivity();
        }
    }

    /**
     * Saves the helper's broadcast list on every stop, before super.onStop.
     */
    @Override
    protected void onStop() {
        Log.i("LauncherActivityTAG", "onStop start");
        if (mLauncherImpl != null) {
            mLauncherImpl.reportSettingsClick(this);
        }
        HistoryManager.getInstance()
                .saveBroadcastList(
                        PlayerManagerHelper.getInstance().getBroadcastList());
        super.onStop();
    }

    /**
     * Teardown order: detach the player bar, remove the live listener, stop live polling if
     * allowed, release hooks and the media session, remove the player and pay listeners, close
     * advertising, unregister the activity, then pause and release the player if allowed.
     */
    @Override
    protected void onDestroy() {
        Log.i("LauncherActivityTAG", "onDestroy start");
        if (mPlayerBar != null) {
            mPlayerBar.detachPlayer();
            mPlayerBar.detachSubscribeModel();
        }
        // With no current item the radio id is empty and parsing throws. The catch lets teardown
        // continue without removing the live listener.
        try {
            long id = Long.parseLong(getCurrentRadioId());
            LiveStateManager.getInstance().removeLifecycleListener(id, mRadioLiveListener);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (mCanStopAudio) {
            PollClientManager.getInstance().stop();
            LiveStateManager.getInstance().exitRadio();
        }
        try {
            if (mAddPlayerListenerImpl != null) {
                mAddPlayerListenerImpl.release(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the listener removals below; it is what decides between releasing the
        // media session and only resetting history.
        releasePlayer();

        PlayerManager.getInstance()
                .removePlayControlStateCallback(mPlayControlStateCallback);
        PlayerManager.getInstance().removeGeneralListener(mGeneralListener);
        HintInterceptManager.getInstance().removeListener(mPayStateListener);
        if (mLauncherImpl != null) {
            mLauncherImpl.reportOther(this);
        }
        NetworkMonitor
                .getInstance(AppDelegate.getInstance().getApplication())
                .unregisterNetworkStatusListener(this);
        AdvertisingManager.getInstance().close();
        AdvertisingImager imager = AdvertisingManager.getInstance()
                .getImager();
        // Only the image advertising implementation has a release to call.
        if (imager != null && imager instanceof ImageAdvertisingImpl) {
            ((ImageAdvertisingImpl) imager).release();
        }
        KradioApplication.getInstance().removeActivity(this);
        if (mHomeFragment != null) {
            // Lets the home fragment clean up on app exit, when one was created.
            mHomeFragment.onDestroyApp();
        }

        Switcher kRadioThirdPlatformInitImpl = (Switcher) FlavorImplLoader
                .newImpl("KRadioThirdPlatformInitImpl");
        if (kRadioThirdPlatformInitImpl != null) {
            kRadioThirdPlatformInitImpl.switchOff(getApplicationContext());
        }

        // Clears the reference set in onCreate so AppManager doesn't point at a destroyed
        // activity.
        AppManager.getInstance().setLastActivity(null);
        if (mCanStopAudio) {
            // Stops and releases the player only when audio may stop. This is the last step before
            // super.onDestroy.
            PlayerManager.getInstance().pause(false);
            PlayerManagerHelper.getInstance().release();
        }
        super.onDestroy();
    }

    /**
     * Both the back key and ActivityPopEvent end up in handleBackPress.
     */
    @Override
    public void onBackPressedSupport() {
        handleBackPress();
    }

    /**
     * The top fragment is cast to ARouterBaseFragment and may consume the back press. Otherwise a
     * non-empty back stack is popped. With an empty stack, the back key hook handles it, or the
     * activity finishes when there is no hook.
     */
    private void handleBackPress() {
        ARouterBaseFragment currentFragment = (ARouterBaseFragment) me.yokeyword.fragmentation.SupportHelper
                .getTopFragment(getSupportFragmentManager());
        if (currentFragment != null) {
            // 是否拦截
            if (currentFragment.onBackPressedSupport()) {
                return;
            }
        }

        Log.i("LauncherActivityTAG", "handlePopFrag------>start");
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            BackKeyHandler kRadioBackKeyImpl = (BackKeyHandler) FlavorImplLoader
                    .newImpl("KRadioBackKeyImpl");
            Log.i("LauncherActivityTAG",
                    "handlePopFrag------>end kRadioBackKeyInter = " + kRadioBackKeyImpl);
            if (kRadioBackKeyImpl != null) {
                kRadioBackKeyImpl.handle(this);
            } else {
                this.finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The imager is fetched before dispatching the change. Any image advert it shows is then
        // skipped with a null argument.
        AdvertisingImager imager = AdvertisingManager.getInstance()
                .getImager();
        dispatchConfigChange(newConfig);
        Log.i("LauncherActivityTAG", "onConfigurationChanged..." + newConfig);
        if (imager != null) {
            imager.skip(null);
        }
        // Receivers get the new orientation right after every configuration change.
        broadcastOrientation(ResUtil.getOrientation());
    }

    /**
     * Shares the lazily loaded instance with onResume and retries the lookup while it is null.
     */
    private void dispatchConfigChange(Configuration newConfig) {
        if (mConfigChangeImpl == null) {
            mConfigChangeImpl = (ConfigurationChangeListener) FlavorImplLoader
                    .newImpl("KRadioConfigChangeImpl");
        }
        if (mConfigChangeImpl != null) {
            mConfigChangeImpl.onConfigChanged(newConfig);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // The static fallback flag is updated before super runs, so code reacting during super
        // sees the new mode.
        MultiWindowUtils.multiWindowFallback = isInMultiWindowMode;
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent in onResume, dealPageJump and
        // setupStatusBar.
        setIntent(intent);
        Log.i("LauncherActivityTAG", "onNewIntent: ");
        // Makes the next onResume check this intent for auto-play.
        mNewIntentReceived = true;
    }

}
