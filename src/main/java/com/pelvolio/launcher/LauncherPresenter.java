/*
 * Presenter for launcher startup. It records the start type for reporting, starts the default
 * playback and wires an ad-interaction callback into the player. Once the player is ready, it logs
 * the audio-focus call, fetches the loudness setting, turns on the system source and activates the
 * media session. attach and detach do nothing.
 */
package com.pelvolio.launcher;

import android.content.Intent;
import android.util.Log;

import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.common.http.api.audio.LoudnessRequest;
import com.pelvolio.kradio.k_pelvolio.home.HomeDataManager;
import com.pelvolio.kradio.lib.base.callback.ActionHandler;
import com.pelvolio.kradio.lib.base.callback.Toggler;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.IPlayerInteractionFiredListener;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.utils.MediaSessionManager;

public class LauncherPresenter implements IPresenter {

    private ActionHandler actionHandler;
    private IPlayerInteractionFiredListener interactionListener;
    private Toggler toggler;

    @Override
    public void attach() {

    }

    @Override
    public void detach() {

    }

    public void handleIntent(Intent intent) {
        // The start type defaults to "1" when the intent is null or has no non-empty "start_type"
        // extra.
        String startType = "1";
        if (intent != null) {
            String startTypeParam = intent.getStringExtra("start_type");
            if (!StringUtils.isEmpty(startTypeParam)) {
                startType = startTypeParam;
            }
        }
        ReportParameterManager.getInstance().forceSetAppStartType(startType);
    }

    /**
     * 开始首页
     */
    public void startDefaultPlay() {
        HomeDataManager.getInstance().playOnStartup();
    }

    /**
     * Must run before onPlayerReady(), which uses actionHandler and toggler. A missing flavor
     * implementation leaves them null, and their steps are then skipped.
     */
    public void initData() {
        actionHandler = FlavorImplLoader.newImpl("KRadioAudioPlayLogicImpl");
        toggler = FlavorImplLoader.newImpl("KRadioSystemSourceChangeImpl");
        registerAdListener();
    }

    /**
     * Each step runs in this fixed order. The loudness request finishes later, asynchronously.
     */
    public void onPlayerReady() {
        logAudioFocus();

        requestLoudness();

        enableSystemSource();
        MediaSessionManager.getInstance().activate();
    }

    private void requestLoudness() {
        new LoudnessRequest().getLoudnessNormalization(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                applyLoudness(enabled);
            }

            // Maps true to 1 and false to 0 for the player. On error nothing is changed, so the
            // player keeps its current setting.
            public void applyLoudness(Boolean enabled) {
                int flag;

                if (enabled) {
                    flag = 1;
                } else {
                    flag = 0;
                }

                PlayerManager.getInstance().setLoudnessNormalization(flag);
            }

            @Override
            public void onError(ApiException exception) {

            }
        });
    }

    private void enableSystemSource() {
        if (toggler != null) {
            toggler.turnOn();
        }
    }

    private void logAudioFocus() {
        if (actionHandler != null) {
            // The logged flag is the value returned by handleCancel.
            Log.i("LauncherPresenter", "requestAudioFocus-------->flag = " + actionHandler.handleCancel());
        }
    }

    private void registerAdListener() {
        // 广告事件回调
        interactionListener = (item, position, id) -> {
            PlayerLogUtil.log(getClass().getSimpleName(), "ijk soft ad callback: position" + position + ", id = " + id);
            exposeAd(String.valueOf(id));
        };
        PlayerManager playerManager = PlayerManager.getInstance();

        // If the player is not yet initialised, the listener is set from the init-complete
        // callback, whatever its success value.
        if (playerManager.isPlayerInitSuccess()) {
            playerManager.setPlayerInteractionFiredListener(interactionListener);
        } else {
            playerManager.addPlayerInitComplete((success) -> playerManager.setPlayerInteractionFiredListener(interactionListener));
        }
    }

    public void exposeAd(String id) {
        // Sends the screen width and height as strings, along with the fixed value "4" and an
        // empty last argument.
        AdvertisingManager.getInstance().expose(id, String.valueOf(DisplayUtil.getScreenWidth()),
                String.valueOf(DisplayUtil.getScreenHeight()), "4", "");
    }
}
