/*
 * Announces a pushed scene by speech and a floating window. onStartCommand parses a JSON SceneInfo
 * from the "info" extra, speaks its tts text, and shows a SceneFlowWindow whose buttons either
 * dismiss it or start playing the pushed resource. The window sits in one field that onCreate, the
 * TTS callbacks, the click listeners and onDestroy all share. It is built from the last activity
 * when the service is created, or on a later start if no activity existed then. The speech outcome
 * decides how long the window stays up.
 */
package com.pelvolio.launcher.scene;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.common.ad.AdStateHelper;
import com.pelvolio.kradio.common.state.PlaybackSnapshot;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.tts.TtsManager;
import com.pelvolio.kradio.lib.utils.IntentUtils;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.launcher.scene.sdk.SceneInfo;
import com.pelvolio.launcher.scene.window.SceneFlowWindow;

import org.greenrobot.eventbus.EventBus;

public class SceneService extends Service {

    /**
     * Null until an activity is available; every use checks for null, and onDestroy hides the
     * window and clears the field.
     */
    private SceneFlowWindow flowWindow;

    public SceneService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentUtils.getInstance().startForegroundCompat(this);
        // The window needs an activity context; if none is alive yet, the field stays null and
        // onStartCommand tries again.
        Activity activity = AppManager.getInstance().getLastActivity();
        if (activity != null) {
            flowWindow = new SceneFlowWindow(activity);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each early exit returns the default start mode without speaking or showing anything: a
        // null intent, an SDK that is not ready, or a missing or empty "info" extra.
        if (intent == null) {
            Log.i("kradio.scene", "SceneService.onStartCommand: intent == null.");
            return super.onStartCommand(intent, flags, startId);
        }
        if (!KradioSdkManager.getInstance().isReady()) {
            // 用户未激活
            Log.i("kradio.scene", "SceneService.onStartCommand: 用户未激活.");
            return super.onStartCommand(intent, flags, startId);
        }
        String json = intent.getStringExtra("info");
        if (TextUtils.isEmpty(json)) {
            return super.onStartCommand(intent, flags, startId);
        }

        // Any current ad is interrupted and advertising is closed before the announcement is
        // spoken.
        AdStateHelper.handleAdInterrupt(PlayerManagerHelper.getInstance().isAdTempTask(),
                PlayerManagerHelper.getInstance().getCurrentAd());

        AdvertisingManager.getInstance().close();
        // Gson fills only the fields present in the JSON, and the others keep SceneInfo's
        // defaults; malformed JSON throws here.
        final SceneInfo info = new Gson().fromJson(json, SceneInfo.class);
        Log.i("kradio.scene", "SceneService.onStartCommand: " + info);
        // The spoken text is a fixed prefix plus info.tts, while the window later shows info.tts
        // without the prefix.
        TtsManager.getInstance().speak("您收到一条语音推送：" + info.tts, new TtsManager.TtsCallbackAdapter() {
            // Completion and pause leave the window up for 5 more seconds; an error hides it at
            // once.
            @Override
            public void onCompleted(Exception e) {
                Log.i("kradio.scene", "                           :onCompleted:e=" + e);
                super.onCompleted(e);
                if (flowWindow != null) {
                    flowWindow.scheduleHide(5);
                }
            }

            @Override
            public void onError(int error) {
                Log.i("kradio.scene", "                           :onError:code=" + error);
                super.onError(error);
                if (flowWindow != null) {
                    flowWindow.hide();
                }
            }

            @Override
            public void onSpeakPaused() {
                Log.i("kradio.scene", "                           :onSpeakPaused:");
                if (flowWindow != null) {
                    flowWindow.scheduleHide(5);
                }
            }
        });
        // A second chance to create the window when onCreate found no activity; if there is still
        // none, the announcement is only spoken.
        if (flowWindow == null) {
            Activity activity = AppManager.getInstance().getLastActivity();
            if (activity != null) {
                flowWindow = new SceneFlowWindow(activity);
            }
        }
        if (flowWindow != null) {
            flowWindow
                    .setIconUrl(info.iconUrl)
                    .setText(info.tts)
                    .setSecondaryClickListener(new View.OnClickListener() {
                        // Dismiss button: hides the window and stops speech, with no change to
                        // playback.
                        @Override
                        public void onClick(View view) {
                            if (flowWindow != null) {
                                flowWindow.hide();
                            }
                            TtsManager.getInstance().stop();
                        }
                    })
                    .setPrimaryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (flowWindow != null) {
                                flowWindow.hide();
                            }
                            TtsManager.getInstance().stop();
                            // Playback is skipped when the pushed resource is already the current
                            // radio; the id is compared as a string.
                            if (!PlayerManagerHelper.getInstance().isCurrentRadio(String.valueOf(info.resId))) {
                                PlayerHelper.PlaybackInfo playbackInfo = new PlayerHelper.PlaybackInfo();
                                playbackInfo.index = info.resType;
                                playbackInfo.albumId = info.resId;
                                playbackInfo.title = info.resTitle;
                                // resType 1003 and 1004 map to player type 2, and any other value
                                // maps to type 1; for example resType 1003 with resId 42 plays id
                                // 42 as type 2.
                                if (info.resType == 1003 || info.resType == 1004) {
                                    playbackInfo.type = 2;
                                } else {
                                    playbackInfo.type = 1;
                                }
                                PlayerHelper.playById(playbackInfo);
                                // 广播方案
                                PlaybackSnapshot snapshot = new PlaybackSnapshot();
                                // The snapshot reuses the playback fields as they stand: count
                                // carries the resource type and timestamp carries the resource id,
                                // so the example above posts type 2, count 1003, timestamp 42.
                                snapshot.type = playbackInfo.type;
                                snapshot.count = playbackInfo.index;
                                snapshot.timestamp = playbackInfo.albumId;
                                snapshot.label = playbackInfo.title;
                                EventBus.getDefault().post(snapshot);
                            }
                        }
                    })
                    .show();
        }

        // Every path returns the superclass start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.i("kradio.scene", "onDestroy: error=");
        super.onDestroy();
        // Hiding before the reference is cleared dismisses any window still on screen when the
        // service stops.
        if (flowWindow != null) {
            flowWindow.hide();
            flowWindow = null;
        }
    }
}
