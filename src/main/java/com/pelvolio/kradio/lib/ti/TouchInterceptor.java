/*
 * Receives the activity along with the event, so one interceptor can serve several activities.
 */
package com.pelvolio.kradio.lib.ti;

import android.view.MotionEvent;

import com.pelvolio.kradio.lib.base.ui.BaseActivity;

/**
 * Activity的触摸事件拦截，返回true表示事件已被消费
 */
public interface TouchInterceptor {

    boolean dispatchTouchEvent(BaseActivity activity, MotionEvent ev);
}
