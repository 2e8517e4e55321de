/*
 * A lifecycle observer that, while its fragment is resumed, installs a TouchInterceptor on the
 * fragment's BaseActivity and consumes touches that land inside any registered touch zone. Inside
 * a zone, a down waits one tap timeout and then arms a long-press timer for the rest of the
 * long-press timeout. An up that comes before the long press fires shows a "cannot touch" toast
 * after a network check, while a move or cancel only clears the timers. The handler, both
 * runnables and the longPressed flag are shared state, all run on the thread that created the
 * handler.
 */
package com.pelvolio.kradio.lib.ti;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.ui.BaseActivity;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TouchInterceptorObserver implements GenericLifecycleObserver {

    /**
     * Reassigned on every lifecycle event and cast to Fragment for logging, so the observed owner
     * must be a Fragment.
     */
    LifecycleOwner fragment;
    private Handler handler;
    private PressCheckTask pressCheckTask;
    private LongPressTask longPressTask;
    /**
     * Set on ON_RESUME and cleared on ON_PAUSE. While it is false the interceptor passes every
     * event through.
     */
    private boolean resumed;
    /**
     * Held weakly, so the observer does not keep the activity reachable.
     */
    private WeakReference<BaseActivity> activityRef;
    private TouchInterceptor touchListener;
    private List<View> touchZones = new ArrayList<>();
    /**
     * When true, ON_RESUME neither builds nor installs the interceptor.
     */
    private boolean isDiscard;
    private boolean longPressed;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        fragment = source;
        Log.i("k.ti.o", "onStateChanged:tag=" + ((Fragment) fragment).getTag());
        Log.i("k.ti.o", "              :event=" + event.name());
        Log.i("k.ti.o", "              :isDiscard=" + isDiscard);
        // Pause only clears resumed. The interceptor stays installed on the activity but returns
        // false for every event.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!isDiscard) {
                ensureTouchListener();
                resumed = true;
                // The activity is captured only on the first resume at which the fragment's
                // activity is a BaseActivity.
                if (activityRef == null && source instanceof Fragment
                        && ((Fragment) source).getActivity() instanceof BaseActivity) {
                    activityRef = new WeakReference<>((BaseActivity) ((Fragment) source).getActivity());
                }
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().setTouchInterceptor(touchListener);
                }
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            resumed = false;
        }
    }

    private void ensureTouchListener() {
        // new Handler() binds to the looper of the thread making this call, which is the one
        // delivering lifecycle events.
        if (handler == null) {
            handler = new Handler();
        }
        if (touchListener == null) {
            touchListener = new TouchInterceptor() {
                @Override
                public boolean dispatchTouchEvent(BaseActivity activity, MotionEvent ev) {

                    if (!resumed) {
                        return false;
                    }

                    boolean touchable = false;

                    // Zones are ORed, so a point inside any zone counts, and an empty list makes
                    // every event pass through. Raw coordinates are used because the zones are
                    // tested in screen space.
                    for (int i = 0; i < touchZones.size(); i++) {
                        touchable |= ViewUtils.containsScreenPoint(touchZones.get(i),
                                (int) ev.getRawX(), (int) ev.getRawY());
                    }

                    Log.i("k.ti.o",
                            "dispatchTouchEvent: tag=" + ((Fragment) fragment).getTag());
                    Log.i("k.ti.o", "                  : inTouchZone=" + touchable);

                    if (!touchable) {
                        return false;
                    }

                    // getAction is not masked, so pointer down and up actions match no case. They
                    // are still consumed by the return true below.
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Clearing both timers first ensures a new down never leaves a timer
                            // pending from an earlier gesture.
                            handler.removeCallbacks(pressCheckTask);
                            handler.removeCallbacks(longPressTask);
                            longPressed = false;
                            if (pressCheckTask == null) {
                                pressCheckTask = new PressCheckTask();
                            }
                            handler.postDelayed(pressCheckTask,
                                    ViewConfiguration.getTapTimeout());
                            break;
                        case MotionEvent.ACTION_UP:
                            handler.removeCallbacks(pressCheckTask);
                            handler.removeCallbacks(longPressTask);
                            // The toast appears only for a short press. A press that reached the
                            // long-press timeout ends silently.
                            if (!longPressed) {
                                showUntouchableToast();
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_MOVE:
                            handler.removeCallbacks(pressCheckTask);
                            handler.removeCallbacks(longPressTask);
                            break;
                    }
                    // Any event inside a zone is consumed, whichever action it carries.
                    return true;
                }
            };
        }
    }

    private void showUntouchableToast() {
        // Returns early, with no ad toast, when the network check reports no connection.
        if (!NetworkUtil
                .isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), true)) {
            return;
        }
        ToastUtil.showMessage(AppDelegate.getInstance().getApplication(),
                ResUtil.getString3(R.string.ad_can_not_touch));
    }

    private void scheduleLongPress(int delta, float downX, float downY) {
        // longPressed is also reset on each down, and again here before the long-press timing
        // starts.
        longPressed = false;
        if (longPressTask == null) {
            longPressTask = new LongPressTask();
        }
        // The delta subtracts the time already spent in PressCheckTask. For example, with a 100 ms
        // tap timeout and a 500 ms long-press timeout, this waits 400 ms, so the flag is set 500
        // ms after the down.
        handler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout() - delta);
    }

    private boolean isLongPressAllowed() {
        return true;
    }

    private final class PressCheckTask implements Runnable {
        public float downX;
        public float downY;

        @Override
        public void run() {
            scheduleLongPress(ViewConfiguration.getTapTimeout(), downX, downY);
        }
    }

    private final class LongPressTask implements Runnable {
        @Override
        public void run() {
            if (isLongPressAllowed()) {
                // Once this is set, the next up skips the toast.
                longPressed = true;
            }
        }
    }
}
