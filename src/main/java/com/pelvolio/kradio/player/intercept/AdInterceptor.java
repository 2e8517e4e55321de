/*
 * Chain link that asks the player helper to play an audio ad for the item, then continues the
 * chain once the ad is done, or at once when there is no network.
 */
package com.pelvolio.kradio.player.intercept;

import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;

/**
 * <p>Description  : 广告拦截器.</p>
 */
public class AdInterceptor extends Interceptor2 {

    public AdInterceptor() {
    }

    @Override
    public void intercept(PlayItem playItem, int index, ArrayList<Interceptor2> interceptors, EndCallback endCallback) {
        Log.i("拦截器: player_log_tag", "广告拦截, 请求广告");
        this.playItem = playItem;
        init(index, interceptors, endCallback);

        // Without network no ad is requested, and the chain moves on immediately.
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            proceed();
            return;
        }

        PlayerManagerHelper.getInstance().reportAdSwitchProgress(playItem, onDone);
    }

    /**
     * Handed to reportAdSwitchProgress; proceeding here passes the item to the next interceptor
     * or, at the end of the list, to the end callback.
     */
    private Done onDone = () -> {
        Log.i("拦截器: player_log_tag", "播放音频广告结束, 开始下一个责任链");
        proceed();
    };

    public interface Done {
        void run();
    }
}
