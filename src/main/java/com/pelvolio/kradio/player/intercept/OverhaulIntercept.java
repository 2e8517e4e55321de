/*
 * Acts as an interceptor in the play chain that stops automatic playback of a radio maintenance
 * program. When the auto-play flag is set, it records its chain position. It then either hands a
 * maintenance broadcast to OverhaulInterceptManager or passes the item on. When the flag is clear,
 * the play came from a user click, so it sets the flag back to true and passes on.
 */
package com.pelvolio.kradio.player.intercept;

import android.util.Log;

import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;

/**
 * 收音机检修相关拦截器
 */
public class OverhaulIntercept extends Interceptor2 {

    /**
     * @param playItem
     * @param index    拦截器集合序列号
     * @param list     拦截器集合
     * @param callback 拦截器全部结束后回调
     */
    @Override
    public void intercept(PlayItem playItem, int index, ArrayList<Interceptor2> list, EndCallback callback) {
        if (OverhaulInterceptManager.getInstance().isAutoPlay()) {
            Log.i("拦截器: player_log_tag", "OverhaulIntercept------auto_play");
            init(index, list, callback);
            if (OverhaulInterceptManager.getInstance().isRepairProgram(playItem)) {
                // proceed is not called on this path, so the chain stays halted here. The
                // manager's countdown or the prompt-tone listener moves playback to the next item
                // instead.
                OverhaulInterceptManager.getInstance().intercept(AppManager.getInstance().getCurrentActivity(), playItem, false);
            } else {
                Log.i("拦截器: player_log_tag", "OverhaulIntercept------isNotRepairProgram");
                proceed();
            }
        } else {
            Log.i("拦截器: player_log_tag", "OverhaulIntercept------user_onclick");
            // Restoring the flag means only this one user-started play skips the auto-play check.
            OverhaulInterceptManager.getInstance().setAutoPlay(true);
            proceed();
        }
    }
}
