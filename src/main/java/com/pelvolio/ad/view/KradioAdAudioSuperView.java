/*
 * Base floating view for an audio advert. The constructor inflates the ad layout, finds the horn
 * image and title text, and makes the title clickable. During the countdown, updateViewTime shows
 * whole seconds left and keeps clicks disabled. timerend then either enables skipping or shows a
 * playing message. A click after a skippable countdown closes the advert, skips it in the player,
 * calls cancel(), removes the advert from the conflict store and reports the skip. Most lifecycle
 * hooks have empty bodies here; KradioAudioAdContentView overrides show and cancel.
 */
package com.pelvolio.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.ad.KradioAdAudioManager;
import com.pelvolio.ad.api.model.AudioAdvert;
import com.pelvolio.ad.conflict.AdConflict;
import com.pelvolio.ad.control.KradioAdSceneConstants;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.implement.KradioAdAudioViewStatusImpl;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;

public class KradioAdAudioSuperView implements KradioAdAudioViewStatusImpl {
    /***************
     * 上下文
     ****************/
    private Context mContext;
    /*****************
     * ViewGroup参数
     ****************/
    private ViewGroup mViewGroup;
    /**********************
     * 広告曲名控件,广告拟声控件参数
     ***********************/
    private TextView mAudioAdTitleTv;
    private ImageView mAudioAdHornImageView;
    /****************
     * 音频广告视图布局
     *****************/
    private View mView;
    /*********时间倒计时标记值************/
    private boolean isTimerOver = false;

    /*************
     * 音频广告视图配置Bean类
     ***************/
    private KradioAdAudioViewStyleConfig mKradioAdAudioViewStyleConfig;

    /**
     * Divisor that turns milliseconds into whole seconds with truncation, e.g. 4500 / 1000 = 4.
     */
    private static final long millisecond=1000;

    public KradioAdAudioSuperView(Context context, KradioAdAudioViewStyleConfig config) {
        this.mContext = context;
        this.mKradioAdAudioViewStyleConfig = config;
        //实例化广告View
        mView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.audio_ad_suspension_layout, null);
        mAudioAdHornImageView = (ImageView) mView.findViewById(R.id.ad_audio_horn_iv);
        mAudioAdTitleTv = (TextView) mView.findViewById(R.id.ad_audio_title_tv);
        // The size comes from a dimension resource in pixels, so it is applied with
        // COMPLEX_UNIT_PX rather than sp.
        mAudioAdTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimension2(R.dimen.text_size2));
        // setElevation exists only from API 21, hence the version guard.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mView.setElevation(3.0f);
        }

        mAudioAdTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicks during the countdown, or after a non-jumpable countdown, do nothing.
                if(!isTimerOver){
                    return;
                }

                AudioAdvert audioAdvert =  KradioAdAudioManager.getInstance().getAudioAdvert();

                // Order matters: jumpAd closes the advert and unlocks ad play before cancel()
                // hides the view, and the advert is removed and reported only afterwards.
                jumpAd(audioAdvert);
                cancel();


                //删除广告资源
                AdConflict.removeAdvert(audioAdvert);

                AdvertisingManager.getInstance().getReporter().skip(audioAdvert);


            }
        });
    }

    private void jumpAd(AudioAdvert audioAdvert) {

        // For this subtype, the advert and its paired interaction advert are closed one by one;
        // every other subtype uses the no-argument close().
        if (audioAdvert.getSubtype() == KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN) {
            //先关闭两个广告
            AdvertisingManager.getInstance().close(audioAdvert);
            if (audioAdvert.getInteractionAdvert() != null) {
                AdvertisingManager.getInstance().close(audioAdvert.getInteractionAdvert());
            }
        } else {
            AdvertisingManager.getInstance().close();
        }

        // Skips the ad in the player, then releases the ad-play lock so normal playback can take
        // over.
        PlayerManagerHelper.getInstance().skipAd(true);
        PlayerManagerHelper.getInstance().unlockAdPlay();

    }


    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public View getmView() {
        return mView;
    }

    public ImageView getmAudioAdHornImageView() {
        return mAudioAdHornImageView;
    }

    public void setmAudioAdHornImageView(ImageView mAudioAdHornImageView) {
        this.mAudioAdHornImageView = mAudioAdHornImageView;
    }

    public void setmView(View mView) {
        this.mView = mView;
    }
    /**
     * 获取ViewGroup
     * @return ViewGroup
     */
    public ViewGroup getViewGroup() {
        // Looked up once and cached. After it is cached, later calls return it without checking
        // the context again.
        if (mViewGroup == null) {
            if (mContext instanceof Activity) {
                mViewGroup = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
            } else {
                throw new IllegalArgumentException("使用LEVEL_ACTIVITY层级的toast Context需要是Activity");
            }
        }
        return mViewGroup;
    }

    /**
     * 设置自定义视图
     * @param view  自定义视图
     * @return KradioAdAudioSuperView类
     */
    public KradioAdAudioSuperView setView(View view) {
        // Only mView is replaced; the title and horn references still point at views from the
        // constructor's layout.
        this.mView = view;
        return this;
    }

    /**
     * 设置背景圆角半径
     * @param radius  半径
     * @return KradioAdAudioSuperView类
     */
    public KradioAdAudioSuperView setRadius(int radius) {
        mKradioAdAudioViewStyleConfig.radius = radius;
        return this;
    }

    /**
     * 是否正在显示
     * @return boolean  是否
     */
    public boolean isShowing() {
        // isShown() is true only when this view and all its ancestors are visible and attached.
        return mView != null && mView.isShown();
    }
    /**
     * 创建视图
     * @return  this
     */
    @Override
    public KradioAdAudioSuperView create() {
        //执行视图更新
        mView = onCreateView();
        //如果自定义视图未设置背景，则添加默认背景
        if (mView.getBackground() == null) {
            mView.setBackground(getBackground());
        }
        return this;
    }
    /**
     * 获取背景
     * @return  Drawable
     */
    private Drawable getBackground() {
        // A configured background drawable wins. Otherwise a rounded rectangle is built from
        // backgroundColor and radius.
        if (mKradioAdAudioViewStyleConfig.background == null) {
            //圆角矩形
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(mKradioAdAudioViewStyleConfig.backgroundColor);
            bg.setCornerRadius(mKradioAdAudioViewStyleConfig.radius);
            return bg;
        }
        return mKradioAdAudioViewStyleConfig.background;
    }
    /**
     * 创建视图
     * @return  View
     */
    protected View onCreateView() {
        // An existing view is reused, and a fresh inflate happens only when mView is null; a
        // non-Activity context then throws.
        if (mView != null) {
            return mView;
        }
        if (mContext instanceof Activity) {
            mViewGroup = (ViewGroup) ((Activity)mContext).findViewById(android.R.id.content);
        } else {
            throw new IllegalArgumentException("使用LEVEL_ACTIVITY层级的toast Context需要是Activity");
        }
        return LayoutInflater.from(mContext).inflate(mKradioAdAudioViewStyleConfig.layoutId, null, false);
    }


    /**
     * These lifecycle hooks have empty bodies in this base class.
     */
    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void distroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void updateTime() {

    }

    /**************时间取完*************/
    @Override
    public void timerend() {
        // Assumes the manager still holds an advert; a jumpable one shows the skip text, enables
        // clicks and unlocks ad play.
        if(KradioAdAudioManager.getInstance().getAudioAdvert().isJump()){
            mAudioAdTitleTv.setText(ResUtil.getString3(R.string.ad_audio_jump));
            isTimerOver = true;
            PlayerManagerHelper.getInstance().unlockAdPlay();
        }else{
            isTimerOver =false;
            mAudioAdTitleTv.setText(ResUtil.getString3(R.string.ad_audio_playing));
        }



    }

    /****************倒数时间****************/
    public void updateViewTime(long millisUntilFinished) {
        // Each tick disables clicks again. Example: 4500 ms left shows "4" followed by the tip
        // string.
        isTimerOver =false;
        mAudioAdTitleTv.setText((millisUntilFinished / millisecond) +ResUtil.getString3(R.string.ad_audio_tip));
    }

    @Override
    public void reset() {

    }

    @Override
    public void interrupt() {

    }

    @Override
    public void playAdOver() {

    }
}
