/*
 * Keeps a priority queue of toasts and shows only its head, using Handler messages to time hiding
 * and the step to the next toast. enqueue adds a toast and shows the head if it is not yet
 * visible. A finite toast schedules MSG_CANCEL after its duration plus its show animation. dismiss
 * removes the toast and, directly or through MSG_NEXT, shows the next one. Level-10 toasts go
 * through WindowManager, and other levels go through the Activity content container. One shared
 * instance comes from getInstance, and create makes separate queues for DefaultToast and
 * OrientationToast.
 */
package com.pelvolio.kradio.lib.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Toast的handler，负责toast队列的维护
 *
 */

@SuppressWarnings({"WeakerAccess", "deprecation", "unused"})
class ToastHandler extends Handler {
    // volatile with the double check in getInstance, so one shared instance is published to all
    // threads.
    private static volatile ToastHandler instance;
    /**
     * 显示toast
     */
    private static final int MSG_DISPLAY = 101;
    /**
     * 显示下一个toast
     */
    private static final int MSG_NEXT = 102;
    /**
     * 隐藏当前的toast
     */
    private static final int MSG_CANCEL = 103;

    // Pause in milliseconds between removing a window-level toast and showing the next one.
    private static final long DELAY_NEXT = 250;

    // Ordered by PriorityComparator, so a toast that is showing sorts to the head and blocks the
    // others until it is removed.
    private final PriorityQueue<ToastBuilder> pendingToasts =
            new PriorityQueue<>(10, new PriorityComparator());

    /**
     * 构造一个toast的handler
     */
    private ToastHandler() {
    }

    /**
     * {@link ToastHandler} 实例生成方法
     *
     * @return ToastHandler实例
     */
    static ToastHandler create() {
        // Each call returns a new, independent queue. The no-arg Handler constructor binds to the
        // Looper of the calling thread, so its messages run there.
        return new ToastHandler();
    }

    /**
     * 单例模式的{@code ToastHandler}实例获取方法
     *
     * @return 单例模式的ToastHandler对象
     */
    static ToastHandler getInstance() {
        if (instance == null) {
            synchronized (ToastHandler.class) {
                if (instance == null) {
                    instance = new ToastHandler();
                }
            }
        }

        return instance;
    }

    /**
     * 添加待显示的toast，然后显示队首的toast
     *
     * @param toast 待显示的toast
     */
    void enqueue(ToastBuilder toast) {
        // The new toast only displays now if it sorts to the head and nothing there is already
        // showing.
        pendingToasts.add(toast);
        showNext();
    }

    /**
     * Shows the first toast of the queue if it is not shown yet
     */
    private void showNext() {
        if (pendingToasts.isEmpty()) {
            return;
        }

        // Only the head is considered, so a queued toast waits until every toast ahead of it is
        // removed.
        ToastBuilder toast = pendingToasts.peek();

        if (!toast.isShowing()) {
            displayToast(toast);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // obj carries the toast for MSG_DISPLAY and MSG_CANCEL, and MSG_NEXT ignores it.
        ToastBuilder t = (ToastBuilder) msg.obj;

        switch (msg.what) {
            case MSG_DISPLAY: {
                displayToast(t);
                break;
            }
            case MSG_NEXT: {
                showNext();
                break;
            }
            case MSG_CANCEL: {
                dismiss(t);
                break;
            }
            default: {
                super.handleMessage(msg);
                break;
            }
        }
    }

    /**
     * Displays a Toast
     *
     * @param toast the Toast to display
     */
    private void displayToast(ToastBuilder toast) {
        if (toast.isShowing()) {
            return;
        }
        long animationDuration = 0;

        // Level 10 adds the view as a standalone window. Every other level goes into the Activity
        // content container.
        if (toast.getDisplayLevel() == 10) {
            WindowManager windowManager =
                    (WindowManager) toast.getContext().getApplicationContext().getSystemService(
                            Context.WINDOW_SERVICE);
            if (windowManager != null) {
                View view = toast.getView();
                view.setMinimumWidth(ResUtil.getDimenPixelSize(R.dimen.x342));
                try {
                    // A RuntimeException from addView is only printed, and the toast still gets
                    // its cancel timer below.
                    windowManager.addView(view, toast.createWindowParams());
                } catch (RuntimeException rte) {
                    rte.printStackTrace();
                }
            }
        } else {
            // A missing container drops the toast and moves on to the next one.
            if (toast.getContainer() == null) {
                Log.i("ToastHandler", "displayToast: ViewGroup不能为空");
                pendingToasts.remove(toast);
                showNext();
                return;
            }
            try {
                toast.getContainer().addView(toast.getView());
                if (toast.getShowAnimator() != null) {
                    Animator showAnimator = toast.getShowAnimator();
                    // The show animation's length is added to the visible time below, so the full
                    // duration is seen after the fade-in.
                    animationDuration = showAnimator.getDuration();
                    showAnimator.setTarget(toast.getView());
                    showAnimator.start();
                }
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            }
        }

        if (!toast.isIndefinite()) {
            // With the ToastStyle defaults, 2000 ms plus a 250 ms show animation gives a cancel at
            // 2250 ms. Level-10 toasts add no animation time. Negative durations skip this and
            // stay until dismissed.
            long delay = toast.getDuration() + animationDuration;
            scheduleMessage(toast, MSG_CANCEL, delay);
        }
    }

    /**
     * Sends a message with specified delay
     *
     * @param toast the toast to display or dismiss
     * @param type  type of the message
     * @param delay delay in milliseconds
     */
    private void scheduleMessage(ToastBuilder toast, int type, long delay) {
        // obtainMessage reuses pooled Message objects, and the toast rides in obj for
        // handleMessage.
        Message msg = obtainMessage(type);
        msg.obj = toast;
        sendMessageDelayed(msg, delay);
    }

    /**
     * Dismiss a Toast and schedule to show the next one
     *
     * @param toast the Toast to be dismissed
     */
    void dismiss(final ToastBuilder toast) {
        // 从队列中移除该toast
        pendingToasts.remove(toast);
        // The removal above takes out only the toast that was passed, wherever it sits in the
        // queue.
        if (toast.getDisplayLevel() == 10) {
            // The removal above takes the given toast out wherever it sits in the queue, so a
            // toast that is not yet shown is dropped from the queue as well.
            WindowManager windowManager =
                    (WindowManager) toast.getContext().getApplicationContext().getSystemService(
                            Context.WINDOW_SERVICE);

            if (windowManager != null) {
                View view = toast.getView();
                if (view != null && ViewCompat.isAttachedToWindow(view)) {
                    windowManager.removeView(view);
                }
            }

            // For window-level toasts the listener is notified right after removal, with no hide
            // animation.
            if (toast.getDismissListener() != null) {
                toast.getDismissListener().onDismiss(toast.getView());
            }
            // The next toast is shown after DELAY_NEXT through MSG_NEXT instead of at once.
            scheduleMessage(toast, MSG_NEXT, DELAY_NEXT);
        } else {
            // A container toast that is not visible is removed from the container without
            // animation, and the next toast is shown.
            if (!toast.isShowing()) {
                pendingToasts.remove(toast);
                removeToast(toast);
                return;
            }
            if (toast.getHideAnimator() != null) {
                Animator hideAnimator = toast.getHideAnimator();
                // The removal and the showNext call wait for the hide animation to end. Each
                // dismiss adds one more listener to the same Animator object of the style.
                hideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeToast(toast);
                    }
                });
                hideAnimator.setTarget(toast.getView());
                hideAnimator.start();
            } else {
                removeToast(toast);
            }
        }
    }

    // Notifies the listener, detaches the view from the Activity container, and starts the next
    // queued toast.
    private void removeToast(ToastBuilder toast) {
        if (toast.getDismissListener() != null) {
            toast.getDismissListener().onDismiss(toast.getView());
        }
        toast.getContainer().removeView(toast.getView());
        showNext();
    }

    /**
     * Remove all callbacks, messages and dismiss all shown Toasts
     */
    public void cancelAll() {
        // Pending display, next and cancel messages are dropped first, so no timer fires for
        // toasts that are cleared here.
        removeMessages(MSG_NEXT);
        removeMessages(MSG_DISPLAY);
        removeMessages(MSG_CANCEL);
        for (ToastBuilder toast : pendingToasts) {
            if (toast.isShowing()) {
                // Only toasts that are showing need their view detached. Level 20 uses the
                // container, and the rest use WindowManager. Failures are printed, not thrown.
                if (toast.getDisplayLevel() == 20) {
                    try {
                        toast.getContainer().removeView(toast.getView());
                    } catch (NullPointerException | IllegalStateException npe) {
                        npe.printStackTrace();
                    }
                } else {
                    WindowManager windowManager = (WindowManager) toast.getContext()
                            .getApplicationContext()
                            .getSystemService(Context.WINDOW_SERVICE);
                    try {
                        windowManager.removeView(toast.getView());
                    } catch (NullPointerException | IllegalStateException npe) {
                        npe.printStackTrace();
                    }
                }
            }
        }
        // Queued but unshown toasts are discarded as well, and no dismiss listener is called for
        // any of them.
        pendingToasts.clear();
    }

    /**
     * Comparator to sort Toasts in pending queue based on their priority, lower priority value
     * comes first
     */
    private static class PriorityComparator implements Comparator<ToastBuilder> {
        /**
         * Orders toasts as follows: a showing toast first, then lower priority numbers, then
         * earlier start time. It never returns 0, so equal start times place first after second.
         */
        @Override
        public int compare(ToastBuilder first, ToastBuilder second) {
            if (first.isShowing()) {
                return -1;
            }

            if (second.isShowing()) {
                return 1;
            }

            if (first.getPriority() < second.getPriority()) {
                return -1;
            }

            if (first.getPriority() > second.getPriority()) {
                return 1;
            }

            return first.getStartTime() > second.getStartTime() ? 1 : -1;
        }
    }
}
