/*
 * Handles the "action_control" component action. It reads a result string and a countdown from the
 * event. When the result equals "cancel", it cancels audio-ad playback, shows a no-network toast
 * if the device is offline, and closes the current audio advert through the advertising manager.
 * The method returns false on every path.
 */
package com.pelvolio.ad.processor;

import android.util.Log;

import com.pelvolio.ad.KradioAdAudioManager;
import com.pelvolio.ad.api.model.AudioAdvert;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.component.Action;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NetworkUtil;

@SharedConst
public class AdControlProcessor implements Action {


    private static final String ADCONTROL_TAG = "AdControlProcessor";

    private static final String CANCEL = "cancel";
    private static final String AUDIO_AD_PLAY_OVER = "audio_ad_play_over";  //音频广告播放结束
    private static final String AUDIO_AD_PLAY_DURITION = "audio_ad_play_durition";  // 音频广告倒计时
    private static final String ACTION_CONTROL = "action_control";


    @Override
    public boolean onAction(ComponentEvent args) {
        // The result is required: if it is missing, the equals check below throws, and a missing
        // countdown already throws here when it is unboxed to int.
        String result = (String) args.getValue(AUDIO_AD_PLAY_OVER); // 返回执行结果的标识
        int countdown = (Integer) args.getValue(AUDIO_AD_PLAY_DURITION);//倒计时

        if (result.equals(CANCEL)) {

            Log.i(ADCONTROL_TAG, "xxx" + result);

            KradioAdAudioManager.getInstance().cancel();

            // The advert is read only after cancel() has run, so it is closed only if the manager
            // still holds one at that point.
            AudioAdvert mAudioAdvert = KradioAdAudioManager.getInstance().getAudioAdvert();

            if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
                ToastUtil.show(AppDelegate.getInstance().getApplication(), R.string.no_net_work_str);
            }

            // A null advert skips the close, but the cancel and the network toast have already
            // happened.
            if (mAudioAdvert != null) {
                AdvertisingManager.getInstance()
                        .close(mAudioAdvert);
            }


        }
        return false;
    }

    @Override
    public String actionName() {
        return ACTION_CONTROL;
    }
}
