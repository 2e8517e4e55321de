/*
 * A component action registered under play_ad_status_control. When its key_control_ad parameter
 * equals jump_audio_ad, it calls start() on the play chain's ad interceptor. It always returns
 * false.
 */
package com.pelvolio.kradio.player.processor;

import android.util.Log;

import com.pelvolio.kradio.component.Action;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.player.intercept.PlayInterceptManager;

@SharedConst
public class PlayAdStatusHandler implements Action {
    @Override
    public boolean onAction(ComponentEvent componentEvent) {
        Log.e("ad_rece","play_rece");
        // The parameter is cast to String, so senders must put a String under key_control_ad.
        String data = (String) componentEvent.getParam("key_control_ad");
        if(data.equals("jump_audio_ad")){
            Log.e("ad_rece","play_rece_nextchain");
            PlayInterceptManager.getInstance().adIntercept.start();
        }
        return false;
    }

    @Override
    public String actionName() {
        return "play_ad_status_control";
    }
}
