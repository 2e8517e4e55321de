/*
 * Holds every setting of one toast as public fields that ToastBuilder's setters write and that
 * ToastBuilder and ToastHandler read when building and showing. The constructor fills in defaults:
 * wrap-content width, a resource-based height, a negative vertical offset, a centered gravity, a
 * 2000 ms duration, priority 2, a 250 ms alpha fade in and out, a non-touchable view and window
 * display level 10. Dimensions and colors are read through ResUtil, so constructing a style needs
 * those resources to be available.
 */
package com.pelvolio.kradio.lib.toast;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.ViewGroup;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Toast的style，帮助builder配置toast
 */
public class ToastStyle {
    /**
     * 显示级别，10为System(Window)级，20为Activity级
     */
    @DisplayLevel
    public int displayLevel;

    /**
     * Source-retention marker for displayLevel and carries no value list, so any int is accepted
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayLevel {
    }

    /**
     * 弹出时间
     */
    public long startTime;

    /**
     * toast的显示时长,毫秒为单位,当为负值时需要手动取消(与系统的api差异) see{@link android.widget.Toast#LENGTH_LONG}
     */
    public int duration;

    /**
     * toast的位置,{@link Gravity}
     */
    @GravityStyle
    public int gravity;

    /**
     * The marker has no listed values, and gravity takes any android.view.Gravity combination.
     */
    @SuppressLint("RtlHardcoded")
    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityStyle {
    }

    /**
     * Offsets in pixels. ToastBuilder uses each as both opposite margins in a container, and
     * createWindowParams uses them as the window's x and y.
     */
    public int xOffset;
    public int yOffset;

    /**
     * The default layout should contain tv_toast_message for message, textColor, textSize and icon
     * to be applied.
     */
    @LayoutRes
    public int layoutRes = R.layout.layout_normal_toast;

    /**
     * 优先级
     */
    @PriorityLevel
    public int priority;

    /**
     * Lower values are shown first by ToastHandler's comparator.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PriorityLevel {
    }

    /**
     * 背景颜色
     */
    public int backgroundColor;
    public float cornerRadius;

    /**
     * toast的background优先级高于backgroundColor和cornerRadius
     */
    public Drawable background;

    /**
     * toast的宽度
     */
    public int width;

    /**
     * toast的高度
     */
    public int height;

    /**
     * 消息内容
     */
    public String message;

    /**
     * 消息字体颜色
     */
    public int textColor;

    /**
     * 消息字体大小
     */
    public float textSize;

    /**
     * 图标资源
     */
    public int iconRes;

    /**
     * 图标位置：1左、2右、3下、4上
     */
    @IconPosition
    public int iconPosition;

    @Retention(RetentionPolicy.SOURCE)
    public @interface IconPosition {
    }

    /**
     * 进场动画
     */
    public Animator showAnimator;
    /**
     * 出场动画
     */
    public Animator hideAnimator;

    /**
     * toast窗口的动画style
     */
    public int animationStyle;

    /**
     * 是否可触摸，false的情况下触摸事件会被toast消费
     */
    public boolean touchable;

    public ToastStyle() {
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Fixed pixel height from a dimension resource. A caller can pass -2 (WRAP_CONTENT)
        // instead, as ToastUtil does for custom views.
        this.height = ResUtil.getDimenPixelSize(R.dimen.y90);
        this.animationStyle = android.R.style.Animation_Toast;
        // 2000 ms visible time. Any negative value makes the toast stay until it is dismissed.
        this.duration = 2000;
        this.gravity = Gravity.CENTER;
        // A negative offset, which in a window with CENTER gravity moves the toast upward by that
        // many pixels.
        this.yOffset = -ResUtil.getDimenPixelSize(R.dimen.y136);
        this.cornerRadius = ResUtil.getDimenPixelSize(R.dimen.m4);
        this.backgroundColor = ResUtil.getColor(R.color.information_main_color);
        this.priority = 2;
        this.textColor = ResUtil.getColor(R.color.toast_text_color);
        this.textSize = ResUtil.getDimenPixelSize(R.dimen.text_size7);
        this.iconPosition = 1;

        // 250 ms alpha fade. ToastHandler adds the show animator's length to the visible time of
        // container-level toasts.
        ObjectAnimator showAnimator = new ObjectAnimator();
        showAnimator.setPropertyName("alpha");
        showAnimator.setDuration(250).setFloatValues(0, 1);
        this.showAnimator = showAnimator;

        ObjectAnimator hideAnimator = new ObjectAnimator();
        hideAnimator.setPropertyName("alpha");
        hideAnimator.setDuration(250).setFloatValues(1, 0);
        this.hideAnimator = hideAnimator;

        this.touchable = false;
        // Default level 10 adds the toast as a window through WindowManager rather than into an
        // Activity.
        this.displayLevel = 10;
    }
}
