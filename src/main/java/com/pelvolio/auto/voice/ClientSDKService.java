/*
 * Exposes the app's player to other processes through an AIDL binder: clients bind, then send play
 * controls, searches, favourite changes and commands, and get player events back through
 * registered PlayListener callbacks. Play, pause, next and previous run as Runnables on one
 * Handler, usually after a debounce delay, and each control is followed by a ControlTask report
 * posted on the same Handler. Searches go through VoiceSearchDao, falling back to a semantic
 * search when no type is given. The last results are kept in searchResults so a later play report
 * can include the chosen item's position. Binding registers playerStateListener with the player
 * and makes this service the audio focus listener; onDestroy removes the player listener. An
 * optional flavor implementation, created by class name in onCreate, can take over launching,
 * playing and channel switching, and when it is absent or declines, the code opens the main or hub
 * activity instead.
 */
package com.pelvolio.auto.voice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import com.pelvolio.auto.flavor.ClientSDKInter;
import com.pelvolio.auto.home.HubActivity;
import com.pelvolio.auto.home.MainActivity;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.SplashActivity;
import com.pelvolio.auto.home.download.DownloadManager;
import com.pelvolio.auto.home.download.bean.DownloadItem;
import com.pelvolio.auto.home.mine.favorite.FavoriteManager;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.dao.bean.ExitEvent;
import com.pelvolio.auto.util.NetworkUtil2;
import com.pelvolio.auto.util.PlayControlReport.ControlAction;
import com.pelvolio.auto.voice.wrapper.RadioSwitchWrapper;
import com.pelvolio.auto.voice.wrapper.RadioWrapper;
import com.pelvolio.auto.voice.wrapper.SearchDataWrapper;
import com.pelvolio.sdk.client.ErrorInfo;
import com.pelvolio.sdk.client.IAudioFocusChangeListener;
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
import com.pelvolio.sdk.core.dao.AlbumDao;
import com.pelvolio.sdk.core.dao.VoiceSearchDao;
import com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.model.CommonRadioPGC;
import com.pelvolio.sdk.core.model.Host;
import com.pelvolio.sdk.core.model.SearchSemanticsData;
import com.pelvolio.sdk.core.model.VoiceSearchData;
import com.pelvolio.sdk.core.model.VoiceSearchListData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.ClazzUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;
import com.pelvolio.sdk.vehicle.OnAudioFocusChangeInter;

import java.util.ArrayList;
import java.util.List;

import common.action.function.Action1;

import org.simple.eventbus.EventBus;

/**
 * Implements OnAudioFocusChangeInter so the service itself can be the vehicle SDK's focus listener
 * while a client is bound; its callback only logs.
 */
public class ClientSDKService extends Service implements OnAudioFocusChangeInter {

    /**
     * Debounce delay in milliseconds for play, pause, next and previous. It is public, static and
     * non-final, so a change applies to the next command scheduled anywhere in the process.
     */
    public static long defaultDelay = 500L;
    /**
     * A single binder object that onBind returns to every client.
     */
    private ClientBinder binder = new ClientBinder();
    private PlayerManager2 player;
    /**
     * Remote callbacks registered by clients. Access is guarded by synchronizing on the list
     * itself, and entries are matched by binder identity, not by object equality.
     */
    private List<PlayListener> playListeners = new ArrayList<>();
    /**
     * Listeners whose callback threw RemoteException during the current forEachListener pass; they
     * are removed from playListeners and this list is cleared at the end of that pass.
     */
    private List<PlayListener> failedListeners = new ArrayList<>();
    /**
     * Created with the no-argument constructor while the service is constructed, so it posts to
     * that thread's Looper; binder calls arrive on binder threads and are moved here before they
     * act on the player.
     */
    private Handler handler = new Handler();


    /**
     * Optional flavor hooks. Every use is guarded by a null check, and a null value means the
     * default delay, default intents and default voice source are used.
     */
    private ClientSDKInter flavorClient;
    private ExecuteHelper executeHelper;

    /**
     * Last progress value reported by onProgress. It is reset to 0 when a new item starts
     * preparing and copied into every Music object sent to listeners.
     */
    private int playProgress;

    /**
     * Resumes only when the player is not already playing, so a repeated play command does not
     * restart the current item. The PLAY report is sent either way.
     */
    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isPlayerPlaying = getPlayer().isPlaying();

            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.playRunnable: isPlayerPlaying=" + isPlayerPlaying);
            if (!isPlayerPlaying) {
                player.stopPlayback();
                player.switchPlay(true);

                Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.playRunnable: switchPlay.");
            }

            sendControl(ControlAction.PLAY);
        }
    };

    /**
     * Public so other code can post or cancel this same instance; postDelayedTask relies on
     * instance identity to drop a pending pause.
     */
    public Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            player.pausePlayback();
            sendControl(ControlAction.PAUSE);
        }
    };

    /**
     * Stops the current item before moving back, then reports PREVIOUS. It is scheduled through
     * postDelayedTask, so several quick requests collapse into one move.
     */
    private Runnable previousRunnable = new Runnable() {
        @Override
        public void run() {
            player.stopPlayback();
            getPlayer().playPrevious();
            sendControl(ControlAction.PREVIOUS);
        }
    };
    /**
     * Same order as previousRunnable: stop, move forward, report NEXT, with the same collapsing of
     * quick repeated requests.
     */
    private Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            player.stopPlayback();
            getPlayer().playNext();
            sendControl(ControlAction.NEXT);
        }
    };
    /**
     * Seeking is not debounced: forward() posts this directly and sends the FORWARD report itself.
     */
    private Runnable forwardRunnable = new Runnable() {
        @Override
        public void run() {
            getPlayer().fastForward();
        }
    };
    private Runnable backwardRunnable = new Runnable() {
        @Override
        public void run() {
            getPlayer().rewind();
        }
    };

    /**
     * The flavor object is created by reflection from a fixed class name, and the rest of the
     * class treats a null result as having no flavor. The player and ExecuteHelper are set up
     * here, before any client can bind.
     */
    @Override
    public void onCreate() {
        Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService onCreate: ");
        super.onCreate();
        String clazzName = "com.pelvolio.auto.flavor.impl.ClientSDKImpl";
        flavorClient = (ClientSDKInter) ClazzUtil.getClazzInstance(clazzName);

        player = PlayerManager2.getInstance(this);
        executeHelper = new ExecuteHelper();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService onBind.");
        getPlayer().addStateListener(playerStateListener);
        KlSdkVehicle.getInstance().setOnAudioFocusChangeListener(this);
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService onStartCommand.intent=" + intent.toString());
        if (intent != null) {
            if (intent.hasExtra("isStop") && intent.getBooleanExtra("isStop", false)) {
                stopSelf();
            }
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService onUnbind.intent=" + intent.toString());
        KlSdkVehicle.getInstance().setOnAudioFocusChangeListener(null);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService onDestroy.");
        getPlayer().removeStateListener(playerStateListener);
        super.onDestroy();
    }

    /**
     * Binder stub whose methods run on binder threads. Work that changes playback is posted to the
     * Handler, while getters such as getPlayState and getProgress read the player directly on the
     * calling thread.
     */
    class ClientBinder extends IClientAPI.Stub {

        @Override
        public void launchApp(boolean flag) throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl launchApp.");

            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (i != null) {
                startActivity(i);
            }

            sendControl(ControlAction.LAUNCH_APP);

            if (flavorClient != null) {
                flavorClient.doLaunchApp(getApplicationContext());
            }

        }


        @Override
        public void exitApp() throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl exitApp.");

            EventBus.getDefault().post(new ExitEvent(), "event_msg_exit");

            MyApplication app = (MyApplication) MyApplication.appContext;
            app.releasePlayer();
            sendControl(ControlAction.EXIT);
        }

        @Override
        public void play() throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl play.");

            if (flavorClient == null) {
                postDelayedTask(playRunnable, defaultDelay);
            } else {
                boolean ignoreDelayExecute = flavorClient.doIgnoreDelayExecute();
                if (ignoreDelayExecute) {
                    postTask(playRunnable);
                } else {
                    postDelayedTask(playRunnable, defaultDelay);
                }
            }
        }

        @Override
        public void playSearchData(SearchData data) throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl playSearchData.");
            VoiceSearchData voiceSearchData = VoiceConverter.toVoiceSearchData(data);
            playSearchResult(voiceSearchData);
        }

        @Override
        public void playMusic(Music music) throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl playMusic.");
            VoiceSearchData voiceSearchData = VoiceConverter.toVoiceSearchData(music);
            playSearchResult(voiceSearchData);
        }

        @Override
        public void playMusicList(List<Music> musics, int index) throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl playMusicList.");
            if (musics != null && musics.size() > index) {
                playMusic(musics.get(index));
            }
        }

        @Override
        public void pause() throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl pause.");

            if (flavorClient == null) {
                postDelayedTask(pauseRunnable, defaultDelay);
            } else {
                boolean ignoreDelayExecute = flavorClient.doIgnoreDelayExecute();
                if (ignoreDelayExecute) {
                    postTask(pauseRunnable);
                } else {
                    postDelayedTask(pauseRunnable, defaultDelay);
                }
            }
        }

        @Override
        public void playNext() throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl playNext.");

            if (flavorClient == null) {
                postDelayedTask(nextRunnable, defaultDelay);
            } else {
                flavorClient.doChangeVRValue(true);

                boolean ignoreDelayExecute = flavorClient.doIgnoreDelayExecute();
                if (ignoreDelayExecute) {
                    postTask(nextRunnable);
                } else {
                    postDelayedTask(nextRunnable, defaultDelay);
                }
            }
        }

        @Override
        public void playPre() throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl playPre.");

            if (flavorClient == null) {
                postDelayedTask(previousRunnable, defaultDelay);
            } else {
                flavorClient.doChangeVRValue(true);

                boolean ignoreDelayExecute = flavorClient.doIgnoreDelayExecute();
                if (ignoreDelayExecute) {
                    postTask(previousRunnable);
                } else {
                    postDelayedTask(previousRunnable, defaultDelay);
                }

            }
        }

        @Override
        public void setPlayListener(PlayListener listener) throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl setPlayListener.");
            if (listener != null) {
                synchronized (playListeners) {
                    int size = playListeners.size();
                    for (int i = size - 1; i >= 0; i--) {
                        PlayListener playListener = playListeners.get(i);
                        if (playListener.asBinder() == listener.asBinder()) {
                            return;
                        }
                    }
                    playListeners.add(listener);
                }
            }
        }

        @Override
        public void removePlayListener(PlayListener listener) throws RemoteException {
            removeListener(listener);
        }

        @Override
        public int getPlayState() throws RemoteException {
            return getPlayer().isPlaying() ? 1 : 0;
        }

        @Override
        public long getProgress() throws RemoteException {
            return getPlayer().getProgress();
        }

        @Override
        public Music getCurrentMusicInfo() throws RemoteException {
            PlayItem item = getPlayer().getCurrentItem();
            Music song = VoiceConverter.toMusic(item);
            if (song != null) {
                song.albumId = getPlayer().getAlbumId();
                song.albumName = getPlayer().getAlbumName();

                try {
                    song.type = Integer.valueOf(getPlayer().getPlayType());
                } catch (NumberFormatException e) {
                    song.type = 0;
                }

            }
            return song;
        }

        @Override
        public void forward() throws RemoteException {
            handler.post(forwardRunnable);
            sendControl(ControlAction.FORWARD);
        }

        @Override
        public void backward() throws RemoteException {
            handler.post(backwardRunnable);
            sendControl(ControlAction.BACKWARD);
        }

        @Override
        public void search(final String keywords, final ISearchResult result) throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl search.");

            int type = 0;
            searchVoice(type, keywords, 1, 10, new JsonResultCallback<CommonResponse<VoiceSearchListData>>() {

                @Override
                public void onResult(Object o) {
                    try {
                        if (o != null && o instanceof VoiceSearchListData) {
                            searchResults = ((VoiceSearchListData) o).getDataList();

                            List<Music> musicList = new ArrayList<>();
                            if (searchResults != null) {
                                for (VoiceSearchData data : searchResults) {
                                    musicList.add(VoiceConverter.toMusic(data));
                                }
                            }

                            if (result != null) {
                                result.onSuccess(musicList);
                            }

                            // Statistics are reported after the client has been answered, and only
                            // on this success path.
                            reportSearchCounts(keywords, searchResults);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code) {
                    try {
                        ErrorInfo errorInfo = new ErrorInfo(code);
                        if (result != null) {
                            result.onFailure(errorInfo);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        public void search2(int qualitytype, int field, int tag, String artist, String audioName, String albumName, String category,
                            String keywords, String text, final ISearchResult listener) throws RemoteException {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl search2.");

            requestSemantics(qualitytype, field, tag, artist, audioName, albumName, category, keywords, text, new JsonResultCallback<CommonResponse<SearchSemanticsData>>() {

                @Override
                public void onResult(Object o) {

                    if (o != null && o instanceof SearchSemanticsData) {
                        SearchSemanticsData ssd = (SearchSemanticsData) o;
                        List<SearchSemanticsData.DataListBean> dataList = ssd.getDataList();

                        List<Music> result = new ArrayList<>();
                        if (dataList != null && !dataList.isEmpty()) {
                            for (int i = 0; i < dataList.size(); i++) {
                                SearchSemanticsData.DataListBean dlb = dataList.get(i);
                                Music music = VoiceConverter.toMusic(dlb);
                                if (music != null) {
                                    result.add(music);
                                }
                            }
                        }
                        if (listener != null) {
                            try {
                                listener.onSuccess(result);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        onError(-1);
                    }

                }

                @Override
                public void onError(int code) {
                    if (listener != null) {
                        try {
                            listener.onFailure(new ErrorInfo(code));
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        @Override
        public void searchByType(int type, String keywords, int page, int count, final ISearchResultV2 result) {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl searchByType.");
            searchVoice(type, keywords, page, count, new JsonResultCallback<CommonResponse<VoiceSearchListData>>() {

                @Override
                public void onResult(Object o) {

                    try {
                        if (o != null) {
                            if (o instanceof ArrayList) {
                                searchResults = (ArrayList) o;
                            } else if (o instanceof VoiceSearchListData) {
                                searchResults = ((VoiceSearchListData) o).getDataList();
                            }

                            List<SearchData> musicList = new ArrayList<>();
                            if (searchResults != null) {
                                // Each VoiceSearchData is passed through one SearchDataWrapper to
                                // produce the SearchData that is sent to the client.
                                SearchDataWrapper searchDataWrapper = new SearchDataWrapper();
                                for (VoiceSearchData data : searchResults) {
                                    searchDataWrapper.setVoiceSearchData(data);
                                    musicList.add(searchDataWrapper.getSearchData());
                                }
                            }

                            if (result != null) {
                                result.onSuccess(musicList);
                            }

                            reportSearchCounts(keywords, searchResults);

                        } else {
                            if (result != null) {
                                List<SearchData> musicList = new ArrayList<>();
                                result.onSuccess(musicList);
                            }
                        }
                    } catch (RemoteException e) {
                        // A failed onSuccess call becomes onError(-1), which tries onFailure on
                        // the same callback and only logs if that call fails as well.
                        onError(-1);
                    }
                }

                @Override
                public void onError(int code) {
                    ErrorInfo errorInfo = new ErrorInfo(code);
                    if (result != null) {
                        try {
                            result.onFailure(errorInfo);
                        } catch (RemoteException e) {
                            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.ClientSDKImpl searchByType.onError=" + e);
                        }
                    }
                }
            });
        }

        @Override
        public boolean hasPre() throws RemoteException {
            return getPlayer().hasPre();
        }

        @Override
        public boolean hasNext() throws RemoteException {
            return getPlayer().hasNext();
        }

        @Override
        public void playByKeywords(final String keywords, final IPlayResult result) throws RemoteException {
            playKeywords(keywords, result);
        }

        @Override
        public void showSearchResult(List<Music> list, String keyword) throws RemoteException {

        }

        @Override
        public void back() throws RemoteException {

        }

        @Override
        public void download() throws RemoteException {
            PlayItem playItem = getPlayer().getCurrentItem();

            if (playItem != null) {
                DownloadItem downloadItem = DownloadItem.fromPlayItem(playItem);

                String albumId = String.valueOf(playItem.getAlbumId());
                String pageCode = "200002";

                DownloadManager.getInstance().startDownload(MyApplication.appContext,
                        downloadItem, albumId, pageCode, null);
            }
            sendControl(ControlAction.DOWNLOAD);
        }

        @Override
        public void getRadioList(final IRadioResult result) throws RemoteException {
            AlbumDao mAlbumDao = new AlbumDao("getCtgPGCList");
            mAlbumDao.getCtgPGCList(-1, new JsonResultCallback<CommonListResponse<CommonRadioPGC>>() {

                @Override
                public void onResult(Object obj) {
                    try {
                        if (obj instanceof List) {
                            List<CommonRadioPGC> resultList = (List<CommonRadioPGC>) obj;
                            List<Radio> radioList = new ArrayList<>();
                            RadioWrapper radioWrapper = new RadioWrapper();
                            for (CommonRadioPGC radioPGC : resultList) {
                                radioWrapper.setRadio(radioPGC);
                                radioList.add(radioWrapper.getRadio());
                            }
                            if (result != null) {
                                result.onSuccess(radioList);
                            }
                        } else {
                            onError(-10001);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int error) {
                    ErrorInfo errorInfo = new ErrorInfo(error);
                    try {
                        if (result != null) {
                            result.onFailure(errorInfo);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void switchChannel(final Radio radio) throws RemoteException {
            if (radio != null && radio.id > 0) {
                postTask(new Runnable() {

                    @Override
                    public void run() {
                        PlayerManager2.getInstance(ClientSDKService.this)
                                .switchRadio(new RadioSwitchWrapper(radio).build());

                        ControlAction control = ControlAction.SWITCH_RADIO;
                        control.setName(radio.name);
                        sendControl(control);
                    }
                });
            } else {
                Log.d("pelvolio.clientsdk", Process.myPid() + ":switchChannel------->");

                if (flavorClient != null) {
                    boolean handled = flavorClient.unStartOurIntentByswitchChannel();
                    if (handled) {
                        Log.d("pelvolio.clientsdk", Process.myPid() + ":switchChannel-------> mClientSDKInter  work ！");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("changeChannel", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchMainActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("changeChannel", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchMainActivity(intent);
                }

                sendControl(ControlAction.SWITCH_RADIO);
            }
        }


        private void playKeywords(final String keywords, final IPlayResult result) {
            // Asks the flavor to play the keywords first; if it declines, the main screen is
            // opened with searchKeyWords. The result callback is answered later, by
            // searchResultReceiver, and not in this method.
            Log.d("pelvolio.clientsdk", Process.myPid() + ":play-------> keywords = " + keywords);

            boolean handled = false;
            if (flavorClient != null) {
                handled = flavorClient.doPlayKeywords(keywords);
            }

            if (!handled) {
                Intent intent = new Intent();
                intent.putExtra("searchKeyWords", keywords);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchMainActivity(intent);
            }

            // playResult is set before the receiver is registered, so the first broadcast the
            // receiver gets already finds the callback in place.
            playResult = result;
            registerSearchReceiver();
        }

        private void playSearchResult(VoiceSearchData voiceSearchData) {
            // Stops playback before handing off, so the old item is silent while the flavor or the
            // main screen starts the new one. The PLAY_RADIO report and the play report are sent
            // only for non-null data.
            player.stopPlayback();
            if (flavorClient != null) {
                flavorClient.doChangeVRValue(true);
            }
            Log.d("pelvolio.clientsdk", Process.myPid() + ":play-------> voiceSearchData = " + voiceSearchData);

            boolean handled = false;
            if (flavorClient != null) {
                handled = flavorClient.unStartOurIntentByVoiceSearch(voiceSearchData);
            }
            if (handled) {
                Log.d("pelvolio.clientsdk", Process.myPid() + ":play-------> mClientSDKInter  work ！");
            } else {
                Intent intent = new Intent();
                intent.putExtra("searchResult", voiceSearchData);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchMainActivity(intent);
            }

            if (voiceSearchData != null) {
                ControlAction control = ControlAction.PLAY_RADIO;
                control.setName(voiceSearchData.getName());
                sendControl(control);

                // Reports the item together with its 1-based position in the most recent
                // searchResults, or 0 when it is not there.
                playVoiceSearchData(voiceSearchData);
            }
        }


        @Override
        public void subscribe(long radioId, final ISubscribeResult iSubscribeResult) throws RemoteException {
            if (radioId <= 0) {
                radioId = PlayerManager2.getInstance(MyApplication.appContext).getAlbumId();
                if (radioId <= 0) {
                    if (iSubscribeResult != null) {
                        ErrorInfo ei = new ErrorInfo(-1);
                        ei.info = "当前播放专辑为NULL;";
                        iSubscribeResult.onFailure(ei);
                    }
                    return;
                }
            }

            FavoriteManager.getInstance().addFavorite(MyApplication.appContext, radioId,
                    new FavoriteManager.FavoriteCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (iSubscribeResult != null) {
                                if (success) {
                                    try {
                                        iSubscribeResult.onSuccuss();
                                    } catch (RemoteException e) {
                                        Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.subscribe: onError=" + e);
                                    }
                                } else {
                                    ErrorInfo ei = new ErrorInfo(-2);
                                    ei.info = "收藏失败";
                                    try {
                                        iSubscribeResult.onFailure(ei);
                                    } catch (RemoteException e) {
                                        Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.subscribe: onError=" + e);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.subscribe: onError=" + code);
                            if (iSubscribeResult != null) {
                                ErrorInfo ei = new ErrorInfo(code);
                                ei.info = "收藏失败";
                                try {
                                    iSubscribeResult.onFailure(ei);
                                } catch (RemoteException e) {
                                    Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.subscribe: onError=" + e);
                                }
                            }
                        }
                    },
                    "");
        }

        @Override
        public void unsubscribe(long radioId, final ISubscribeResult iSubscribeResult) throws RemoteException {
            if (radioId <= 0) {
                radioId = PlayerManager2.getInstance(MyApplication.appContext).getAlbumId();
                if (radioId <= 0) {
                    if (iSubscribeResult != null) {
                        ErrorInfo ei = new ErrorInfo(-1);
                        ei.info = "当前播放专辑为NULL;";
                        iSubscribeResult.onFailure(ei);
                    }
                    return;
                }
            }

            FavoriteManager.getInstance().removeFavorite(MyApplication.appContext, radioId,
                    new FavoriteManager.FavoriteCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (iSubscribeResult != null) {
                                if (success) {
                                    try {
                                        iSubscribeResult.onSuccuss();
                                    } catch (RemoteException e) {
                                        Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.unSubscribe: onError=" + e);
                                    }
                                } else {
                                    ErrorInfo ei = new ErrorInfo(-2);
                                    ei.info = "取消收藏失败";
                                    try {
                                        iSubscribeResult.onFailure(ei);
                                    } catch (RemoteException e) {
                                        Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.unSubscribe: onError=" + e);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.unSubscribe: onError=" + code);
                            if (iSubscribeResult != null) {
                                ErrorInfo ei = new ErrorInfo(code);
                                ei.info = "取消收藏失败";
                                try {
                                    iSubscribeResult.onFailure(ei);
                                } catch (RemoteException e) {
                                    Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.unSubscribe: onError=" + e);
                                }
                            }
                        }
                    },
                    "");
        }

        @Override
        public int getCurrentFocusChangeState() throws RemoteException {
            return KlSdkVehicle.getInstance().getCurrentFocusChange();
        }

        @Override
        public void setAudioFocusChangeListener(final IAudioFocusChangeListener listener) throws RemoteException {
            Log.d("pelvolio.clientsdk", "setAudioFocusChangeListener:" + listener);
            if (listener == null) {
                KlSdkVehicle.getInstance().setOnAudioFocusChangeListener(null);
            } else {
                KlSdkVehicle.getInstance().setOnAudioFocusChangeListener(new OnAudioFocusChangeInter() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        try {
                            listener.onAudioFocusChange(focusChange);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public void executeWithCallback(String command, IExecuteResult iExecuteResult) throws RemoteException {
            if (executeHelper != null) executeHelper.executeWithCallback(command, iExecuteResult);
        }

        @Override
        public String execute(String command) throws RemoteException {
            return null == executeHelper ? null : executeHelper.execute(command);
        }

    }

    /**
     * Fetches the shared PlayerManager2 again when the field is null, so callers of getPlayer()
     * always get an instance.
     */
    private PlayerManager2 getPlayer() {
        if (player == null) {
            player = PlayerManager2.getInstance(this);
        }
        return player;
    }

    public void postTask(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Removes any pending run of the same Runnable instance before scheduling, which turns
     * repeated calls into a debounce where only the last call's delay counts. This works only
     * because callers pass the same field instances each time.
     */
    public void postDelayedTask(Runnable task, long delay) {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delay);
    }

    /**
     * Results of the most recent search or searchByType, written from DAO callbacks. They are read
     * when a play report needs the position of the chosen item.
     */
    private ArrayList<VoiceSearchData> searchResults;

    /**
     * A positive type runs the typed voice search with paging. Any other type runs
     * requestSemantics with fixed quality, field and tag values, using the keywords as both
     * keywords and text, and converts the reply to VoiceSearchListData so both paths give callers
     * one shape.
     */
    private void searchVoice(int type, String keywords, int page, int count, final JsonResultCallback callback) {
        VoiceSearchDao voiceSearchDao = new VoiceSearchDao(ClientSDKService.class.getCanonicalName());
        if (hasType(type)) {
            voiceSearchDao.getVoiceSearchResultByType(keywords, String.valueOf(type), page, count, callback);
        } else {
            // no type given: fall back to a semantic search
            requestSemantics(1, 2, 1, null, null, null, null, keywords, keywords,
                    new JsonResultCallback<CommonResponse<SearchSemanticsData>>() {
                        @Override
                        public void onResult(Object o) {
                            if (callback != null) {
                                SearchSemanticsData ssd = (SearchSemanticsData) o;
                                callback.onResult(toVoiceSearchList(ssd));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            if (callback != null) {
                                callback.onError(code);
                            }
                        }
                    });
        }
    }

    /**
     * Returns null for null input; otherwise returns a list with one VoiceSearchData per data
     * item, so three beans give three entries. A null bean becomes a null entry, because
     * toVoiceSearchData returns null for it.
     */
    private VoiceSearchListData toVoiceSearchList(SearchSemanticsData ssd) {
        VoiceSearchListData data = null;
        if (ssd != null && ssd instanceof SearchSemanticsData) {
            data = new VoiceSearchListData();
            ArrayList<VoiceSearchData> vsds = new ArrayList<>();
            List<SearchSemanticsData.DataListBean> dataList = ssd.getDataList();
            if (dataList != null && !dataList.isEmpty()) {
                for (int i = 0; i < dataList.size(); i++) {
                    vsds.add(toVoiceSearchData(dataList.get(i)));
                }
            }
            data.setDataList(vsds);
        }
        return data;
    }

    /**
     * Copies album name, hosts, id, image, listen count, name and type one field at a time; null
     * input gives null.
     */
    private VoiceSearchData toVoiceSearchData(SearchSemanticsData.DataListBean dlb) {
        VoiceSearchData data = null;
        if (dlb != null) {
            data = new VoiceSearchData();
            data.setAlbumName(dlb.getAlbumName());
            data.setHost(toHostList(dlb.getHost()));
            data.setId(dlb.getId());
            data.setImg(dlb.getImg());
            data.setListenNum(dlb.getListenNum());
            data.setName(dlb.getName());
            data.setType(dlb.getType());
        }
        return data;
    }

    /**
     * Never returns null: a null or empty host list gives an empty list, and each null bean
     * becomes an empty Host rather than being skipped.
     */
    private ArrayList<Host> toHostList(List<SearchSemanticsData.DataListBean.HostBean> host) {
        ArrayList<Host> hosts = new ArrayList<>();
        if (host != null && !host.isEmpty()) {
            for (int i = 0; i < host.size(); i++) {
                hosts.add(toHost(host.get(i)));
            }
        }
        return hosts;
    }

    private Host toHost(SearchSemanticsData.DataListBean.HostBean hostBean) {
        Host h = new Host();
        if (hostBean != null) {
            h.setName(hostBean.getName());
            h.setImg(hostBean.getImg());
            h.setDes(hostBean.getDes());
        }
        return h;
    }

    /**
     * The voice source comes from the flavor, and a null or empty value falls back to a fixed
     * default. The app source is a fixed value. Every semantic search in this class, including the
     * fallback in searchVoice, goes through here.
     */
    private void requestSemantics(int qualitytype, int field, int tag, String artist, String audioName, String albumName,
                                  String category, String keywords, String text, JsonResultCallback<CommonResponse<SearchSemanticsData>> listener) {
        VoiceSearchDao voiceSearchDao = new VoiceSearchDao(ClientSDKService.class.getCanonicalName());

        String voicesource = null;
        if (flavorClient != null) {
            voicesource = flavorClient.doGetVoiceSource();
        }
        if (voicesource == null || voicesource.length() == 0) {
            voicesource = "txzing";
        }
        String appsource = "1,3";
        voiceSearchDao.searchSemantics(voicesource, appsource, qualitytype, field, tag, artist, audioName, albumName,
                category, keywords, text, listener);
    }

    /**
     * Only positive types count as given; 0 and negative values select the semantic fallback in
     * searchVoice.
     */
    private boolean hasType(int type) {
        return type > 0;
    }

    /**
     * Reports are posted to the Handler rather than run inline, so they run after any control
     * Runnable already queued and never on the binder thread.
     */
    private void sendControl(final ControlAction control) {
        postTask(new Runnable() {
            @Override
            public void run() {
                ControlTask.create(control).execute();
            }
        });
    }

    /**
     * Counts results by type code 0, 1 and 11 and ignores any other code. Example: types 0, 1, 1
     * and 5 give album 1, audio 2 and broadcast 0.
     */
    private void reportSearchCounts(String keywords, List<VoiceSearchData> searchDataList) {
        int albumNum = 0;
        int audioNum = 0;
        int broadcastNum = 0;
        if (searchDataList != null) {
            for (VoiceSearchData searchData : searchDataList) {
                switch (searchData.getType()) {
                    case 0: // album
                        albumNum++;
                        break;
                    case 1: // audio
                        audioNum++;
                        break;
                    case 11: // broadcast
                        broadcastNum++;
                        break;
                }
            }
        }

        sendSearchStatistics(keywords, albumNum, audioNum, broadcastNum);
    }

    /**
     * The count task and the statistics task run in one posted Runnable, the count first.
     */
    private void sendSearchStatistics(final String keywords, final int albumNum, final int audioNum, final int broadcastNum) {
        postTask(new Runnable() {
            @Override
            public void run() {
                ControlTask.createSearchCount(keywords, albumNum, audioNum, broadcastNum).execute();
                ControlTask.createSearchStatistics(keywords, albumNum, audioNum, broadcastNum).execute();
            }
        });
    }

    /**
     * The position is looked up when the posted task runs, so it uses searchResults as they are at
     * that moment.
     */
    private void playVoiceSearchData(final VoiceSearchData searchData) {
        if (searchData != null) {
            postTask(new Runnable() {
                @Override
                public void run() {
                    ControlTask.createPlayReport(searchData, indexOfSearchData(searchResults, searchData)).execute();
                }
            });
        }
    }

    // 1-based position of the item in the list, 0 when not found
    private int indexOfSearchData(List<VoiceSearchData> searchDataList, VoiceSearchData searchData) {
        int index = -1;
        if (searchDataList != null && searchData != null) {
            for (int i = 0; i < searchDataList.size(); i++) {
                if (searchDataList.get(i).getId() == searchData.getId()) {
                    index = i;
                    break;
                }
            }
        }
        // Pre-increment turns the index into the result: a match at i=2 returns 3, and no match
        // leaves -1, which returns 0.
        return ++index;
    }

    /**
     * Walks backwards under the same lock as setPlayListener and removes entries whose binder
     * matches the given listener.
     */
    private void removeListener(PlayListener listener) {
        if (listener != null) {
            synchronized (playListeners) {
                for (int i = playListeners.size() - 1; i >= 0; i--) {
                    PlayListener playListener = playListeners.get(i);
                    if (playListener.asBinder() == listener.asBinder()) {
                        playListeners.remove(playListener);
                    }
                }
            }
        }
    }

    /**
     * Callback waiting for the outcome of the last playByKeywords call. It is set in playKeywords
     * and cleared by searchResultReceiver.
     */
    private IPlayResult playResult;
    /**
     * Answers playResult once from the searchResult boolean extra: true calls onSuccuss and false
     * sends onFailure(404). A broadcast without the extra still clears playResult and unregisters
     * the receiver, so one registration serves one request.
     */
    BroadcastReceiver searchResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.playResultReceiver. onReceive. intent=" + intent);

            try {
                if (playResult != null && intent != null && intent.hasExtra("searchResult")) {
                    if (intent.getBooleanExtra("searchResult", false)) {
                        playResult.onSuccuss();
                    } else {
                        ErrorInfo errorInfo = new ErrorInfo(404);
                        playResult.onFailure(errorInfo);
                    }
                }
                playResult = null;
                unregisterSearchReceiver();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs after a full pass, so no removal happens during iteration. failedListeners is then
     * emptied for the next pass.
     */
    private void removeFailedListeners() {
        if (!failedListeners.isEmpty()) {
            for (PlayListener listener : failedListeners) {
                removeListener(listener);
            }
            failedListeners.clear();
        }
    }

    /**
     * Iterates a copy taken under the lock, so clients can add or remove listeners while callbacks
     * run and a slow remote call does not hold the lock. Callbacks that throw RemoteException add
     * themselves to failedListeners and are dropped afterwards; any other exception is only
     * printed.
     */
    private void forEachListener(Action1<PlayListener> action1) {
        if (!playListeners.isEmpty()) {
            ArrayList<PlayListener> snapshot;
            synchronized (playListeners) {
                snapshot = (ArrayList<PlayListener>) ((ArrayList) playListeners).clone();
            }
            for (int i = 0, size = snapshot.size(); i < size; i++) {
                PlayListener listener = snapshot.get(i);

                if (listener != null) {
                    try {
                        action1.call(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            removeFailedListeners();
        }
    }

    private void registerSearchReceiver() {
        IntentFilter filter = new IntentFilter("com.pelvolio.auto.home.searchResult.action");
        // On Android 13 (API 33, TIRAMISU) and later, the exported flag is passed.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(searchResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(searchResultReceiver, filter);
        }
    }

    private void unregisterSearchReceiver() {
        unregisterReceiver(searchResultReceiver);
    }

    /**
     * Turns player events into PlayListener callbacks for every registered client. Events that
     * carry a song rebuild it from the player's current item rather than from the PlayItem
     * argument, adding album id, album name, progress and a numeric type that is 0 when the play
     * type is not numeric.
     */
    private IPlayerStateListener playerStateListener = new IPlayerStateListener() {

        @Override
        public void onIdle(PlayItem playItem) {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.IPlayerStateListener. onIdle playItem=" + playItem);
        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":onPlayerPreparing------------->");
            // Reset so listeners of the new item see progress 0 until onProgress reports.
            playProgress = 0;
            forEachListener(new Action1<PlayListener>() {
                @Override
                public void call(PlayListener listener) {
                    try {
                        PlayItem item = getPlayer().getCurrentItem();
                        Music song = VoiceConverter.toMusic(item);
                        if (song != null) {
                            song.albumId = getPlayer().getAlbumId();
                            song.albumName = getPlayer().getAlbumName();
                            song.progress = playProgress;
                            try {
                                song.type = Integer.valueOf(getPlayer().getPlayType());
                            } catch (NumberFormatException e) {
                                song.type = 0;
                            }
                        }
                        listener.onStartPrepare(song);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        failedListeners.add(listener);
                    }
                }
            });
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":onPlayerPlaying------------->");
            forEachListener(new Action1<PlayListener>() {
                @Override
                public void call(PlayListener listener) {
                    try {
                        PlayItem item = getPlayer().getCurrentItem();
                        Music song = VoiceConverter.toMusic(item);
                        if (song != null) {
                            song.albumId = getPlayer().getAlbumId();
                            song.albumName = getPlayer().getAlbumName();
                            song.progress = playProgress;
                            try {
                                song.type = Integer.valueOf(getPlayer().getPlayType());
                            } catch (NumberFormatException e) {
                                song.type = 0;
                            }
                        }
                        // Both onPlaying and onPlayMusic are sent, so clients that handle only one
                        // of them still receive the event.
                        listener.onPlaying(song);
                        listener.onPlayMusic(song);

                    } catch (RemoteException e) {
                        e.printStackTrace();
                        failedListeners.add(listener);
                    }
                }
            });
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":onPlayerPaused------------->");
            forEachListener(new Action1<PlayListener>() {
                @Override
                public void call(PlayListener listener) {
                    try {
                        PlayItem item = getPlayer().getCurrentItem();
                        Music song = VoiceConverter.toMusic(item);
                        if (song != null) {
                            song.albumId = getPlayer().getAlbumId();
                            song.albumName = getPlayer().getAlbumName();
                            song.progress = playProgress;
                            try {
                                song.type = Integer.valueOf(getPlayer().getPlayType());
                            } catch (NumberFormatException e) {
                                song.type = 0;
                            }
                        }

                        listener.onPause(song);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        failedListeners.add(listener);
                    }
                }
            });
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":ClientSDKService.IPlayerStateListener. onPlayerEnd. playItem=" + playItem);

            forEachListener(new Action1<PlayListener>() {
                @Override
                public void call(PlayListener listener) {
                    try {
                        // Completion carries no song, only the callback itself.
                        listener.onCompleted();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        failedListeners.add(listener);
                    }
                }
            });
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, final int what, final int extra) {
            Log.d("pelvolio.clientsdk", Process.myPid() + ":onPlayerFailed------------->");
            forEachListener(new Action1<PlayListener>() {
                @Override
                public void call(PlayListener listener) {
                    try {
                        // The player's what code becomes the error code; extra is not sent to
                        // clients.
                        ErrorInfo info = new ErrorInfo(what);
                        listener.onError(info);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        failedListeners.add(listener);
                    }
                }
            });
        }

        @Override
        public void onSeekStart(String s) {
        }

        @Override
        public void onSeekComplete(String s) {
        }

        @Override
        public void onProgress(String s, final int current, int total, boolean isPreFinish) {
            // Stored before the pass, so every listener in it, and any later playing or paused
            // event, reports this same value.
            playProgress = current;
            forEachListener(new Action1<PlayListener>() {
                @Override
                public void call(PlayListener listener) {
                    try {
                        PlayItem item = getPlayer().getCurrentItem();
                        Music song = VoiceConverter.toMusic(item);
                        if (song != null) {
                            song.albumId = getPlayer().getAlbumId();
                            song.albumName = getPlayer().getAlbumName();
                            song.progress = playProgress;
                            try {
                                song.type = Integer.valueOf(getPlayer().getPlayType());
                            } catch (NumberFormatException e) {
                                song.type = 0;
                            }
                        }
                        // onPlayMusic is also sent on every progress tick, so clients that use
                        // only that callback still see the current item.
                        listener.onProgress(song, current);
                        listener.onPlayMusic(song);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        failedListeners.add(listener);
                    }
                }
            });
        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            // An error is sent at buffering start only when no network is available, with code
            // -100 and info "no net". Buffering while a network is available produces no callback.
            if (!NetworkUtil2.isNetworkAvailable(ClientSDKService.this)) {
                forEachListener(new Action1<PlayListener>() {
                    @Override
                    public void call(PlayListener listener) {
                        try {
                            ErrorInfo errorInfo = new ErrorInfo(-100);
                            errorInfo.info = "no net";
                            listener.onError(errorInfo);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            failedListeners.add(listener);
                        }
                    }
                });
            }
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {

        }
    };


    @Override
    public void onAudioFocusChange(int change) {
        Log.d("pelvolio.clientsdk", "onAudioFocusChange:" + change);
    }

    /**
     * Targets HubActivity when SplashActivity.useHub is set and MainActivity otherwise. Callers
     * set FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
     * service context.
     */
    private void launchMainActivity(Intent intent) {
        ComponentName cn;
        if (SplashActivity.useHub) {
            cn = new ComponentName(this, HubActivity.class);
        } else {
            cn = new ComponentName(this, MainActivity.class);
        }
        intent.setComponent(cn);
        startActivity(intent);
    }

}
