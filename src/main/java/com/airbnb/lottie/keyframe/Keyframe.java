package com.airbnb.lottie.keyframe;

import android.graphics.PointF;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * 表示关键帧类
 * T表示关键帧值类型
 */
public class Keyframe<T> {
    @Nullable
    private final LottieComposition composition;
    public final float startFrame; // 开始帧
    @Nullable
    public Float endFrame; // 结束帧
    @Nullable
    public final T startValue; // 开始值
    @Nullable
    public final T endValue; // 目标值
    @Nullable
    public final Interpolator interpolator; // 插值器
    /**
     * startProgress and endProgress use Float.MIN_VALUE, the smallest positive float, as the "not computed yet" mark. A
     * result exactly equal to it is recomputed on every call.
     */
    private float startProgress = Float.MIN_VALUE; //开始进度缓存
    private float endProgress = Float.MIN_VALUE; //结束进度缓存

    public PointF f_3 = null;
    public PointF g = null;

    /**
     * 构造方法，初始化参数
     *
     * @param composition  用于换算进度的对象，可为空
     * @param startValue   开始值
     * @param endValue     结束值
     * @param interpolator 插值器
     * @param startFrame   开始帧
     * @param endFrame     结束帧
     */
    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a keyframe with one fixed value. Without composition, b() returns 0 and c() returns 1, so a()
     * holds for any progress in [0, 1).
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * 开始进度值，首次计算后缓存
     *
     * @return 开始进度
     */
    public float b() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Computed as (startFrame - composition.getStartFrame()) / composition.getDurationFrames(). For example, with startFrame 30, composition.getStartFrame() 10
            // and composition.getDurationFrames() 40, this gives 0.5.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    /**
     * 结束进度值，首次计算后缓存；没有结束帧时为1
     *
     * @return 结束进度
     */
    public float c() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // With no endFrame the keyframe runs to progress 1.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / composition.getDurationFrames();
                // The end is the start progress plus the span divided by composition.getDurationFrames(). For example,
                // endFrame 50, startFrame 30 and composition.getDurationFrames() 40 give 0.5 + 0.5 = 1.0.
                endProgress = b() + durationProgress;
            }
        }
        return endProgress;
    }

    public boolean d() {
        return interpolator == null;
    }

    public boolean a(@FloatRange float progress) {
        // The range is half-open, so a progress equal to c() belongs to the next keyframe, not
        // this one.
        return progress >= b() && progress < c();
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
