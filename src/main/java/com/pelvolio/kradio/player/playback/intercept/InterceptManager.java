/*
 * Builds a fixed chain of ad, clock and live links once, and plugs it into the player's play-start
 * hook. start must be called to register the hook. Each play start then stores the player's
 * intercept handle and runs the chain from its first link. The shared finish listener then tells
 * the player to go on.
 */
package com.pelvolio.kradio.player.playback.intercept;

import com.pelvolio.opensdk.player.core.listener.IPlayIntercept;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import java.util.ArrayList;

public class InterceptManager {

    /**
     * The list is static but is filled only from the singleton's constructor, so it holds the
     * three links once, in the order ad, clock, live.
     */
    private static ArrayList<InterceptChain> chain = new ArrayList<>();
    public LiveInterceptor liveInterceptor;
    public AdInterceptor adInterceptor;
    public ClockInterceptor clockInterceptor;

    private boolean started = false;
    private IPlayIntercept playIntercept;

    private InterceptChain.FinishListener finishListener = new InterceptChain.FinishListener() {
        @Override
        public void onFinished(PlayItem playItem) {
            // The started flag lets interceptDone fire at most once per run, even if finish is
            // reached more than once; startIntercept clears the flag.
            if (started) {
                return;
            }
            started = true;

            PlayerLogUtil.log(getClass().getSimpleName(), "app intercept end...");

            if (playIntercept != null) {
                playIntercept.interceptDone();
            }
        }
    };

    // 单例静态内部类
    private static final class Holder {
        private static final InterceptManager instance = new InterceptManager();
    }

    private InterceptManager() {
        buildChain();
    }

    public static InterceptManager getInstance() {
        return InterceptManager.Holder.instance;
    }

    public void start() {
        registerStartHook();
    }

    private void registerStartHook() {
        PlayerCustomizeManager.getInstance().setOnPlayStart((playItem, intercept) -> {
            // The handle from the latest play start replaces any earlier one, so only the newest
            // run can report interceptDone.
            playIntercept = intercept;
            startIntercept(playItem);
        });
    }

    private void buildChain() {
        adInterceptor = new AdInterceptor();
        clockInterceptor = new ClockInterceptor();
        liveInterceptor = new LiveInterceptor();

        chain.add(adInterceptor);
        chain.add(clockInterceptor);
        chain.add(liveInterceptor);
    }

    public void startIntercept(PlayItem playItem) {
        started = false;
        // The chain starts at link 0 with index 0, and init in each link works out its successor
        // from this same list.
        chain.get(0).intercept(playItem, 0, chain, finishListener);
    }
}
