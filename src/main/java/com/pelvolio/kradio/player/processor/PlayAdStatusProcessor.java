/*
 * Handles the ad status control action by reading the control value from the call. When that value
 * asks to skip the audio ad, it starts the ad step of the shared play interceptor.
 */
package com.pelvolio.kradio.player.processor;

import android.util.Log;

import com.pelvolio.kradio.component.ActionProcessor;
import com.pelvolio.kradio.component.RealComponentCall;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.player.intercept.PlayInterceptManager;

@SharedConst
public class PlayAdStatusProcessor implements ActionProcessor {

    @Override
    public boolean onAction(RealComponentCall component) {
        Log.e("ad_rece","play_rece");
        String play_status = (String)component.getParam("key_control_ad");
        // Any other control value is only logged, and the method returns false either way.
        if (play_status.equals("jump_audio_ad")){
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
