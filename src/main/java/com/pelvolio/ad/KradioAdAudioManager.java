/*
 * Shows the audio-ad view over the current activity and drives its countdown. init() must run
 * first, because it creates the style config and the ad player and hands the player to the
 * advertising manager. showAudioAdView stores the remaining milliseconds in jumptimer, shows the
 * view, then starts a one-second interval timer that updates the view until the count reaches
 * zero. cancel stops the timer and tears down the view. The cached audioAdvert lets
 * mainActivityStart show the view again later.
 */
package com.pelvolio.ad;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.pelvolio.ad.api.model.AudioAdvert;
import com.pelvolio.ad.control.KradioAdSceneConstants;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.implement.AdvertPlayerImpl;
import com.pelvolio.ad.view.KradioAdAudioViewStyleConfig;
import com.pelvolio.ad.view.KradioAudioAdContentView;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.utils.RxTimer;
import com.pelvolio.kradio.player.bean.AdPlayItem;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * 主要是包装音频广告类，并且包装AdPlayer的一些api便于使用
 */
public class KradioAdAudioManager {
    private static final String TAG = "KradioAdAudioManager";

    private static volatile KradioAdAudioManager instance ;
    private Context context;
    /**
     * Null until init(). mainActivityStart calls it whenever a matching advert is cached, so
     * init() must come first.
     */
    AdvertPlayerImpl advertPlayerimpl;
    private KradioAdAudioViewStyleConfig mKradioAdAudioViewStyleConfig;
    private KradioAudioAdContentView mKradioAudioAdContentView;
    private RxTimer timerUtil;

    /**
     * 音频广告缓存
     */
    public AudioAdvert getAudioAdvert() {
        return audioAdvert;
    }

    public void setAudioAdvert(AudioAdvert audioAdvert) {
        this.audioAdvert = audioAdvert;
    }

    public AudioAdvert audioAdvert;
    /**
     * Counts in milliseconds. The tick loop never lowers it and only sets it to 0 at the end, so
     * it holds either the start value or 0.
     */
    private long jumptimer=0;  //音频广告的剩余时间

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 初始化
     */
    public void init(){
        mKradioAdAudioViewStyleConfig = new KradioAdAudioViewStyleConfig();
        advertPlayerimpl = new AdvertPlayerImpl();
        AdvertisingManager.getInstance().setPlayer(advertPlayerimpl);
    }



    public AdvertPlayerImpl getAdvertPlayerimpl() {
        return advertPlayerimpl;
    }

    public void setAdvertPlayerimpl(AdvertPlayerImpl advertPlayerimpl) {
        this.advertPlayerimpl = advertPlayerimpl;
    }


    public static KradioAdAudioManager getInstance()
    {
        if(instance ==null)
        {
            synchronized (KradioAdAudioManager.class){
                if(instance ==null)
                {
                    instance =new KradioAdAudioManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重置
     */
    int timeTemp;
    public void resetAudioAd() {
        jumptimer=0;
    }
    /**
     * 显示音频广告
     */
    public void showAudioAdView(long time) {
        resetAudioAd();
        //保存剩余显示时间
        setAudioAdDate(time);
        show(AppManager.getInstance().getLastActivity());
        // Zero means no countdown, so the view goes straight into its ended state. A negative time
        // goes to startTimer instead, which returns without ending the view.
        if (time!=0){
            startTimer();
        }else{
            endTimer();
        }
    }

    public void show(Context context) {
        if (context == null) {
            return;
        }

        // The view and its horn image are built once. Later calls reuse that view even when a
        // different context is passed, until cancel() drops it.
        if (mKradioAudioAdContentView == null) {
            mKradioAudioAdContentView = new KradioAudioAdContentView(context, mKradioAdAudioViewStyleConfig);
            Glide.with(context).asDrawable()
                    .load(Integer.valueOf(com.pelvolio.kradio.k_pelvolio.R.drawable.kradio_aduio_ad_horn))
                    .into(mKradioAudioAdContentView.getmAudioAdHornImageView());
        }
        mKradioAudioAdContentView.show();
    }

    public String getPlayAudioAd(){
        PlayItem currentTempTaskPlayItem = PlayerManager.getInstance().getCurrentTempTaskPlayItem();
        if(currentTempTaskPlayItem instanceof AdPlayItem ){
            int adType = ((AdPlayItem) currentTempTaskPlayItem).getAdType();
            return String.valueOf(adType);
        }
        return null;
    }

    /**
     * Returns false only for origin "6" with new "1". For example, ("6","1") gives false and
     * ("6","2") gives true. ("1","6") and any null new value skip the branch and give true.
     */
    public boolean isNeedReplaceAudioAd(String originPlayAd,String newPlayAd){
        if(newPlayAd!=null && !"1".equals(originPlayAd) ){
            return !"6".equals(originPlayAd) || !"1".equals(newPlayAd);
        }
        return true;
    }

    /**
     * 取消显示
     */
    public void cancel() {
        // The timer is stopped but kept for reuse by startTimer. The view is dropped, so the next
        // show() builds a fresh one.
        if (timerUtil!=null){
            timerUtil.cancel();
        }
        Log.i(TAG,".....cancel = "+mKradioAudioAdContentView);
        if (mKradioAudioAdContentView != null) {
            mKradioAudioAdContentView.cancel();
            mKradioAudioAdContentView = null;
        }
    }

    public void setAudioAdDate(long time){
        jumptimer=time;
    }

    /**
     * 开启计时器
     */
    public void startTimer(){
        if (jumptimer<=0)
            return;
        if(timerUtil==null){
            timerUtil=RxTimer.create();
        }
        // Seconds are truncated: 5500 ms gives 5. The view first shows 5500, then 4000, 3000, 2000
        // and 1000 on the next ticks. On the fifth tick the count reaches 0 and the timer ends.
        timeTemp = ((int) jumptimer)/ 1000;
        updateTimer(jumptimer);
        Log.i(TAG,"jumptimer = "+jumptimer);
        timerUtil.startInterval(1000L, (l)->{
            Log.i(TAG,"timeTemp[0] = "+timeTemp);
            timeTemp--;
            if (timeTemp <= 0) {
                Log.i(TAG,"已经是非法值了,取消 : "+timeTemp);
                jumptimer = 0;
                timerUtil.cancel();
                endTimer();
            }else{
                Log.i(TAG,"timer update = "+timeTemp);
                updateTimer(timeTemp * 1000);
            }

        });
    }


    private void endTimer(){
        if (timerUtil!=null){
            timerUtil.cancel();
        }
        if (mKradioAudioAdContentView!=null){
            mKradioAudioAdContentView.timerend();
        }
    }

    /**
     * 缓存的音频广告子类型为10002且未在闪屏中显示时显示
     */
    public void mainActivityStart(Context activity){
        if (audioAdvert!=null && audioAdvert.getSubtype()==KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN ){
            if (advertPlayerimpl.getFlashAudioADShow()){
                return;
            }
            show(activity);
            // A jumptimer of 0 means the countdown finished or never ran, so the newly shown view
            // is set to ended. Otherwise a running timer keeps updating it through updateTimer,
            // which reads the current view field.
            if (jumptimer<=0){
                endTimer();
            }
        }
    }


    private void updateTimer(long time){
        if (mKradioAudioAdContentView!=null){
            mKradioAudioAdContentView.updateViewTime(time);
        }
    }
}
