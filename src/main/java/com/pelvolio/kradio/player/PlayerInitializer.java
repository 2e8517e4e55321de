/*
 * Sets up the player when the app starts. It initializes the PlayerManager singleton with the
 * Application. It then applies flavor-specific settings once the player reports that init
 * succeeded, either right away or through the init-complete callback. Next it starts the play
 * intercept manager and live state listening. configurePlayer loads optional flavor
 * implementations by name and uses them to apply an HTTP proxy and a DNS cache clear, then sets
 * the fade configuration.
 */
package com.pelvolio.kradio.player;

import android.app.Application;
import android.util.Log;

import com.pelvolio.kradio.lib.base.callback.Checker;
import com.pelvolio.kradio.lib.base.callback.Flag;
import com.pelvolio.kradio.lib.base.callback.StringProvider;
import com.pelvolio.kradio.lib.init.AppInit;
import com.pelvolio.kradio.lib.init.AppInitializer;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ReflectUtils;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.player.intercept.PlayInterceptManager;
import com.pelvolio.kradio.player.radiolive.LiveStateManager;
import com.pelvolio.opensdk.player.core.model.AudioFadeConfig;
import com.pelvolio.opensdk.player.logic.PlayerManager;

@AppInit
public class PlayerInitializer extends AppInitializer {
    @Override
    public void onCreate(Application app) {
        Log.i("app_start", "PlayerInitializer: onCreate");
        //初始化播放器参数
        PlayerManager manager = PlayerManager.getInstance();
        manager.init(app);
        // configurePlayer runs at once when init has already succeeded; otherwise it waits for the
        // init-complete callback, so settings always go to an initialized player.
        if (manager.isPlayerInitSuccess()) {
            configurePlayer();
        } else {
            manager.addPlayerInitComplete(result -> configurePlayer());
        }
        // Interception and live listening start here whether or not configurePlayer has run yet.
        PlayInterceptManager.getInstance().start();
        LiveStateManager.getInstance().startListening();
    }

    @Override
    public void asyncCreate(Application app) {
        super.asyncCreate(app);
        Log.i("PlayerInitializer", "asyncCreate: " + this);
    }

    private void configurePlayer() {
        try {
            // The auth implementation is loaded by reflection; any failure (class absent, cast,
            // invocation) is caught and printed so the proxy, DNS and fade settings below still
            // apply.
            Class<?> authImplClass = Class.forName(StringUtils.concat("com.pelvolio.kradio.flavor.impl.", "KRadioAuthImpl"));
            Checker authChecker = (Checker) ReflectUtils.invokeMethod(authImplClass, null, "getInstance");
            if (authChecker != null) {
                authChecker.isEnabled();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each flavor implementation is optional: a null from newImpl skips that setting.
        StringProvider httpProxyProvider = (StringProvider) FlavorImplLoader.newImpl("KRadioPlayerHttpProxyImpl");
        if (httpProxyProvider != null) {
            PlayerManager.getInstance().setHttpProxy(httpProxyProvider.getString());
        }
        Flag clearDnsCacheFlag = (Flag) FlavorImplLoader.newImpl("KRadioPlayerDnsCacheImpl");
        // The DNS cache is cleared only when the flavor flag object exists and reports itself
        // flagged.
        if (clearDnsCacheFlag != null && clearDnsCacheFlag.isFlagged()) {
            PlayerManager.getInstance().clearDnsCache(true);
        }
        // 播放器的淡入淡出配置
        PlayerManager.getInstance().setAudioFadeConfig(new AudioFadeConfig().disablePauseFadeOut().disablePauseStartFadeIn().disablePlayStopFadeOut());
    }
}
