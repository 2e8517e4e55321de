/*
 * Contract for applying press and release effects to a given view.
 */
package com.pelvolio.kradio.common.widget;

import android.view.View;

/**
 * 按下、抬起时的缩放动画
 */
public interface ScaleAnimator {

    void pressDown(View v);

    void release(View v);
}
