/*
 * Supplies a value for an animated property. By default it returns the fixed value held in a, and
 * a subclass can override the one-argument a() to compute a value from frame data instead. The
 * final seven-argument a() packs its raw numbers into one reused frame-info object and hands it to
 * that overridable method.
 */
package com.airbnb.lottie.keyframe;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * 属性回调的值
 */
@SuppressWarnings("unused")
public class c<T> {
    /**
     * The same frameInfo instance is refilled on every call to the seven-argument a(), and no new one is
     * created per frame.
     */
    private final LottieFrameInfo<T> frameInfo = new LottieFrameInfo<>();
    /**
     * Protected so subclasses can read it; it stays null when the no-argument constructor is used,
     * so the default a() then returns null.
     */
    @Nullable
    protected T a = null;
    @Nullable
    private com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, ?> animation;

    public c() {
    }

    /**
     * 以固定值创建
     *
     * @param value 属性的值
     */
    public c(@Nullable T value) {
        this.a = value;
    }

    /**
     * 获取属性的值，默认返回固定值
     */
    @SuppressWarnings("WeakerAccess")
    @Nullable
    public T a(LottieFrameInfo<T> frameInfo) {
        return a;
    }

    /**
     * 先把帧信息填入{@link frameInfo}，再取值
     */
    @SuppressWarnings("WeakerAccess")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Nullable
    public final T a(float startFrame, float endFrame, T startValue, T endValue,
                     float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        // Because frameInfo is reused, an override must not keep the object it receives, since the
        // next call overwrites its contents.
        return a(frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress,
                interpolatedKeyframeProgress, overallProgress));
    }

    @SuppressWarnings("WeakerAccess")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void a(@Nullable com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
