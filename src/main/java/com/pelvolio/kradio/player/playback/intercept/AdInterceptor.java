/*
 * Asks the player helper to expose an ad for the item, and resumes the interception chain when the
 * ad's completion callback fires. With no network it skips the ad and hands the item on at once.
 */
package com.pelvolio.kradio.player.playback.intercept;

import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtils;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;

public class AdInterceptor extends InterceptChain {

    /**
     * The helper calls this completion, which drives the chain onward using the item and successor
     * saved in this link.
     */
    private AdCompletion completion = () -> {
        Log.i("拦截器: player_log_tag","播放音频广告结束, 开始下一个责任链");
        proceed();
    };
    @Override
    public void intercept(PlayItem playItem, int i, ArrayList<InterceptChain> interceptChains, FinishListener finishListener) {
        //请求广告，并播放广告
        Log.i("拦截器: player_log_tag","广告拦截, 请求广告");
        this.playItem = playItem;
        init(i, interceptChains, finishListener);
        if (!NetworkUtils.isNetworkAvailable(AppDelegate.getInstance().getApplication(), false)) {
            proceed();
            return;
        }
        PlayerManagerHelper.getInstance().exposeAdSwitchProgress(playItem, completion);
    }

    public interface AdCompletion {
        void onComplete();
    }
}
