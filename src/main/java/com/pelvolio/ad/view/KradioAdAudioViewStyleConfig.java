/*
 * A mutable holder for the audio-ad overlay style with public fields. Instance initializers fill
 * in the default layout, size, animation, gravity and corner radius from resources. background and
 * backgroundColor are not set here. KradioAdAudioSuperView.getBackground uses background when it
 * is non-null, and otherwise builds a shape from backgroundColor and radius.
 */
package com.pelvolio.ad.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

/**
 * 音频广告样式控制config类
 */
public class KradioAdAudioViewStyleConfig {
    /******
     * 布局对象
     ********/
    @LayoutRes
    public int layoutId;

    /********
     * 视图宽度
     **********/
    public int width;
    /******
     * 试图高度
     *********/
    public int height;
    /***********
     * 背景色(设置了background后该参数失效)
     **************/
    public int backgroundColor;
    /**********
     * 背景圆角大小
     ***********/
    public float radius;
    /***************************************
     *  背景图(如果设置该参数,backgroundColor, radius参数失效)
     ***************************************/
    public Drawable background;
    /*********
     * 进入退出动画
     **********/
    public int animationId;
    /************
     * 显示的位置
     **********/
    public int gravity;

    /*********************
     * 样式
     *********************/
    public int style;

    {
        // Initializer blocks run in order before any constructor body on each new instance, so
        // resources must be readable whenever a config is created.
        this.layoutId = R.layout.audio_ad_suspension_layout;
    }
    {
        this.width = ResUtil.getDimenPixelSize(R.dimen.x460);
    }
    {
        this.height = ResUtil.getDimenPixelSize(R.dimen.y90);
    }
    {
        this.animationId = android.R.style.Animation_Toast;
    }
    {
        // Combines the TOP flag with CENTER for the overlay's position.
        this.gravity = Gravity.TOP|Gravity.CENTER;
    }
    {
        // The pixel size is an int, widened to the float radius field.
        this.radius = ResUtil.getDimenPixelSize(R.dimen.m24);
    }
}
