/*
 * A singleton that runs a fixed chain of play interceptors each time the player is about to start
 * an item. start() registers a hook with PlayerCustomizeManager. On each play start, the hook
 * keeps the player's listener and runs the chain from its first interceptor, in the order ad,
 * clock, live, hint-voice, then maintenance. Each interceptor receives the shared list, its index
 * and interceptCallback. When the chain ends, the callback tells the player's listener once per
 * run.
 */
package com.pelvolio.kradio.player.intercept;

import android.util.Log;

import com.pelvolio.opensdk.player.core.listener.IPlayIntercept;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import java.util.ArrayList;

/**
 * 播放拦截器管理
 */

public class PlayInterceptManager {

    /**
     * Reset at the start of every run and set by the first onEnd, so any later onEnd for the same
     * run is ignored.
     */
    private boolean interceptDone = false;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final PlayInterceptManager instance = new PlayInterceptManager();
    }

    public static PlayInterceptManager getInstance() {
        return InstanceHolder.instance;
    }

    public AdInterceptor adIntercept;
    public ClockInterceptor vipIntercept;
    public HintVoiceInterceptor playFailIntercept;
    public LiveInterceptor timeLimitIntercept;
    public OverhaulIntercept overhaulIntercept; //收音机检修拦截

    /**
     * Filled once by the singleton's constructor. The order of the add calls is the order the
     * chain runs.
     */
    private static ArrayList<Interceptor2> interceptors = new ArrayList<>();

    private IPlayIntercept interceptListener;

    private PlayInterceptManager() {
        initIntercepts();
    }

    /**
     * Must be called for the chain to run at all; until then no play-start hook is registered.
     */
    public void start() {
        initPlayStartListener();
    }

    private void initPlayStartListener() {
        PlayerCustomizeManager.getInstance().setOnPlayStart((playItem, listener) -> {
            // Replaced on every play start, so onEnd always reports to the listener of the most
            // recent item.
            interceptListener = listener;
            Log.d(getClass().getSimpleName(), "initListener-setOnPlayStart");
            runIntercepts(playItem);
        });
    }

    /**
     * 初始化所有拦截器
     */
    private void initIntercepts() {
        adIntercept = new AdInterceptor();
        vipIntercept = new ClockInterceptor();
        timeLimitIntercept = new LiveInterceptor();
        playFailIntercept = new HintVoiceInterceptor();
        overhaulIntercept = new OverhaulIntercept();

        interceptors.add(adIntercept);
        interceptors.add(vipIntercept);
        interceptors.add(timeLimitIntercept);
        interceptors.add(playFailIntercept);
        interceptors.add(overhaulIntercept);
    }

    /**
     * 从第一个拦截器开始按次序执行拦截
     *
     * @param playItem 传给拦截器用
     */
    public void runIntercepts(PlayItem playItem) {
        interceptDone = false; // 初始化flag
        playFailIntercept.disposeFlag = false; // a new request starts free of the last pay hint
        // Only the first interceptor is called here. The chain moves on through the index and list
        // that each interceptor receives.
        interceptors.get(0).intercept(playItem, 0, interceptors, interceptCallback);
    }

    /**
     * 拦截回调
     */
    private Interceptor2.EndCallback interceptCallback = new Interceptor2.EndCallback() {
        @Override
        public void onEnd(PlayItem playItem) {
            if (interceptDone) {
                return;
            }
            interceptDone = true;
            PlayerLogUtil.log(getClass().getSimpleName(), "app intercept end...");
            if (interceptListener != null) {
                interceptListener.interceptDone();
            }
        }
    };

}
