/*
 * Receives a timed ad action and unpacks the duration, URL and ad type from the call parameters.
 * It then plays that URL as a temporary task through the shared PlayerManager.
 */
package com.pelvolio.kradio.player.processor;

import android.util.Log;

import com.pelvolio.kradio.component.ActionProcessor;
import com.pelvolio.kradio.component.RealComponentCall;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;

@SharedConst
public class PlayAdTimerProcessor implements ActionProcessor {

    @Override
    public boolean onAction(RealComponentCall component) {
        Log.e("ad_rece", "播放器里收到定时广告");
        // Each cast unboxes or casts directly, so each parameter must be present as a Long, String
        // and Integer respectively, or the cast throws before any task starts.
        long size = (long)component.getParam("key_timer_ad_durition");
        String url = (String) component.getParam("key_timer_ad_url");
        int type = (int) component.getParam("key_ad_type");
        startAdTimerTask(size,url,type);
        return false;
    }

    @Override
    public String actionName() {
        return "play_ad_timer_processor";
    }

    /**
     * 定时播插卡广告，以临时任务播放广告地址
     */
    public void startAdTimerTask(long size, String url, int type) {
        TempTaskPlayItem tempTaskPlayItem = new TempTaskPlayItem();
        tempTaskPlayItem.setNeedPlayStateCallBack(true);
        // The ad type is kept as text under "audio_type" in the item's cache map, so type 2 is
        // stored as "2".
        tempTaskPlayItem.addMapCacheData("audio_type", String.valueOf(type));
        tempTaskPlayItem.setPlayUrl(url);
        PlayerManager.getInstance().startTempTask(tempTaskPlayItem);
    }
}
