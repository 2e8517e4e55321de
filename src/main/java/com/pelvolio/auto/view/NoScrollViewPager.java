/*
 * ViewPager whose single-argument page switches are debounced through a delayed runnable and whose
 * touch input can be filtered. A forbidden flag swallows every touch; when scrolling is disabled
 * locally or by the shared swipeRestricted flag, drags whose finger moves left are swallowed while
 * others pass through.
 */
package com.pelvolio.auto.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelvolio.auto.fragment.programlibrary.ProgramLibraryState;
import com.pelvolio.auto.util.SafeDelayHandler;
import com.pelvolio.auto.view.pager.ViewPager;

import java.util.concurrent.atomic.AtomicBoolean;

public class NoScrollViewPager extends ViewPager implements SafeDelayHandler.HandlerCallback{
    public static AtomicBoolean scrollLocked = new AtomicBoolean(false);
    public static AtomicBoolean pageSwitchLocked = new AtomicBoolean(false);
    private float lastTouchX;
    private boolean scrollable = true;
    private boolean scrollForbidden = false;

    private SafeDelayHandler handler;

    Runnable pendingSwitch;

    protected long switchDelayMillis = 500;
    protected long lastSwitchTime = 0;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new SafeDelayHandler<>(this);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void setCurrentItem(final int item) {

        // Each call cancels the previous pending switch and reposts, so only the last call within
        // 200 ms takes effect: items 1 then 2 in quick succession land on 2. Without a handler the
        // request is dropped.
        if (handler != null) {
            handler.removeCallbacks(pendingSwitch);
            pendingSwitch = new Runnable() {
                @Override
                public void run() {
                    NoScrollViewPager.super.setCurrentItem(item);
                }
            };
            handler.postDelayed(pendingSwitch, 200);
        }
    }

    @Override
    public void setCurrentItem(final int item, boolean smoothScroll) {

        // Unlike the single-argument form, this switches without any delay.
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollForbidden) {
            // Returning true consumes the event without passing it to the pager or its children.
            return true;
        }
        if(scrollable&&!ProgramLibraryState.swipeRestricted.get()) {
            return super.dispatchTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //往左滑
                    if (ev.getX() - lastTouchX < 0) {
                        return true;
                    } else {
                        // lastTouchX advances only on accepted moves: down at 100, a move to 90 is
                        // swallowed and keeps 100, then a move to 105 passes and stores 105.
                        lastTouchX = ev.getX();
                    }
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setScrollble(boolean isCanScroll) {
        scrollable = isCanScroll;
    }

    public void setForbidScroll(boolean forbidScroll) {
        scrollForbidden = forbidScroll;
    }
}
