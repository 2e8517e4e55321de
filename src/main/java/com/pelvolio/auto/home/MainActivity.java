/*
 * Hosts the app's home screen and drives startup, launch actions, playback kick-off and shutdown.
 * onCreate runs initViews (layout, tab containers, navigation presenter, start page), then
 * handleStartIntent for the launch index, then initComponents (player and network listeners, a
 * background init task, EventBus registration, media session). The first focused window either
 * syncs listening history or calls startPlayerInit, and PlayerInitListener then calls
 * handlePlayerReady, which loads the volume config and plays history unless a flavor hook takes
 * over. State shared between callbacks includes exited, which lets exitApp's teardown run once,
 * plus hasHistoryToPlay and pendingAutoPlay for network-triggered auto play and lastBackPressTime
 * for the 500 ms back-key debounce.
 */
package com.pelvolio.auto.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.base.BaseFragmentManager;
import com.pelvolio.auto.base.KaolaBaseFragmentActivity;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.switches.SwitchManager;
import com.pelvolio.auto.switches.SwitchType;
import com.pelvolio.auto.stat.ConfigState;
import com.pelvolio.auto.stat.StatisticsManager2;
import com.pelvolio.auto.dao.bean.ExitEvent;
import com.pelvolio.auto.flavor.AppStartToPauseInter;
import com.pelvolio.auto.flavor.BackKeyInter;
import com.pelvolio.auto.flavor.HomeAudioLogicInter;
import com.pelvolio.auto.flavor.HomeAudioPlayLogicInter;
import com.pelvolio.auto.fragment.AudioPlayerFragment;
import com.pelvolio.auto.fragment.ListFragment;
import com.pelvolio.auto.fragment.PlayerDetailFragment;
import com.pelvolio.auto.fragment.news.NewsMainFragment;
import com.pelvolio.auto.fragment.programlibrary.PodcastFragment;
import com.pelvolio.auto.home.download.DownloadFileManager;
import com.pelvolio.auto.home.download.DownloadInitializer;
import com.pelvolio.auto.home.download.DownloadManager;
import com.pelvolio.auto.home.download.bean.DownloadItem;
import com.pelvolio.auto.home.session.MediaSessionHolder;
import com.pelvolio.auto.home.mine.sync.HistorySyncManager;
import com.pelvolio.auto.home.mine.sync.MineInitializer;
import com.pelvolio.auto.home.mine.history.HistoryManager;
import com.pelvolio.auto.home.mine.login.LoginManager;
import com.pelvolio.auto.home.mine.login.UserInfoManager;
import com.pelvolio.auto.home.mine.upgrade.UpgradeHelper;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.home.search.SearchFragment;
import com.pelvolio.auto.util.ActivityRegistry;
import com.pelvolio.auto.util.ActivityUtil;
import com.pelvolio.auto.util.AdHelper;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.AudioStateManager;
import com.pelvolio.auto.util.CustomToastUtil;
import com.pelvolio.auto.util.CustomerDialogUtil;
import com.pelvolio.auto.util.DialogUtil;
import com.pelvolio.auto.util.IntentParser;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.LogUtil2;
import com.pelvolio.auto.util.NetworkUtil2;
import com.pelvolio.auto.util.ScreenUtil;
import com.pelvolio.auto.util.SleepTimer;
import com.pelvolio.auto.util.ToastUtils;
import com.pelvolio.auto.util.WeakHandler;
import com.pelvolio.auto.view.nav.SimpleNavigationPresenter;
import com.pelvolio.sdk.core.dao.CommonDao;
import com.pelvolio.sdk.core.dao.ListenHistoryDao;
import com.pelvolio.sdk.core.flavor.inter.CheckCanPlayInter;
import com.pelvolio.sdk.core.flavor.inter.MediaKeyEventInter;
import com.pelvolio.sdk.core.http.VolleyManager;
import com.pelvolio.sdk.core.mediaplayer.BroadcastRadioPlayerManager;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.VLCMediaPlayClient;
import com.pelvolio.sdk.core.model.ConfigSwitchsData;
import com.pelvolio.sdk.core.model.HistoryItem;
import com.pelvolio.sdk.core.model.ListenHistoryData;
import com.pelvolio.sdk.core.model.VoiceSearchData;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.ClazzUtil;
import com.pelvolio.sdk.core.util.KaolaTask;
import com.pelvolio.sdk.core.util.NetworkMonitor;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;
import com.log.printer.LogPrinter;
import com.log.printer.PrintLevel;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements WeakHandler.MessageCallback so delayed messages posted on mainHandler arrive in
 * handleMessage, and GeneralCallback so the activity can register itself as a list-content
 * listener during a voice search and hide the loading view when that search reports back.
 */
public class MainActivity extends KaolaBaseFragmentActivity implements WeakHandler.MessageCallback, GeneralCallback {

    /**
     * Static copy of SimpleNavigationPresenter.navLeftMargin, refreshed by each applyTabMargins
     * call and used as the left margin of both tab containers.
     */
    public static int navLeftMargin;
    /**
     * elapsedRealtime of the last back press that reached a current fragment. A press within 500
     * ms of it is ignored by both dispatchKeyEvent and onBackPressed, and zero means no such press
     * yet.
     */
    private long lastBackPressTime;
    /**
     * Assigned on the background thread in initBackgroundTasks and started there. stopSleepTimer
     * stops it at exit and does nothing while it is still null.
     */
    private SleepTimer sleepTimer;

    /**
     * Cached by applyTabMargins. onResume reads its left margin to decide whether the margins
     * still have to be applied.
     */
    private FrameLayout firstTabContainer;
    private SimpleNavigationPresenter navigationPresenter;
    /**
     * Set true by playHistory when a latest history item exists. autoPlayOnNetwork uses it to
     * choose between replaying history and requesting the last play.
     */
    private boolean hasHistoryToPlay;
    /**
     * Lets exitApp's teardown run only once, although onDestroy, the exit bus event, confirmExit
     * and handleBackPressed can all call it. The network listener also stops reacting once it is
     * set.
     */
    private boolean exited;
    /**
     * Plain main-thread handler, used for the delayed loading view after a voice search.
     */
    private Handler handler = new Handler();
    /**
     * Messages sent here come back to handleMessage: what 1 starts player init, and what 2 runs a
     * keyword search with msg.obj as the text.
     */
    private WeakHandler mainHandler = new WeakHandler<>(this);
    /**
     * Nothing in this class assigns it, so it stays false and adHelper is never created. Every
     * adHelper call is guarded by this flag.
     */
    private boolean usesAdHelper;
    private AdHelper adHelper;
    /**
     * Flavor hook created by class name in onCreate. It is null when that class cannot be
     * instantiated, so each use checks for null first.
     */
    private HomeAudioLogicInter homeAudioLogic;
    /**
     * Captured in onPause and handed to homeAudioLogic in onResume, so the flavor logic knows
     * whether audio was playing when the screen left the foreground.
     */
    public boolean wasPlayingOnPause;
    /**
     * Holds the last type passed to setWindowLayoutType.
     */
    private int windowLayoutType;
    /**
     * Added to PlayerManager in initComponents and removed in exitApp. It points play items at
     * local files when a finished download exists.
     */
    private PlayItemOfflineResolver startPlayItemListener;
    /**
     * Created on the first startPlayerInit and reused afterwards, so repeated init attempts
     * register the same object. handlePlayerReady and exitApp remove it.
     */
    private PlayerInitListener playerInitListener;
    /**
     * Latest status received on the event_msg_play_status bus tag, exposed through getPlayStatus.
     * It is null until the first event arrives.
     */
    PlayerManager2.PlayStatusEvent playStatusEvent;
    /**
     * 需要再启动网络检测
     */
    private boolean needsNetworkCheck = true;
    /**
     * Launch action checked in two places: onWindowFocusChanged starts player init only for 1000,
     * and onActivityResult starts it for 1001 after request 2000. handleStartIntent resets it to
     * 1000 for any positive index.
     */
    public int startAction = 1000;
    /**
     * Kept in a field so exitApp can remove the same instance it registered with NetworkMonitor.
     */
    private NetworkStatusListener networkListener;
    /**
     * Set by the network listener while ConfigState.autoPlayDisabled is true. onStart then calls
     * autoPlayOnNetwork once and clears it.
     */
    private boolean pendingAutoPlay = false;

    @Override
    public void onResult(Object data) {
        // The list-content result is cast to Boolean and forwarded, but onPlayerCallbackResult
        // only detaches the listener and hides loading, so the value itself does not matter.
        onPlayerCallbackResult((Boolean) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the window and the
        // inflated layout use it.
        setTheme(R.style.AppTheme_Main);

        super.onCreate(savedInstanceState);
        SplashActivity.splashShown = false;
        // Returns null when the flavor implementation class is absent, which is why later calls
        // check homeAudioLogic for null.
        homeAudioLogic = (HomeAudioLogicInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.HomeAudioLogicImpl");
        initViews();
        // Runs after initViews because several launch actions refresh the navigation presenter
        // that initViews attaches to the fragment manager. Passing false means launch index 2
        // never starts auto play on a cold start; history playback comes later through player init
        // instead.
        handleStartIntent(getIntent(), false);
        initComponents();
        if (homeAudioLogic != null) {
            // Audio focus is requested only when the flavor hook exists.
            homeAudioLogic.doRequestAudioFocus(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Half a second after start, the navigation presenter is told playback has started, but
        // only if the player is still playing at that moment.
        if (getMvpDelegate() != null && getMvpDelegate().getNavigationPresenter() != null) {
            final SimpleNavigationPresenter mSimpleNavigationPresenter = getMvpDelegate().getNavigationPresenter();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PlayerManager2.getInstance(MainActivity.this.getApplicationContext()).isPlaying()) {
                        mSimpleNavigationPresenter.onStarted();
                    }
                }
            }, 500);
        }
        // A network change that arrived while auto play was disabled is acted on here exactly
        // once, then the flag is cleared.
        if (pendingAutoPlay) {
            autoPlayOnNetwork();
            pendingAutoPlay = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (firstTabContainer != null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstTabContainer.getLayoutParams();
            // A left margin of zero or less means navLeftMargin was not yet known when initViews
            // ran. Posting to the navigation view defers applyTabMargins to a later turn of the
            // main thread's queue.
            if (firstLayoutParams.leftMargin <= 0) {
                if (navigationPresenter == null) {
                    navigationPresenter = (SimpleNavigationPresenter) findViewById(R.id.home_navigation);
                }
                navigationPresenter.post(new Runnable() {
                    @Override
                    public void run() {
                        applyTabMargins(navigationPresenter);
                    }
                });
            }

            BaseFragmentManager fragmentMgr = getMvpDelegate();
            SimpleNavigationPresenter mSimpleNavigationPresenter = fragmentMgr.getNavigationPresenter();
            BaseFragment kaolaBaseFragment = fragmentMgr.getCurrentFragment();

            // Refreshes cover art for the visible page: the news page refreshes immediately and
            // the player page posts an update. Hidden fragments and other page types are left
            // alone.
            if (mSimpleNavigationPresenter != null && kaolaBaseFragment != null) {
                if (!kaolaBaseFragment.isHiddenFragment()) {
                    if (kaolaBaseFragment instanceof NewsMainFragment) {
                        mSimpleNavigationPresenter.refreshCover();
                    } else if (kaolaBaseFragment instanceof AudioPlayerFragment) {
                        mSimpleNavigationPresenter.postCoverUpdate();
                    }
                }
            }
            // Toasts are allowed again while the screen is resumed; onPause turns them off.
            ToastUtils.visible = true;
        }

        // The flavor logic is told that background play is allowed while the screen is in front,
        // and gets the playing state captured at the last pause.
        if (homeAudioLogic != null) {
            homeAudioLogic.doCanPlayInBackGround(true);
            homeAudioLogic.doAudioPlayLogic(this, wasPlayingOnPause);
        }
        ActivityRegistry.getInstance().register(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // needsNetworkCheck starts true and is cleared after the first focused pass, so this
        // startup branch runs once per activity instance.
        if (needsNetworkCheck && hasFocus) {
            boolean isNetworkAvailable = NetworkUtil2.isNetworkAvailable(MyApplication.appContext);
            boolean hasUserBound = UserInfoManager.getInstance().isBound();
            // With network and a bound user, listening history is synced first and player init
            // follows from onHistoryChecked. Otherwise the player is set up now, but only when
            // startAction is 1000.
            if (isNetworkAvailable && hasUserBound) {
                syncListenHistory();
            } else {
                switch (startAction) {
                    case 1000:
                        startPlayerInit();
                        break;
                    default:
                        break;
                }
            }
            needsNetworkCheck = false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The vehicle SDK sees every key-up first; its handling does not change what is returned.
        MediaKeyEventInter mediaKeyEventInter = KlSdkVehicle.getInstance().getMediaKeyEventInter();
        if (mediaKeyEventInter != null) {
            mediaKeyEventInter.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recorded after super.onPause so that onResume can pass it to the flavor audio logic.
        wasPlayingOnPause = PlayerManager2.getInstance(MainActivity.this).isPlaying();

        if (homeAudioLogic != null) {
            homeAudioLogic.doCanPlayInBackGround(false);
        }
        if (usesAdHelper) {
            adHelper.refresh();
        }
        // Toasts are disabled and any showing ones dismissed, so none appear while the screen is
        // in the background.
        ToastUtils.visible = false;
        ToastUtils.dismissAll();
        ToastUtils.visible = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the screen state and tells the navigation presenter the activity stopped, pairing
        // with the onStarted call made in onStart.
        ScreenUtil.clearScreenState(MainActivity.this);
        if (getMvpDelegate() != null && getMvpDelegate().getNavigationPresenter() != null) {
            SimpleNavigationPresenter mSimpleNavigationPresenter = getMvpDelegate().getNavigationPresenter();
            mSimpleNavigationPresenter.onStopped();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("MainActivity", "onDestroy");
        // The bus registration is removed before exitApp. If exitApp already ran through the exit
        // event or a back press, the exited flag turns this second call into a no-op.
        EventBus.getDefault().unregister(this);
        exitApp();
    }

    /**
     * Registers PlayerInitListener, then asks PlayerManager to set up the player. When init
     * completes, the listener calls handlePlayerReady. Reached from first window focus, history
     * sync, handleMessage what 1 and onActivityResult.
     */
    private void startPlayerInit() {
        LogUtil2.debug(MainActivity.class, "setPlayerInitCompleteListener----------");
        PlayerManager playerManager = PlayerManager.getInstance(MainActivity.this);
        if (playerInitListener == null) {
            playerInitListener = new PlayerInitListener(this);
        }
        playerManager.addPlayerInitCompleteListener(playerInitListener);
        playerManager.setupPlayer();
    }


    private void handlePlayerReady() {
        LogUtil2.debug(MainActivity.class, "onPlayerInitComplete----------");
        PlayerManager playerManager = PlayerManager.getInstance(this);
        // The listener is removed first so that a later init completion does not run startup
        // playback again.
        playerManager.removePlayerInitCompleteListener(playerInitListener);
        loadVolumeBalanceConfig();
        HomeAudioPlayLogicInter homeAudioPlayLogicInter = (HomeAudioPlayLogicInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.HomeAudioPlayLogicImpl");
        if (homeAudioPlayLogicInter == null) {
            playHistoryIfNeeded();
        } else {
            // autoPlayAudio returning true means the flavor started playback itself. False, or no
            // flavor class at all, falls back to playHistoryIfNeeded.
            boolean flag = homeAudioPlayLogicInter.autoPlayAudio(this);
            if (!flag) {
                playHistoryIfNeeded();
            }
        }
    }

    private void initViews() {
        // The layout must be set before any findViewById or container id is handed to the fragment
        // manager.
        setContentView(R.layout.activity_main_wrapper);
        navigationPresenter = (SimpleNavigationPresenter) findViewById(R.id.home_navigation);
        applyStatusBarColor();
        if (homeSettings != null) {
            homeSettings.doChangeMainBg(this);
        }

        BaseFragmentManager fragmentMgr = getMvpDelegate();
        fragmentMgr.setFirstTabContainer(R.id.first_tab_container);
        fragmentMgr.setSecondTabContainer(R.id.second_tab_container);

        // Applied before the presenter is attached. If navLeftMargin is still 0 here, onResume
        // retries.
        applyTabMargins(navigationPresenter);

        fragmentMgr.setNavigationPresenter(navigationPresenter);
        navigationPresenter.bindFocusKeys();

        navigationPresenter.setFragmentMgr(fragmentMgr);
        int index = IntentParser.parseIndex(getIntent());
        // The news page is shown when the flavor asks not to open the player despite history, or
        // when there is no latest history; otherwise the player page opens. Launch index 4
        // (keyword search) resolves the cover URL instead of refreshing it, and changeBackground
        // is true only for the player page.
        if ((homeSettings != null && homeSettings.doNotShowPlayerPageIfHaveHistory()) || HistoryManager.getLatestHistory() == null) {
            fragmentMgr.showFragment(NewsMainFragment.class);
            if (index == 4) {
                navigationPresenter.resolveCoverUrl();
            } else {
                navigationPresenter.refreshCover();
            }
            navigationPresenter.changeBackground(false);
        } else {
            fragmentMgr.showFragment(AudioPlayerFragment.class);
            if (index == 4) {
                navigationPresenter.resolveCoverUrl();
            } else {
                navigationPresenter.postCoverUpdate();
            }
            navigationPresenter.changeBackground(true);
        }
    }

    private void initComponents() {
        // Added before any playback starts, so even the first item is checked for a local file.
        startPlayItemListener = new PlayItemOfflineResolver();
        PlayerManager.getInstance(this).addStartPlayItemListener(startPlayItemListener);

        if (usesAdHelper) {
            adHelper = new AdHelper();
        }

        networkListener = new NetworkStatusListener(this);

        NetworkMonitor.getInstance(getApplicationContext())
                .registerNetworkStatusChangeListener(networkListener);

        // The background part lowers its thread priority and runs initBackgroundTasks. The
        // completion step checks for an upgrade unless the flavor's doCheckUpdate handled it, then
        // resumes downloads after 500 ms.
        new KaolaTask() {
            @Override
            public Object doInBackground(Object[] data) {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                initBackgroundTasks();
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (homeSettings == null || !homeSettings.doCheckUpdate(MainActivity.this)) {
                    UpgradeHelper.checkUpgrade(MainActivity.this, false);
                }
                resumeDownloads();
            }
        }.execute();

        // Registration lets the @Subscriber methods receive the exit, play-status, history and
        // unbind events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        if (homeSettings != null) {
            homeSettings.doRegisterSection(this);
        }

        // A media session is created only when the flavor did not create one, the API level is at
        // least 21, and the network is up at this moment. releaseMediaSession mirrors the same
        // flavor check.
        if (homeSettings == null || !homeSettings.doInstanceMediaSession(this)) {
            if (Build.VERSION.SDK_INT >= 21 && NetworkUtil2.isNetworkAvailable(getApplicationContext())) {
                MediaSessionHolder.getInstance();
            }
        }
        // Despite its name, this only broadcasts the app-open action.
        showLoadingView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The ad helper refreshes on configuration changes only when ads are enabled.
        if (usesAdHelper) {
            adHelper.refresh();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing true lets launch index 2 start auto play while the activity is already running.
        handleStartIntent(intent, true);
    }

    private void handleStartIntent(Intent intent, boolean isFromOnNewIntent) {
        int index = IntentParser.parseIndex(intent);

        Log.d("MainActivity", "manageAppStartPlayLogic: index = " + index);

        // Any positive index forces startAction back to 1000, so the first focused window runs
        // player init, and reports action 10004 through IntentParser.
        if (index > 0) {
            startAction = 1000;
            IntentParser.notifyAction(10004, this);
        }

        switch (index) {
            case 1:
                // Index 1 plays one voice search result. When the extra is missing, a false
                // search-result broadcast is sent and nothing plays.
                final VoiceSearchData voiceSearchData = intent.getParcelableExtra("searchResult");
                Log.d("MainActivity", "voiceSearchData id = " + (voiceSearchData == null ? null : voiceSearchData.getId()));
                if (voiceSearchData == null) {
                    sendSearchResultBroadcast(false);
                    return;
                }
                String id = String.valueOf(voiceSearchData.getId());
                Log.i("MainActivity", "manageAppStartPlayLogic----------->id = " + id + "----->type = " + voiceSearchData.getType());
                // Ids longer than two characters get their type from the first two digits: "10"
                // gives 1, "11" gives 0, "12" gives 3 and "16" gives 11. For example, id 1100345
                // has prefix "11" and becomes type 0. Other prefixes, and ids of two characters or
                // fewer, keep the incoming type.
                if (!TextUtils.isEmpty(id) && id.length() > 2) {
                    String prefixTwoStr = id.substring(0, 2);
                    if ("10".equals(prefixTwoStr)) {
                        voiceSearchData.setType(Integer.parseInt("1"));
                    } else if ("11".equals(prefixTwoStr)) {
                        voiceSearchData.setType(Integer.parseInt("0"));
                    } else if ("12".equals(prefixTwoStr)) {
                        voiceSearchData.setType(Integer.parseInt("3"));
                    } else if ("16".equals(prefixTwoStr)) {
                        voiceSearchData.setType(Integer.parseInt("11"));
                    }
                }
                // When the flavor asks, the activity listens for list content so that onResult,
                // onError or onException can detach it and hide loading.
                if (homeSettings != null && homeSettings.doNeedAddPlayerListContentListener()) {
                    PlayerManager2.getInstance(this).addPlayerListContentListener(this);
                }
                PlayerManager2.getInstance(this).playVoiceSearchResult(voiceSearchData);
                refreshNavigation();
                // The loading view appears 300 ms later, and only for flavors that request it.
                if (homeSettings != null && homeSettings.doNeedDelayLoadingViewByVoiceSearch()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                        }
                    }, 300);
                }
                break;
            case 2: {
                // auto_play defaults to true. Auto play starts only for an intent delivered to a
                // running activity while nothing is playing; on a cold start, playback comes
                // through player init and playHistory instead.
                boolean autoPlay = intent.getBooleanExtra("auto_play", true);
                LogUtil2.info(MainActivity.class, "INDEX_AUTO_PLAY autoPlay:" + autoPlay + " isFromOnNewIntent:" + isFromOnNewIntent);
                if (autoPlay && isFromOnNewIntent && !PlayerManager2.getInstance(this).isPlaying()) {
                    PlayerManager2.getInstance(this).startAutoPlay(true);
                }
                break;
            }
            case 3:
                ArrayList<VoiceSearchData> voiceSearchDataArrayList = intent.getParcelableArrayListExtra("searchResultList");
                // An empty list of voice results sends a false search-result broadcast and returns
                // without playing.
                if (ListUtils2.isEmpty(voiceSearchDataArrayList)) {
                    sendSearchResultBroadcast(false);
                    return;
                }
                PlayerManager.getInstance(MainActivity.this).playVoiceSearchListsResult(voiceSearchDataArrayList);
                refreshNavigation();
                break;
            case 4:
                String searchKeyWords = intent.getStringExtra("searchKeyWords");
                if (TextUtils.isEmpty(searchKeyWords)) {
                    sendSearchResultBroadcast(false);
                    return;
                }
                // The keywords are handled 1500 ms later through mainHandler what 2, which calls
                // doSearch. The search runs only if the current fragment is a SearchFragment by
                // then.
                final Message msg = mainHandler.obtainMessage();
                msg.what = 2;
                msg.obj = searchKeyWords;
                mainHandler.sendMessageDelayed(msg, 1500);
                break;
            case 5:
                PlayerManager2.getInstance(getApplicationContext()).resumeCurrent();
                refreshNavigation();
                break;
            case 6: {
                // The program extra is removed so later reads of this intent no longer see it.
                // After 500 ms, the cover is refreshed and the current item resumed.
                intent.removeExtra("program");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SimpleNavigationPresenter mSimpleNavigationPresenter = getMvpDelegate().getNavigationPresenter();
                        if (null != mSimpleNavigationPresenter) {
                            mSimpleNavigationPresenter.refreshCover();
                        }
                        PlayerManager2.getInstance(getApplicationContext()).resumeCurrent();
                    }
                }, 500);
                break;
            }
            case 7: {
                // A missing id reads as 0 and skips playback. The type string chooses album,
                // single audio, PGC or live channel, and any other type is ignored.
                long id1 = intent.getLongExtra("collection_src_id", 0);
                if (id1 != 0) {
                    String type = intent.getStringExtra("collection_src_type");
                    if ("0".equals(type)) {       // 若是专辑收藏
                        PlayerManager.getInstance(MainActivity.this).playAlbum(id1);
                    } else if ("1".equals(type)) {    // 若是单音频收藏
                        PlayerManager.getInstance(MainActivity.this).playAudio(id1);
                    } else if ("3".equals(type)) {    // 若是PGC收藏
                        PlayerManager.getInstance(MainActivity.this).playPgc(id1);
                    } else if ("11".equals(type)) {   // 若是直播单频道收藏
                        BroadcastRadioPlayerManager.getInstance().playBroadcast(id1,null);
                    }
                }
                break;
            }
        }
    }


    public void onPlayerCallbackResult(Boolean aBoolean) {
        // Runs once the voice search reports back: the listener added in handleStartIntent is
        // detached and loading is hidden.
        PlayerManager2.getInstance(this).removeListContentListener(this);
        hideLoading();
    }

    @Override
    public void onError(int i) {
        PlayerManager2.getInstance(this).removeListContentListener(this);
        hideLoading();
    }

    @Override
    public void onException(Throwable throwable) {
        PlayerManager2.getInstance(this).removeListContentListener(this);
        hideLoading();
    }


    private void playHistoryIfNeeded() {
        LogUtil2.debug(MainActivity.class,"playHistoryForPlayState----------CurPlayItem{}" + PlayerManager2.getInstance(MainActivity.this.getApplicationContext()).
                getCurPlayItem());
        // If the player already holds a current item, for example one started by a launch intent,
        // history is not replayed.
        if (PlayerManager2.getInstance(MainActivity.this.getApplicationContext()).getCurPlayItem() != null) {
            return;
        }
        AppStartToPauseInter mAppStartToPauseInter = (AppStartToPauseInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.AppStartToPauseImpl");
        // A flavor whose doCheckFirstPlay returns true keeps the app from playing anything on
        // start.
        if (mAppStartToPauseInter == null || !mAppStartToPauseInter.doCheckFirstPlay()) {
            playHistory();
        }
    }

    /**
     * 播放历史条目
     */
    private void playHistory() {
        int index = IntentParser.parseIndex(getIntent());
        Log.i("MainActivity", "playHistory : " + index);
        // Only a launch with no index (-1) or the auto-play index 2 replays history; other indexes
        // are left to handleStartIntent.
        if (index == -1 || index == 2) {
            final HistoryItem history = HistoryManager.getLatestHistory();
            if (history != null) {
                // The history item plays after a 100 ms delay. With no history, an online device
                // requests the last play now, while an offline one clears the flag so
                // autoPlayOnNetwork will request the last play once a network appears.
                hasHistoryToPlay = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PlayerManager2.getInstance(MainActivity.this.getApplicationContext()).playHistoryItem(history);
                    }
                }, 100);
            } else {
                if (NetworkUtil2.isNetworkAvailable(this)) {
                    resumeLastPlay();
                } else {
                    hasHistoryToPlay = false;
                }
            }
        }
    }

    private void refreshNavigation() {
        // Null-safe cover update used after launch actions that change what is playing.
        if (getMvpDelegate() != null && getMvpDelegate().getNavigationPresenter() != null) {
            SimpleNavigationPresenter mSimpleNavigationPresenter = getMvpDelegate().getNavigationPresenter();
            mSimpleNavigationPresenter.postCoverUpdate();
        }
    }

    public void sendSearchResultBroadcast(boolean result) {
        Intent intent = new Intent();
        // Broadcasts whether a launched search produced playable data; only the false outcome is
        // sent from this class.
        intent.setAction("com.pelvolio.auto.home.searchResult.action");
        intent.putExtra("searchResult", result);
        sendBroadcast(intent);
    }

    public void showLoadingView() {
        Log.d("MainActivity", "notifyAppOpen------------>");
        Intent intent = new Intent();
        intent.setAction("com.pelvolio.auto.home.appOpen.action");
        sendBroadcast(intent);
    }

    /**
     * Broadcast from exitApp, after the exited flag is set.
     */
    private void notifyAppExit() {
        Intent intent = new Intent();
        intent.setAction("com.pelvolio.auto.home.appExit.action");
        sendBroadcast(intent);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a back press, with a repeat count of 0, is handled here;
        // other keys and events go to super. Both return paths below skip super, so a handled
        // press goes no further.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // Debounce example: with the last press at 10,000 ms, a press at 10,300 ms is 300 ms
            // later, under 500, and is dropped; a press at 10,600 ms is handled.
            if (lastBackPressTime != 0 && SystemClock.elapsedRealtime() - lastBackPressTime < 500) {
                return false;
            }
            // An open custom dialog or toast is closed first, and that press ends there.
            if (AppConfig.useCustomDialog) {
                CustomerDialogUtil customerDialogUtil = CustomerDialogUtil.getInstance();
                if (customerDialogUtil.isShowing()) {
                    customerDialogUtil.dismiss();
                    return false;
                }
            }
            if (AppConfig.useCustomToast) {
                CustomToastUtil customToastUtil = CustomToastUtil.getInstance();
                if (customToastUtil.isShowing()) {
                    customToastUtil.dismiss();
                    return false;
                }
            }
            final BaseFragmentManager mgr = getMvpDelegate();
            if (mgr == null) {
                // With no fragment manager or no current fragment, the back press goes straight to
                // the exit path.
                handleBackPressed();
                return true;
            } else {
                final BaseFragment curF = mgr.getCurrentFragment();
                if (curF == null) {
                    handleBackPressed();
                    return true;
                } else {
                    // The time is stored before the fragment is asked, so even a press the
                    // fragment consumes starts a new 500 ms window.
                    lastBackPressTime = SystemClock.elapsedRealtime();
                    if (curF.isBackHandled()) {
                        return true;
                    } else {
                        // Top-level pages (podcast, news, list, search) and the player page,
                        // except the detail page, exit through handleBackPressed. Any other page
                        // pops one fragment.
                        if (curF instanceof PodcastFragment
                                || curF instanceof NewsMainFragment
                                || curF instanceof ListFragment
                                || curF instanceof SearchFragment) {
                            handleBackPressed();
                            return true;
                        } else if (curF instanceof AudioPlayerFragment && !(curF instanceof PlayerDetailFragment)) {
                            handleBackPressed();
                            return true;
                        } else {
                            backToPreviousFragment(mgr, curF);
                        }
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void backToPreviousFragment(final BaseFragmentManager mgr, final BaseFragment curF) {
        // The fragment is popped first, then the focus work is posted, so getCurrentFragment in
        // the posted code returns the page now on top.
        mgr.popFragment(curF);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                BaseFragment kf = mgr.getCurrentFragment();

                //默认将焦点获取到返回键上
                SimpleNavigationPresenter mSimpleNavigationPresenter = mgr.getNavigationPresenter();
                if (null != mSimpleNavigationPresenter) {
                    mSimpleNavigationPresenter.focusBackButton();
                    if (AppConfig.backFocusEnabled) {
                        // When backFocusEnabled is on and the navigation is at page level 2, the
                        // newly current fragment is given to setBackNewFocus in addition to
                        // focusing the back button.
                        if (mSimpleNavigationPresenter.getCurPageLevel() == 2) {
                            mSimpleNavigationPresenter.setBackNewFocus(kf);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same decision tree as the back branch of dispatchKeyEvent, including the 500 ms
        // debounce, but without the custom dialog and toast checks.
        if (lastBackPressTime != 0 && SystemClock.elapsedRealtime() - lastBackPressTime < 500) {
            return;
        }
        final BaseFragmentManager mgr = getMvpDelegate();
        if (mgr == null) {
            handleBackPressed();
            return;
        } else {
            final BaseFragment curF = mgr.getCurrentFragment();
            if (curF == null) {
                handleBackPressed();
                return;
            } else {
                lastBackPressTime = SystemClock.elapsedRealtime();
                if (curF.isBackHandled()) {
                    return;
                } else {
                    if (curF instanceof PodcastFragment
                            || curF instanceof ListFragment
                            || curF instanceof NewsMainFragment
                            || curF instanceof ListFragment
                            || curF instanceof SearchFragment) {
                        handleBackPressed();
                        return;
                    } else if (curF instanceof AudioPlayerFragment && !(curF instanceof PlayerDetailFragment)) {
                        handleBackPressed();
                        return;
                    } else {
                        backToPreviousFragment(mgr, curF);
                    }
                    return;
                }
            }
        }
    }

    public void setWindowLayoutType(int type) {
        windowLayoutType = type;
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenHeight = display.getHeight();
        // Example: a 1000 px screen with a 40 px status bar gives (1000 - 40) / 2 = 480. Type 0
        // sets top gravity, y 40 and height 1000; type 1 sets top gravity, y 40 and height 480;
        // any other type sets bottom gravity, y 0 and height 480.
        int halfScreenHeight = (screenHeight - statusBarHeight) / 2;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        switch (type) {
            case 0:
                layoutParams.gravity = Gravity.TOP;
                layoutParams.y = statusBarHeight;
                layoutParams.height = screenHeight;
                break;
            case 1:
                layoutParams.gravity = Gravity.TOP;
                layoutParams.y = statusBarHeight;
                layoutParams.height = halfScreenHeight;
                break;
            default:
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.y = 0;
                layoutParams.height = halfScreenHeight;
                break;
        }
        // The window picks up width, gravity, offset and height only when the attributes are
        // written back.
        window.setAttributes(layoutParams);
    }

    public void exitApp() {
        // The player listeners are removed first, then the media session is released and the exit
        // broadcasts are sent. After that come shared singletons, downloads, the sleep timer and
        // all network request queues. exited is set partway through, so a call arriving after that
        // point returns immediately.
        if (!exited) {

            PlayerManager playerManager = PlayerManager.getInstance(MainActivity.this);
            playerManager.removePlayerInitCompleteListener(playerInitListener);
            playerManager.removeStartPlayItemListener(startPlayItemListener);

            releaseMediaSession();

            Intent intent = new Intent("com.edog.car.exit");
            sendBroadcast(intent);

            exited = true;
            notifyAppExit();
            if (homeSettings != null) {
                homeSettings.doUnRegisterSection(this);
            }
            NetworkMonitor.getInstance(MyApplication.appContext)
                    .removeNetworkStatusChangeListener(networkListener);
            stopSleepTimer();
            // Downloads are paused, not cancelled, so resumeDownloads can continue them on the
            // next launch.
            DownloadManager.getInstance().pauseAll();
            if (usesAdHelper) {
                adHelper.destroy(MyApplication.appContext);
            }
            AudioStateManager.getInstance().release();

            if (AppConfig.useCustomToast) {
                CustomToastUtil.getInstance().release();
            }
            if (AppConfig.useCustomDialog) {
                CustomerDialogUtil.getInstance().release();
            }
            HistorySyncManager.getInstance(MainActivity.this).release();
            ActivityHolder.getInstance().release();
            ImageLoader2.getInstance().release();
            ActivityUtil.removeActivity(this);
            VolleyManager.getInstance().destroyAllRequestQueue();
            com.pelvolio.ad.sdk.core.http.VolleyManager.getInstance(this).destroyAllRequestQueue();
        }
    }

    private void releaseMediaSession() {
        // Mirrors the creation rule in initComponents: the session is released here only when the
        // flavor did not release it itself.
        if (homeSettings == null || !homeSettings.doDestroyMediaSession(this)) {
            if (Build.VERSION.SDK_INT >= 21 && MediaSessionHolder.getInstance() != null) {
                MediaSessionHolder.getInstance().release();
            }
        }
    }

    private void applyTabMargins(SimpleNavigationPresenter nav) {
        // navLeftMargin is copied into the activity's static field and set on both containers'
        // layout params. The first container is also cached for the check in onResume.
        navLeftMargin = SimpleNavigationPresenter.navLeftMargin;

        firstTabContainer = (FrameLayout) findViewById(R.id.first_tab_container);
        RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstTabContainer.getLayoutParams();
        firstLayoutParams.leftMargin = navLeftMargin;

        FrameLayout secondFrameLayout = (FrameLayout) findViewById(R.id.second_tab_container);
        RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) secondFrameLayout.getLayoutParams();
        secondLayoutParams.leftMargin = navLeftMargin;

    }


    /***
     * 恢复播放
     */
    private void resumeLastPlay() {
        // Asks PlayerManager2 to request the last play. Used when there is no local history item
        // or when the network comes back.
        PlayerManager2.getInstance(MainActivity.this).requestLastPlay();
    }


    @Subscriber(tag = "event_msg_exit")
    public void onEvent(ExitEvent msg) {
        exitApp();
    }

    public PlayerManager2.PlayStatusEvent getPlayStatus() {
        return playStatusEvent;
    }

    @Subscriber(tag = "event_msg_play_status")
    public void onEvent(PlayerManager2.PlayStatusEvent msg) {
        // Stores the latest status for getPlayStatus; nothing else reacts to it here.
        playStatusEvent = msg;
    }


    private static class NetworkStatusListener implements NetworkMonitor.OnNetworkStatusChangedListener {
        /**
         * Holds the activity weakly, so its registration with NetworkMonitor does not by itself
         * keep the activity reachable.
         */
        private WeakReference<MainActivity> activityRef;


        public NetworkStatusListener(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStatusChanged(int status, int oldStatus) {
            MainActivity activity = activityRef.get();
            // Status 1 shows the connect_to_wifi_network toast, status 2 the
            // connect_to_mobile_network toast plus the flavor's changeNetWork hook, and status 0
            // the no_network toast. For 1 and 2, a flavor that ignores auto play makes the method
            // return early, which also skips setting pendingAutoPlay.
            if (activity != null && !activity.exited) {
                switch (status) {
                    case 1: {
                        ToastUtils.showToast(activity, activity.getString(R.string.connect_to_wifi_network), R.drawable.common_toast_success, R.color.text_color_yellow);
                        if (activity.homeSettings != null && activity.homeSettings.doIgnoreAutoPlay()) {
                            return;
                        }
                        activity.autoPlayOnNetwork();
                        break;
                    }
                    case 2: {
                        ToastUtils.showToast(activity, activity.getString(R.string.connect_to_mobile_network), R.drawable.common_toast_success, R.color.kaola_yellow);
                        if (activity.homeSettings != null && activity.homeSettings.doIgnoreAutoPlay()) {
                            return;
                        }
                        CheckCanPlayInter checkCanPlayInter = (CheckCanPlayInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.CheckCanPlayImpl");
                        if (checkCanPlayInter != null) {
                            checkCanPlayInter.changeNetWork();
                        }
                        activity.autoPlayOnNetwork();
                        break;
                    }
                    case 0: {
                        ToastUtils.showToast(activity, activity.getString(R.string.no_network), "2");
                    }
                }

                // While auto play is disabled in config, autoPlayOnNetwork does nothing, so the
                // flag defers a retry to the next onStart.
                if (ConfigState.autoPlayDisabled) {
                    activity.pendingAutoPlay = true;
                }
            }
        }
    }

    private void autoPlayOnNetwork() {
        // Playback starts only if the player has never played and auto play is not disabled. With
        // history it calls playHistoryItem with a null item; without it, it requests the last
        // play.
        if ((PlayerManager.getInstance(getApplicationContext())).isPlayerNeverPlayed() && !ConfigState.autoPlayDisabled) {
            if (hasHistoryToPlay) {
                PlayerManager2.getInstance(getApplicationContext()).playHistoryItem((HistoryItem) null);
            } else {
                resumeLastPlay();
            }
        }
    }


    private void startDownloads() {
        // Called from initBackgroundTasks, only when the Download switch is enabled.
        DownloadManager.getInstance().startAll();
    }

    private void resumeDownloads() {
        // Runs 500 ms after the background init finishes, on the thread that called
        // resumeDownloads.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadManager.getInstance().resumeAll();
            }
        }, 500);
    }

    private void stopSleepTimer() {
        if (sleepTimer != null) {
            sleepTimer.stop();
        }
    }

    public static int getAppUiWidth(Context context) {
        // Uses the live root view's width when the main activity exists. A width of 0, for example
        // before the first layout, falls back to the screen width, and a null context falls back
        // to the application context.
        int appUiWidth = 0;
        MainActivity mainActivity = ActivityHolder.getInstance().getMainActivity();
        if (mainActivity != null) {
            View mainView = mainActivity.findViewById(R.id.home_main_relativeLayout);
            if (mainView != null) {
                appUiWidth = mainView.getWidth();
            }
        }
        if (appUiWidth == 0) {
            appUiWidth = ScreenUtil.getScreenWidth(context == null ? MyApplication.appContext : context);
        }
        return appUiWidth;
    }

    public static int getAppUiHeight(Context context) {
        // Unlike the width, a root view that exists but has height 0 still returns 0. The screen
        // height is used only when the activity or the view is missing.
        int appUiHeight;
        MainActivity mainActivity = ActivityHolder.getInstance().getMainActivity();
        if (mainActivity != null) {
            View mainView = mainActivity.findViewById(R.id.home_main_relativeLayout);
            if (mainView != null) {
                appUiHeight = mainView.getHeight();
            } else {
                appUiHeight = ScreenUtil.getScreenHeight(context == null ? MyApplication.appContext : context);
            }
        } else {
            appUiHeight = ScreenUtil.getScreenHeight(context == null ? MyApplication.appContext : context);
        }
        return appUiHeight;
    }

    public void confirmExit() {
        if (AppConfig.useCustomToast) {
            // Either dialog style leads to the same exit: confirm releases the player through the
            // application object and then runs exitApp, while cancel only closes the prompt.
            CustomToastUtil.getInstance().showConfirm(new CustomToastUtil.CustomToastCallback() {
                @Override
                public void onConfirm() {
                    ((MyApplication) MyApplication.appContext).releasePlayer();
                    exitApp();
                }

                @Override
                public void onCancel() {
                }
            }, getResources().getString(R.string.are_you_want_to_exit_app));
        } else {
            DialogUtil.showConfirm(MainActivity.this, true, true, getResources().getString(R.string.are_you_want_to_exit_app),
                    new DialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            ((MyApplication) MyApplication.appContext).releasePlayer();
                            dialog.dismiss();
                            exitApp();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    private void handleBackPressed() {
        // The selector is the constant 0, so this always releases the player and runs exitApp.
        // goToHome and confirmExit are reached only through the other cases.
        switch (0) {
            case 0:
                ((MyApplication) MyApplication.appContext).releasePlayer();
                exitApp();
                return;
            case 1:
                goToHome();
                return;
            case 2:
                confirmExit();
                return;
            default:
                ((MyApplication) MyApplication.appContext).releasePlayer();
                exitApp();
                break;
        }
    }

    private void goToHome() {
        // A flavor BackKeyImpl that returns true from doBackKeyPressed keeps the app where it is.
        BackKeyInter mBackKeyInter = (BackKeyInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.BackKeyImpl");
        if (mBackKeyInter != null) {
            boolean isHeld = mBackKeyInter.doBackKeyPressed(this);
            if (isHeld) {
                return;
            }
        }
        try {
            // Otherwise the home screen is launched in a new task. Any failure to start it is
            // caught and only printed.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(homeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncListenHistory() {
        // Bound state is checked again because this runs from window focus.
        if (UserInfoManager.getInstance().isBound()) {
            new ListenHistoryDao("sync").requestDownloadHistroy(new JsonResultCallback<CommonResponse<ListenHistoryData>>() {
                @Override
                public void onResult(Object data) {
                    // A null result starts player init directly. A ListenHistoryData result is
                    // handed to HistorySyncManager, and player init then comes through the
                    // event_app_start_request_history bus event. Other result types do nothing.
                    if (data == null) {
                        onHistoryChecked(false);
                        return;
                    }
                    if (data instanceof ListenHistoryData) {
                        ListenHistoryData historyData = (ListenHistoryData) data;
                        HistorySyncManager.getInstance(MainActivity.this).syncHistory(historyData, true);
                    }
                }

                @Override
                public void onError(int code) {
                    // Any error still starts player init. Code 40101 additionally posts the
                    // unbound event that onUserUnbound handles.
                    onHistoryChecked(false);
                    if (code == 40101) {
                        EventBus.getDefault().post(Boolean.valueOf(true), "event_app_user_unbound_result");
                    }
                }
            });
        }
    }

    private void onHistoryChecked(boolean isOk) {
        // isOk is not read, so success and failure both lead to startPlayerInit.
        startPlayerInit();
    }

    @Subscriber(tag = "event_app_start_request_history")
    public void onRequestHistoryEvent(boolean isOk) {
        onHistoryChecked(true);
    }

    @Subscriber(tag = "event_app_user_unbound_result")
    public void onUserUnbound(Boolean isOK) {
        // User info is cleared first, so the uid handed to the vehicle SDK is whatever the cleared
        // manager reports. Then login is marked false and a toast is shown.
        UserInfoManager userInfoBeanManager = UserInfoManager.getInstance();
        userInfoBeanManager.clearUserInfo();
        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        klSdkVehicle.setUid(userInfoBeanManager.getUid());
        LoginManager.getInstance().setLoggedIn(false);

        ToastUtils.showToast(this, getString(R.string.user_is_unbound_str), R.drawable.common_toast_success, R.color.kaola_yellow);

    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes: 1 starts player init and 2 runs doSearch with msg.obj as a String. Any
        // other code is ignored.
        switch (msg.what) {
            case 1:
                startPlayerInit();
                break;
            case 2:
                doSearch((String) msg.obj);
                break;
        }
    }

    private void doSearch(String searchKeyWords) {
        // The cover URL is resolved first. Keywords are searched only if a SearchFragment is
        // current when the delayed message arrives; otherwise they are dropped.
        getMvpDelegate().getNavigationPresenter().resolveCoverUrl();
        Fragment fragmentByTag = getMvpDelegate().getCurrentFragment();
        if (fragmentByTag instanceof SearchFragment) {
            Bundle bundle = SearchFragment.createArguments(searchKeyWords, "4");
            ((SearchFragment) fragmentByTag).search(bundle);
        }
    }

    /**
     * Runs on the KaolaTask background thread, at background priority. The logger and crash
     * reporting come first, then flavor sleep time, mine init, statistics, and downloads when
     * their switch is enabled.
     */
    private void initBackgroundTasks() {
        initLogger();
        initCrashReport();

        if (homeSettings != null) {
            homeSettings.doSleepTime();
        }

        MineInitializer.init();

        StatisticsManager2 reporter = StatisticsManager2.getInstance();
        reporter.init(this, 1);
        reporter.setContext(this);

        sleepTimer = new SleepTimer();

        if (SwitchManager.getInstance().isEnabled(SwitchType.Download)) {
            AudioStateManager.getInstance();
            DownloadInitializer.init(MyApplication.appContext);
            startDownloads();
        }

        // The instance assigned here is the one started and later stopped by stopSleepTimer.
        sleepTimer = new SleepTimer();
        sleepTimer.start();
    }


    private void initLogger() {
        // Logger tag "carradio", five stack methods per entry, level NONE.
        LogPrinter.init("carradio")
                .setMethodCount(5)
                .setLevel(PrintLevel.NONE);
    }

    private void initCrashReport() {

        String packageName = MyApplication.appContext.getPackageName();

        // 获取当前进程名
        String processName = ScreenUtil.getProcessName(android.os.Process.myPid());

        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(MyApplication.appContext);

        strategy.setAppVersion(ScreenUtil.getAppVersion(MyApplication.appContext));
        strategy.setAppChannel(KlSdkVehicle.getInstance().getChannel());
        // Crash reports upload only from the main process, meaning the process name equals the
        // package name or could not be read. For example, a process named after the package with a
        // ":remote" suffix does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        CrashReport.initCrashReport(MyApplication.appContext, strategy);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 is handled, and it starts player init only when startAction is
        // 1001. All other results are ignored.
        switch (requestCode) {
            case 2000:
                switch (startAction) {
                    case 1001:
                        startPlayerInit();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private void loadVolumeBalanceConfig() {
        new CommonDao("MainActivity").getConfigSwitchs(new JsonResultCallback<CommonResponse<ConfigSwitchsData>>() {
            @Override
            public void onResult(Object data) {
                // A volume_balance of "on" sets loudness normalization to 1, and any other value
                // sets it to 0. Results of another type and errors leave the setting unchanged;
                // errors are only logged.
                if (data instanceof ConfigSwitchsData) {
                    LogUtil2.debug(MainActivity.class, "ConfigSwitchsData : " + ((ConfigSwitchsData) data).getVolume_balance());
                    if ("on".equals(((ConfigSwitchsData) data).getVolume_balance())) {
                        PlayerManager.getInstance(MainActivity.this.getApplicationContext()).setLoudnessNormalization(1);
                    } else {
                        PlayerManager.getInstance(MainActivity.this.getApplicationContext()).setLoudnessNormalization(0);
                    }
                }
            }

            @Override
            public void onError(int code) {
                LogUtil2.debug(MainActivity.class, "ConfigSwitchsData onError : " + code);
            }
        });
    }

    private static class PlayerInitListener implements VLCMediaPlayClient.OnPlayerInitCompleteListener {
        /**
         * Held weakly so the player's listener list does not by itself keep the activity
         * reachable.
         */
        private WeakReference<MainActivity> activityRef;

        public PlayerInitListener(MainActivity mainActivity) {
            activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public void onPlayerInitComplete(boolean success) {
            // The success flag is not checked, so handlePlayerReady runs after both a successful
            // and a failed init, as long as the activity is still reachable.
            MainActivity mainActivity = activityRef.get();
            LogUtil2.debug(MainActivity.class, "MyOnPlayerInitCompleteListener----------mainActivity：{}" + mainActivity);
            if (mainActivity != null) {
                mainActivity.handlePlayerReady();
            }
        }
    }

    /**
     * 获取播放地址 离线/线上
     */
    private static class PlayItemOfflineResolver implements GeneralCallback {

        @Override
        public void onResult(Object result) {
            // PlayerManager passes the item about to start; it is cast to PlayItem and may be
            // redirected to a local file.
            applyOfflineSource((PlayItem) result);
        }

        @Override
        public void onError(int errorCode) {

        }

        @Override
        public void onException(Throwable throwable) {

        }

        public void applyOfflineSource(PlayItem playItem) {
            // Items already marked offline are left alone. A completed download's offline URL is
            // tried first; only when no completed entry exists is the download item's file path
            // used. Either path is applied only if the file exists. For example, audio 123 with a
            // completed entry whose file is missing stays online and does not fall back to the
            // download item.
            if (!playItem.getIsOffline()) {
                String audioId = String.valueOf(playItem.getAudioId());
                PlayItem mcPlayItem = DownloadFileManager.getInstance().getCompletedItem(audioId);
                if (mcPlayItem == null) {
                    DownloadItem downloadItem = DownloadFileManager.getInstance().getDownloadItem(audioId);
                    if (downloadItem != null) {
                        String filePath = downloadItem.getFilePath();
                        File file = null;
                        if (filePath != null) {
                            file = new File(filePath);
                        }
                        if (file != null && file.exists()) {
                            playItem.setOfflinePlayUrl(filePath);
                            playItem.setIsOffline(true);
                        }
                    }
                } else {
                    String filePath = mcPlayItem.getOfflinePlayUrl();
                    File file = null;
                    if (filePath != null) {
                        file = new File(filePath);
                    }
                    if (file != null && file.exists()) {
                        playItem.setOfflinePlayUrl(filePath);
                        playItem.setIsOffline(true);
                    }
                }
            }
        }
    }
}
