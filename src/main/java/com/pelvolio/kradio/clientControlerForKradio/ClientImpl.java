/*
 * Serves a remote client through the AIDL IClientAPI stub, giving it playback control, semantic
 * search, subscription and audio-focus notifications for this app. The play, pause, skip and music
 * commands pass a gate chain (flavour Notifier veto, user-agreement preference, SDK readiness, and
 * for skips a network check) and then post the real work to the main looper, where
 * PlayControllerImpl drives playback. Searches send VoiceSearchRequest.searchBySemantics and
 * convert each returned SearchProgramBean through ClientMusicConverter before answering the
 * client's callback; search3 also files an AudioSearchReportEvent for each outcome. Focus changes
 * reach remote listeners through single wrapper objects kept in fields, and raw command strings
 * are handed to CommandDispatcher.
 */
package com.pelvolio.kradio.clientControlerForKradio;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.clientControlerForKradio.PlayController.PlayParam;
import com.pelvolio.kradio.clientControlerForKradio.command.CommandDispatcher;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.base.callback.Notifier;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.PreferenceStore;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.player.intercept.HintInterceptManager;
import com.pelvolio.kradio.subscribe.SubscribeModel;
import com.pelvolio.opensdk.api.search.VoiceSearchRequest;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.api.search.model.VoiceSearchResult;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.core.listener.KLAudioStateChangedByAudioFocusListener;
import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInter;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.AudioSearchReportEvent;
import com.pelvolio.sdk.client.ErrorInfo;
import com.pelvolio.sdk.client.IAudioFocusChangeListener;
import com.pelvolio.sdk.client.IAudioStateChangedByAudioFocusListener;
import com.pelvolio.sdk.client.IClientAPI;
import com.pelvolio.sdk.client.IExecuteResult;
import com.pelvolio.sdk.client.IPlayResult;
import com.pelvolio.sdk.client.IRadioResult;
import com.pelvolio.sdk.client.ISearchResult;
import com.pelvolio.sdk.client.ISearchResultV2;
import com.pelvolio.sdk.client.ISubscribeResult;
import com.pelvolio.sdk.client.Music;
import com.pelvolio.sdk.client.PlayListener;
import com.pelvolio.sdk.client.Radio;
import com.pelvolio.sdk.client.SearchData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 指令接口 具体实现
 *
 */
public class ClientImpl extends IClientAPI.Stub {
    private static final String TAG = "client.impl";
    /**
     * Does the playing, queue navigation and play-listener bookkeeping for the commands below;
     * built once in the constructor and shared by every binder call.
     */
    private final PlayControllerImpl playerController;
    /**
     * Held weakly so this binder object does not keep the context alive; get() may return null,
     * which startAppIfNeeded checks before launching the app.
     */
    private WeakReference<Context> contextRef;

    /**
     * Performs subscribe and unsubscribe for the current play item; subscribe also sets its manage
     * type to 1 before each call.
     */
    private SubscribeModel subscribeModel;
    /**
     * Receives the raw command strings of execute and executeWithCallback.
     */
    private final CommandDispatcher commandExecutor;
    /**
     * Player-side wrapper created on the first non-null registration and reused afterwards; it
     * reads audioStateClient at call time, so swapping the client needs no new wrapper.
     */
    private KLAudioStateChangedByAudioFocusListener audioStateListener;
    /**
     * Latest remote listener for focus-driven pause and resume; replaced on each non-null
     * registration.
     */
    private IAudioStateChangedByAudioFocusListener audioStateClient;
    /**
     * Focus-change wrapper handed to PlayerManager, built once by setAudioFocusChangeListener and
     * afterwards only removed and re-added.
     */
    private OnAudioFocusChangeInter audioFocusListener;
    /**
     * Latest remote focus listener that the focus wrapper forwards to.
     */
    private IAudioFocusChangeListener audioFocusClient;
    /**
     * Flavour-specific Notifier loaded by name; every use checks it for null. notifySecond
     * returning false blocks the play commands, and notifyFirst returning true stops
     * startAppIfNeeded from bringing the app forward.
     */
    private Notifier appConfig;


    /**
     * Builds the controller, subscription model and dispatcher from the given context and loads
     * the flavour Notifier; no listeners are registered here, that waits for the client's register
     * and set calls.
     */
    public ClientImpl(Context context) {
        contextRef = new WeakReference<>(context);
        playerController = new PlayControllerImpl(context);
        subscribeModel = new SubscribeModel();
        commandExecutor = new CommandDispatcher(context);
        appConfig = (Notifier) FlavorImplLoader.newImpl("KRadioClientImpl");
    }

    /**
     * Keyword search answered with Music items. When the SDK is not ready the listener gets code
     * -2 at once and no request is sent. The fixed values before the keyword fill the positions
     * that search3 fills with cpid, type, page and pageSize, and the keyword is passed both as the
     * search text and in the slot search3 uses for the session id.
     */
    @Override
    public void search(String keywords, final ISearchResult listener) throws RemoteException {
        Log.i(TAG, "search: keyword=" + keywords);
        if (!isSdkUsable()) {
            if (listener != null) {
                listener.onFailure(new ErrorInfo(-2));
            }
            return;
        }
        VoiceSearchRequest request = new VoiceSearchRequest();
        request.searchBySemantics("kaola", 0, null, 2, 1, null, null, null, null,
                keywords,
                keywords,
                new HttpCallback<VoiceSearchResult>() {
                    @Override
                    public void onSuccess(VoiceSearchResult result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // API errors pass their own code to the client; an exception from the
                        // remote listener is only printed, so it never escapes into the HTTP
                        // callback.
                        if (listener != null) {
                            try {
                                listener.onFailure(new ErrorInfo(e.getCode()));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    // Does nothing without a listener. Beans that convert to null are dropped, so
                    // three beans with one unconvertible give a list of two; a null or empty
                    // program list gives an empty list, still reported through onSuccess.
                    public void handleResult(VoiceSearchResult result) {
                        if (listener != null) {
                            try {
                                List<SearchProgramBean> programBeans = result.getProgramList();
                                ArrayList<Music> musicList = new ArrayList<>();
                                if (programBeans != null && !programBeans.isEmpty()) {
                                    for (int i = 0; i < programBeans.size(); i++) {
                                        // 循环遍历此节目的所有节目
                                        Music music =
                                                ClientMusicConverter
                                                        .programToMusic(programBeans.get(i));
                                        if (music != null) {
                                            musicList.add(music);
                                        }
                                    }
                                }
                                listener.onSuccess(musicList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 拉起APP
     */
    @Override
    public void launchApp(boolean isPlay) throws RemoteException {
        Log.i(TAG, android.os.Process.myPid() + ":ClientSDKService.ClientSDKImpl launchApp.");
        Context context = contextRef.get();
        // Starts this package's own launcher activity tagged with start_type "0"; when the package
        // has no launch intent only the toast follows.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            launchIntent.putExtra("start_type", "0");
            context.startActivity(launchIntent);
        }
        // Binder calls arrive on a binder thread, so the toast is posted to the main looper, where
        // a Looper is available for it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "launchApp start", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void exitApp() throws RemoteException {
        Log.i(TAG, "exitApp");
        playerController.stop();  //停止当前播放
        AppManager.getInstance().finishAll();   //关闭所有Activity
    }

    @Override
    public void back() throws RemoteException {

    }

    @Override
    public void play() throws RemoteException {
        Log.i(TAG, "play() called");
        // Three gates run in order: the flavour Notifier can veto silently, a user who has not
        // agreed gets the agreement hint instead of playback, and an SDK that is not ready turns
        // the call into a no-op. The caller hears about none of these, since the method returns
        // nothing.
        if (appConfig != null && !appConfig.notifySecond()) {
            Log.i("client.impl", "isAllowPlay = false");
            return;
        }
        if (!isUserAgreed()) {
            // 弹出声明界面
            HintInterceptManager.getInstance().playAgreeHint();
            return;
        }
        if (!isSdkUsable()) {
            return;
        }
        // The resume is posted to the main looper, so it runs after this binder call has already
        // returned and is executed on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                playerController.resume();
            }
        });
    }

    /**
     * Agreement is stored inverted: the k_notice preference flag show is true until the notice has
     * been accepted. With nothing stored yet, the default true makes this return false, so every
     * gated command shows the hint instead.
     */
    private boolean isUserAgreed() {
        final boolean userServiceAgreed = !PreferenceStore.initFromPrefs(AppDelegate.getInstance().getApplication(), "k_notice", 0)
                .getBoolean("show", true);
        Log.i(TAG, "userServiceAgreed:" + userServiceAgreed);
        return userServiceAgreed;
    }

    @Override
    public void pause() throws RemoteException {
        Log.i(TAG, "pause: ");
        // Unlike play, pause is not subject to the Notifier veto; only agreement and SDK readiness
        // gate it.
        if (!isUserAgreed()) {
            // 弹出声明界面
            HintInterceptManager.getInstance().playAgreeHint();
            return;
        }
        if (!isSdkUsable()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Both the controller and the shared PlayerManager are paused, the latter with its
                // argument set to true.
                playerController.pause();
                PlayerManager.getInstance().pause(true);
            }
        });
    }

    @Override
    public void download() throws RemoteException {

    }

    @Override
    public void playNext() throws RemoteException {
        // Same gates as play, plus a network check further down; an offline request is dropped
        // without any feedback to the caller.
        if (appConfig != null && !appConfig.notifySecond()) {
            return;
        }
        Log.i(TAG, "playNext: ");
        if (!isUserAgreed()) {
            // 弹出声明界面
            HintInterceptManager.getInstance().playAgreeHint();
            return;
        }
        if (!isSdkUsable()) {
            return;
        }
        // Connectivity is checked through the application context from AppDelegate, not through
        // the weakly held context.
        final Context application = AppDelegate.getInstance().getApplication();
        if (!NetworkUtil.isNetworkAvailable(application)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Logs the executing thread name, which shows the skip running on the main looper
                // rather than on the binder thread.
                Log.i(TAG, "playNext run: " + Thread.currentThread().getName());
                playerController.skipNext();
            }
        });
    }

    @Override
    public void playPre() throws RemoteException {
        // Same gate chain as playNext, ending in skipPrevious on the main looper.
        if (appConfig != null && !appConfig.notifySecond()) {
            return;
        }
        Log.i(TAG, "playPre: ");
        if (!isUserAgreed()) {
            // 弹出声明界面
            HintInterceptManager.getInstance().playAgreeHint();
            return;
        }
        if (!isSdkUsable()) {
            return;
        }
        final Context application = AppDelegate.getInstance().getApplication();
        if (!NetworkUtil.isNetworkAvailable(application)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "playPre run: " + Thread.currentThread().getName());
                playerController.skipPrevious();
            }
        });
    }

    @Override
    public void setPlayListener(PlayListener listener) throws RemoteException {
        Log.i(TAG, "setPlayListener: ");
        // Registration is delegated to the controller; this class keeps no copy of the listener.
        playerController.registerPlayListener(listener);
    }

    /**
     * removePlayListener 解注册一个播放监听
     */
    @Override
    public void removePlayListener(PlayListener listener) throws RemoteException {
        Log.i(TAG, "removePlayListener: ");
        playerController.unregisterPlayListener(listener);
    }

    @Override
    public int getPlayState() throws RemoteException {
        // The value comes from the controller's getPlayMode and is returned unchanged.
        int playState = playerController.getPlayMode();
        Log.i(TAG, "getPlayState: playState = " + playState);
        return playState;
    }

    /**
     * getProgress 进度位置
     */
    @Override
    public long getProgress() throws RemoteException {
        return playerController.getProgress();
    }

    /**
     * getCurrentMusicInfo 当前播放的音曲信息
     */
    @Override
    public Music getCurrentMusicInfo() throws RemoteException {
        Music music = playerController.getCurrentMusic();
        // The result may be null; the log records only whether it was, not the item itself.
        Log.i(TAG, "getCurrentMusicInfo:  music is null " + (music == null));
        return music;
    }

    /**
     * forward 快进   默认 30 秒
     */
    @Override
    public void forward() throws RemoteException {
        Log.i(TAG, "forward: ");
        playerController.moveToPrevious(30);
    }

    /**
     * 快退  默认 30 秒
     */
    @Override
    public void backward() throws RemoteException {
        playerController.moveToNext(30);
    }

    @Override
    public void switchChannel(Radio radio) throws RemoteException {

    }

    /**
     * 播放音曲 playMusic
     */
    @Override
    public void playMusic(final Music music) throws RemoteException {
        Log.i(TAG, "playMusic: " + music);
        // Gate order matches play(): Notifier veto, then agreement hint, then SDK readiness.
        if (appConfig != null && !appConfig.notifySecond()) {
            return;
        }
        if (!isUserAgreed()) {
            // 弹出声明界面
            HintInterceptManager.getInstance().playAgreeHint();
            return;
        }
        if (!isSdkUsable()) {
            return;
        }
        // A null music skips playback but still reaches startAppIfNeeded below. Otherwise the
        // item's searchCallBack goes to ReportHelper with result "2" before the play is posted.
        if (music != null) {
            setSearchCallBack("2", music.searchCallBack);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Focus is requested if needed right before the play, on the main thread.
                    ensureAudioFocus();
                    playerController.play(ClientMusicConverter.fromMusic(music));
                }
            });
        }
        // Runs at once on the binder thread, without waiting for the posted play.
        startAppIfNeeded();
    }

    /**
     * 播放音曲列表 playMusicList
     */
    @Override
    public void playMusicList(final List<Music> list, final int index) throws RemoteException {
        Log.i(TAG, "playMusicList: " + list);
        if (appConfig != null && !appConfig.notifySecond()) {
            return;
        }
        if (!isUserAgreed()) {
            // 弹出声明界面
            HintInterceptManager.getInstance().playAgreeHint();
            return;
        }
        if (!isSdkUsable()) {
            return;
        }
        // Every element is converted up front, so the controller receives the whole queue and
        // starts at index; for a list of four and index 2, four PlayParams are queued and the
        // third plays.
        final List<PlayParam> musics = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            musics.add(ClientMusicConverter.fromMusic(list.get(i)));
        }
        // The callback is recorded only when index falls inside the list and that element is
        // non-null; with three items and index 3 nothing is recorded. playAt still receives index
        // unchanged.
        if (!CollectionUtils.isEmpty(list) && list.size() > index && list.get(index) != null) {
            setSearchCallBack("2", list.get(index).searchCallBack);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Focus is checked on the main thread just before the queue is handed over.
                ensureAudioFocus();
                playerController.playAt(musics, index);
            }
        });
        startAppIfNeeded();
    }

    @Override
    public void showSearchResult(List<Music> list, String keyword) throws RemoteException {
    }

    @Override
    public void getRadioList(IRadioResult iRadioResult) throws RemoteException {

        // Answers with failure code -111 and a fixed message on every call, synchronously on the
        // calling thread; no radio list is fetched.
        ErrorInfo errorInfo = new ErrorInfo(-111);
        errorInfo.info = "KRadio不支持该方法";
        iRadioResult.onFailure(errorInfo);
    }

    /**
     * 播放数据
     */
    @Override
    public void playSearchData(SearchData searchData) throws RemoteException {
        Log.i(TAG, android.os.Process.myPid()
                + ":ClientSDKService.ClientSDKImpl playSearchData is called");
        Log.i(TAG, android.os.Process.myPid()
                + ":ClientSDKService.ClientSDKImpl playSearchData.searchData.getIsShowUI()"
                + searchData.getIsShowUI());
        // This command has no gates and no main-looper post: focus is checked and the item queued
        // directly on the binder thread.
        ensureAudioFocus();
        playerController.playQueued(ClientMusicConverter.fromSearchData(searchData));
        Log.i(TAG, android.os.Process.myPid()
                + ":ClientSDKService.ClientSDKImpl playSearchData execute");
        // The app is brought forward only when getIsShowUI() is anything other than 1;
        // startAppIfNeeded can still skip it through the Notifier.
        if (searchData.getIsShowUI() != 1) {
            Log.i(TAG, android.os.Process.myPid()
                    + ":ClientSDKService.ClientSDKImpl playSearchData.startApp");
            startAppIfNeeded();
        }
    }

    @Override
    public void searchByType(int type,
                             String keyword,
                             int page,
                             int size,
                             final ISearchResultV2 listener) throws RemoteException {
        Log.i(TAG, android.os.Process.myPid()
                + ":ClientSDKService.ClientSDKImpl searchByType.");
        // Sends the same fixed request values as search, but with null where search passes the
        // keyword a second time, and answers with SearchData items.
        if (!isSdkUsable()) {
            if (listener != null) {
                listener.onFailure(new ErrorInfo(-2));
            }
            return;
        }
        VoiceSearchRequest request = new VoiceSearchRequest();
        request.searchBySemantics("kaola", 0, null, 2, 1, null, null, null, null,
                keyword,
                null,
                new HttpCallback<VoiceSearchResult>() {
                    @Override
                    public void onSuccess(VoiceSearchResult result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (listener != null) {
                            try {
                                listener.onFailure(new ErrorInfo(e.getCode()));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    // Entries that convert to null are left out; an empty or missing program list
                    // still yields onSuccess with an empty list.
                    public void handleResult(VoiceSearchResult result) {
                        if (listener != null) {
                            try {
                                List<SearchProgramBean> searchProgramBeans =
                                        result.getProgramList();
                                ArrayList<SearchData> searchDataList = new ArrayList<>();
                                if (searchProgramBeans != null && !searchProgramBeans.isEmpty()) {
                                    for (int i = 0; i < searchProgramBeans.size(); i++) {
                                        // 循环遍历此节目的所有节目
                                        SearchData tempSearchData =
                                                ClientMusicConverter.toSearchData(searchProgramBeans.get(i));
                                        if (tempSearchData != null) {
                                            searchDataList.add(tempSearchData);
                                        }
                                    }
                                }
                                listener.onSuccess(searchDataList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void unregisterAudioStateChangedByAudioFocusListener(IAudioStateChangedByAudioFocusListener iAudioStateChangedByAudioFocusListener) throws RemoteException {

    }

    @Override
    public void registerAudioStateChangedByAudioFocusListener(IAudioStateChangedByAudioFocusListener listener) throws RemoteException {
        // A null listener unregisters the wrapper and leaves the stored audioStateClient as it
        // was.
        Log.i(TAG, "registerAudioStateChangedByAudioFocusListener:" + listener);
        PlayerCustomizeManager customizeManager = PlayerCustomizeManager.getInstance();
        if (listener != null) {
            // The wrapper is built only once and forwards to the latest listener. Later calls
            // only unregister and re-register this same wrapper, which avoids a duplicate
            // registration.
            audioStateClient = listener;
            if (audioStateListener == null) {
                audioStateListener = new KLAudioStateChangedByAudioFocusListener() {

                    @Override
                    public void onAudioStatePausedByLossAudioFocus() {
                        Log.i(TAG, "onAudioStatePausedByLossAudioFocus start");
                        // RemoteException from the remote client is caught here so it does not
                        // propagate into the player code that invoked the wrapper.
                        try {
                            audioStateClient.onAudioStatePausedByLossAudioFocus();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAudioStatePlayingByGainAudioFocus() {
                        Log.i(TAG, "onAudioStatePlayingByGainAudioFocus start");
                        // Same forwarding for regained focus, again catching the client's
                        // RemoteException.
                        try {
                            audioStateClient.onAudioStatePlayingByGainAudioFocus();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                };
            } else {
                customizeManager.unregisterAudioStateChangedByAudioFocusListener(audioStateListener);
            }
            customizeManager.registerAudioStateChangedByAudioFocusListener(audioStateListener);
        } else {
            customizeManager.unregisterAudioStateChangedByAudioFocusListener(audioStateListener);
        }
    }

    @Override
    public boolean hasPre() throws RemoteException {
        Log.i(TAG, "hasPre: " + playerController.hasPrevious());
        return playerController.hasPrevious();
    }

    @Override
    public boolean hasNext() throws RemoteException {
        Log.i(TAG, "hasNext: " + playerController.hasNext());
        return playerController.hasNext();
    }

    @Override
    public void playByKeywords(String keyword, final IPlayResult listener) throws RemoteException {
        // Searches with the keyword and plays all converted results starting from the first. An
        // unagreed user gets the hint and the listener is never called, while an SDK that is not
        // ready reports -2.
        Log.i(TAG, "playByKeywords: keyword=" + keyword);
        if (!isUserAgreed()) {
            // 弹出声明界面
            HintInterceptManager.getInstance().playAgreeHint();
            return;
        }
        if (!isSdkUsable()) {
            if (listener != null) {
                listener.onFailure(new ErrorInfo(-2));
            }
            return;
        }
        VoiceSearchRequest request = new VoiceSearchRequest();
        request.searchBySemantics("kaola", 0, null, 2, 1, null, null, null, null,
                keyword,
                keyword,
                new HttpCallback<VoiceSearchResult>() {
                    @Override
                    public void onSuccess(VoiceSearchResult result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "playByKeywords----->onError = " + e);
                        if (listener != null) {
                            try {
                                listener.onFailure(new ErrorInfo(e.getCode()));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    // Conversion, playback and the success callback all sit inside the listener
                    // check, so the search result is played only when a listener was supplied.
                    public void handleResult(VoiceSearchResult result) {
                        Log.i(TAG, "playByKeywords----->onSuccess = " + result);
                        if (listener != null) {
                            try {
                                List<SearchProgramBean> programBeans = result.getProgramList();
                                ArrayList<PlayParam> playParams = new ArrayList<>();
                                if (programBeans != null && !programBeans.isEmpty()) {
                                    for (int i = 0; i < programBeans.size(); i++) {
                                        PlayParam playParam =
                                                ClientMusicConverter
                                                        .fromSearchProgram(programBeans.get(i));
                                        if (playParam != null) {
                                            playParams.add(playParam);
                                        }
                                    }
                                }
                                // The first bean's callback is reported with result "1" whenever
                                // the program list is non-empty, whether or not that bean
                                // converted.
                                if (!CollectionUtils.isEmpty(programBeans)) {
                                    setSearchCallBack("1", programBeans.get(0).getCallback());
                                }
                                ensureAudioFocus();
                                // The queue starts at index 0, so the first converted result plays
                                // first; onSuccuss is sent after playAt returns and before the app
                                // is started.
                                playerController.playAt(playParams, 0);
                                listener.onSuccuss();
                                startAppIfNeeded();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void subscribe(long itemId, final ISubscribeResult listener) throws RemoteException {
        // Subscribes to itemId, or to the current play item when itemId is negative: -1 is
        // replaced by the current PlayParam's id, while 0 and above are kept. The type check
        // always uses the current PlayParam's type, whichever id was passed.
        Log.i(TAG, "subscribe: id=" + itemId);
        if (!isSdkUsable()) {
            if (listener != null) {
                listener.onFailure(new ErrorInfo(-2));
            }
            return;
        }
        PlayParam param = playerController.getPlayParam();
        if (itemId < 0L) {
            itemId = param.id;
            Log.i(TAG, "    : subscribe.id=" + itemId);
        }
        // Only play types 0, 1, 3 and 11 are handled; any other type fails with code -2.
        if (param.type == 0 || param.type == 3
                || param.type == 11 || param.type == 1) {
            //订阅节目sdk
            subscribeModel.setManageType(1);
            // The id travels in the ContentInfo createdAt field, and the type of the item
            // PlayerManager is currently playing goes in sortOrder.
            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setSortOrder(PlayerManager.getInstance().getCurPlayItem().getType());
            contentInfo.setCreatedAt(itemId);
            subscribeModel.subscribe(contentInfo, new SubscribeCallback() {

                @Override
                public void onSubscribeResult(boolean isFav, int type) {
                    if (listener != null) {
                        if (type == 1) {
                            try {
                                listener.onSuccuss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (2 == type) {
                            try {
                                listener.onSuccuss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ErrorInfo errorInfo = new ErrorInfo(-2);
                            errorInfo.info = "收藏失败";
                            try {
                                listener.onFailure(errorInfo);
                            } catch (Exception e) {
                                Log.i("client.impl", android.os.Process.myPid()
                                        + ":ClientSDKService.subscribe: onError=" + errorInfo);
                            }
                        }
                    }
                }

                @Override
                public void onSubscribeError(SubscribeError error) {
                    if (listener != null) {
                        ErrorInfo errorInfo = new ErrorInfo(error.code);
                        errorInfo.info = "收藏失败";
                        try {
                            listener.onFailure(errorInfo);
                        } catch (Exception e) {
                            Log.i("client.impl", android.os.Process.myPid()
                                    + ":ClientSDKService.subscribe: onError=" + errorInfo);
                        }
                    }
                }
            });
        } else if (listener != null) {
            listener.onFailure(new ErrorInfo(-2));
        }
    }

    @Override
    public void unsubscribe(long itemId, final ISubscribeResult listener) throws RemoteException {
        // Mirrors subscribe, except that an itemId of 0 also falls back to the current PlayParam's
        // id.
        Log.i(TAG, "unsubscribe: id=" + itemId);
        if (!isSdkUsable()) {
            if (listener != null) {
                listener.onFailure(new ErrorInfo(-2));
            }
            return;
        }
        PlayParam param = playerController.getPlayParam();
        if (itemId <= 0L) {
            itemId = param.id;
            Log.i(TAG, "    unsubscribe: id=" + itemId);
        }
        if (param.type == 0 || param.type == 3
                || param.type == 11 || param.type == 1) {
            //订阅节目sdk
            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setSortOrder(PlayerManager.getInstance().getCurPlayItem().getType());
            contentInfo.setCreatedAt(itemId);
            subscribeModel.unsubscribe(contentInfo, new SubscribeCallback() {
                @Override
                public void onSubscribeResult(boolean isFav, int type) {
                    if (listener != null) {
                        if (type == 1) {
                            try {
                                listener.onSuccuss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (2 == type) {
                            try {
                                listener.onSuccuss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ErrorInfo errorInfo = new ErrorInfo(-2);
                            errorInfo.info = "收藏失败";
                            try {
                                listener.onFailure(errorInfo);
                            } catch (Exception e) {
                                Log.i("client.impl", android.os.Process.myPid()
                                        + ":ClientSDKService.subscribe: onError=" + e);
                            }
                        }
                    }
                }

                @Override
                public void onSubscribeError(SubscribeError error) {
                    if (listener != null) {
                        ErrorInfo errorInfo = new ErrorInfo(error.code);
                        errorInfo.info = "收藏失败";
                        try {
                            listener.onFailure(errorInfo);
                        } catch (Exception e) {
                            Log.i("client.impl", android.os.Process.myPid()
                                    + ":ClientSDKService.subscribe: onError=" + e);
                        }
                    }
                }
            });
        } else if (listener != null) {
            listener.onFailure(new ErrorInfo(-2));
        }
    }

    @Override
    public int getCurrentFocusChangeState() throws RemoteException {
        // PlayerManager's focus status is returned as is; ensureAudioFocus requests focus whenever
        // this value is 0 or below.
        return PlayerManager.getInstance().getCurrentAudioFocusStatus();
    }

    @Override
    public void setAudioFocusChangeListener(final IAudioFocusChangeListener listener) throws RemoteException {
        Log.i(TAG, "setAudioFocusChangeListener:" + listener);
        // A null listener returns early: the existing wrapper stays registered and keeps
        // forwarding to the previous client.
        if (listener == null) {
            return;
        }
        // As with the audio state listener, the wrapper forwards to the latest listener; a later
        // call removes and re-adds the same wrapper so it is never registered twice.
        audioFocusClient = listener;
        if (audioFocusListener == null) {
            // The focus code reaches the remote client first and then the controller's
            // notifyPlayState; both calls share one try, so a throwing client also skips the
            // controller update.
            audioFocusListener = i -> {
                try {
                    audioFocusClient.onAudioFocusChange(i);
                    playerController.notifyPlayState(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        } else {
            PlayerManager.getInstance().removeAudioFocusListener(audioFocusListener);
        }
        PlayerManager.getInstance().addAudioFocusListener(audioFocusListener);
    }

    @Override
    public void search2(int type, int page, int pageSize, String from, String codes, String filters, String sort, String jsonSearch
            , String sessionId, final ISearchResult listener) throws RemoteException {
        Log.i(TAG, "search2: ");
        // Delegates to search3 with the same fixed cpid the keyword searches send.
        search3("kaola", type, page, pageSize, from, codes, filters, sort, jsonSearch, sessionId, listener);
    }

    @Override
    public void search3(final String cpid, int type, int page, int pageSize, String from, String codes, String filters, String sort, String jsonSearch
            , String sessionId, final ISearchResult listener) throws RemoteException {
        // The only search that forwards all of the caller's paging, filter and session arguments.
        // Each outcome goes through reportSearch with play type "0": "1" on API error, "3" when at
        // least one Music converted, "2" when none did or when handling threw.
        Log.i(TAG, "search3: ");
        if (!isSdkUsable()) {
            if (listener != null) {
                listener.onFailure(new ErrorInfo(-2));
            }
            return;
        }
        VoiceSearchRequest request = new VoiceSearchRequest();
        request.searchBySemantics(cpid, type, null, page, pageSize, from, codes,
                filters, sort, jsonSearch,
                sessionId,
                new HttpCallback<VoiceSearchResult>() {
                    @Override
                    public void onSuccess(VoiceSearchResult result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (listener != null) {
                            try {
                                listener.onFailure(new ErrorInfo(e.getCode()));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        // The error report is sent whether or not a listener was given, unlike the
                        // success reports inside handleResult.
                        reportSearch("1", sessionId, jsonSearch, "0");
                    }

                    public void handleResult(VoiceSearchResult result) {
                        if (listener != null) {
                            try {
                                List<SearchProgramBean> programBeans = result.getProgramList();
                                ArrayList<Music> musicList = new ArrayList<>();
                                if (programBeans != null && !programBeans.isEmpty()) {
                                    for (int i = 0; i < programBeans.size(); i++) {
                                        // 循环遍历此节目的所有节目
                                        Music music =
                                                ClientMusicConverter
                                                        .programToMusic(programBeans.get(i));
                                        if (music != null) {
                                            musicList.add(music);
                                        }
                                    }
                                }
                                listener.onSuccess(musicList);
                                // Five beans of which two convert give "3"; five beans of which
                                // none convert give "2". If onSuccess itself throws, the catch
                                // reports "2" instead.
                                String searchResult = "2";
                                if (!CollectionUtils.isEmpty(musicList)) {
                                    searchResult = "3";
                                }
                                reportSearch(searchResult, sessionId, jsonSearch, "0");
                            } catch (Exception e) {
                                e.printStackTrace();
                                reportSearch("2", sessionId, jsonSearch, "0");
                            }
                        }
                    }
                });
    }

    @Override
    public void executeWithCallback(final String command, final IExecuteResult result) throws RemoteException {
        // Passes the command and the result object straight to the dispatcher, which answers
        // through that object; nothing is returned here.
        if (commandExecutor != null)
            commandExecutor.dispatch(command, result);
    }

    @Override
    public String execute(final String command) throws RemoteException {
        // Synchronous variant: the dispatcher's string answer goes straight back over the binder.
        if (commandExecutor != null)
            return commandExecutor.dispatch(command);

        return null;
    }


    /**
     * Builds the event from the outcome code, the session id as text, the raw JSON as remarks1 and
     * the play type, then queues it with ReportHelper with the second argument false.
     */
    private void reportSearch(String result, String text, String remarks, String playType) {
        AudioSearchReportEvent searchReportEvent = new AudioSearchReportEvent();
        searchReportEvent.setText(text);
        searchReportEvent.setResult(result);
        searchReportEvent.setRemarks1(remarks);
        searchReportEvent.setPlaytype(playType);
        ReportHelper.getInstance().addEvent(searchReportEvent, false);
    }

    /**
     * Hands ReportHelper the search callback for the coming play: "1" from playByKeywords, "2"
     * from playMusic and playMusicList.
     */
    private void setSearchCallBack(String result, String voicecallback) {
        ReportHelper.getInstance().setSearchAudioPlayCallBack(result, voicecallback);
    }

    /**
     * Readiness is read from KradioSdkManager on every call; nothing is cached, so the answer can
     * change between calls.
     */
    private boolean isSdkUsable() {
        boolean isUsable = KradioSdkManager.getInstance().isReady();
        Log.i("client.impl", "checkSDKStatus isUsable = " + isUsable);
        return isUsable;
    }


    private void startAppIfNeeded() {
        // Brings the app's launcher activity forward with client_extra_type 1, unless notifyFirst
        // says to skip it or the weakly held context is gone. When the package has no launch
        // intent nothing happens.
        if (appConfig != null && appConfig.notifyFirst()) {
            Log.i("client.impl", "startApp be ignored!");
            return;
        }
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            launchIntent.putExtra("client_extra_type", 1);
            context.startActivity(launchIntent);
        }
    }

    private void ensureAudioFocus() {
        // Requests focus only when the status is 0 or below: a status of 0 triggers
        // requestAudioFocus, a status of 1 leaves focus alone. Called right before the play calls.
        int currentFocus = PlayerManager.getInstance().getCurrentAudioFocusStatus();
        Log.i("client.impl", "checkFocusStatus: currentFocus = " + currentFocus);
        if (currentFocus <= 0) {
            PlayerManager.getInstance().requestAudioFocus();
        }
    }
}
