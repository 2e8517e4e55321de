/*
 * Watches pending component calls for timeouts and for the end of the activity or fragment that
 * made them. Calls are kept in a static map by call ID, and each registration lowers the shared
 * nextWakeTime to its deadline and wakes or starts a single MonitorThread. That thread sleeps on
 * lock until the earliest deadline, times out each unfinished call whose deadline has passed,
 * recomputes the next deadline and parks as idle when nothing is left. Lifecycle observers cancel
 * matching calls on ON_DESTROY.
 */
package com.pelvolio.kradio.component;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 超时监控实现类，只用于内部使用。
 * 如果一个组件调用发生了超时，监控器会代为回复它。
 */
class ComponentMonitor {

    // 追踪超时使用
    private static final Map<String, RealComponentCall> components = new ConcurrentHashMap<>();
    /**
     * Earliest deadline still to be checked, on the SystemClock.elapsedRealtime clock;
     * Long.MAX_VALUE means none. Writes happen under lock.
     */
    private static volatile long nextWakeTime = Long.MAX_VALUE;

    /**
     * Zero-length array used only as the monitor for waiting on and waking the thread.
     */
    private static final byte[] lock = new byte[0];

    // 每当register方法被调用时，会判断线程状态，是否是空闲状态，
    // 如果是则激活线程
    private static final AtomicBoolean threadIdle = new AtomicBoolean(true);

    /**
     * 注册组件调用，开始对其进行超时监控。
     */
    public static void register(RealComponentCall cc) {
        if (cc != null) {
            // A call registered again with the same ID replaces the earlier entry.
            components.put(cc.getCallId(), cc);
            updateWakeTime(cc.getDeadline());
            registerLifecycle(cc.getRequest());
        }
    }

    private static void registerLifecycle(ComponentContext context) {
        WeakReference<Activity> activityRef = context.getActivityRef();
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity instanceof LifecycleOwner) {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) activity;
                lifecycleOwner.getLifecycle().addObserver(new CancelLifecycleObserver());
            }
        }
        WeakReference<Fragment> fragmentRef = context.getFragmentRef();
        if (fragmentRef != null) {
            Fragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.getLifecycle().addObserver(new CancelLifecycleObserver());
            }
        }
    }

    private static void updateWakeTime(long deadline) {
        // A deadline of zero or less means no timeout, so such calls neither move the wake time
        // nor start the thread.
        if (deadline > 0) {
            synchronized (lock) {
                if (nextWakeTime > deadline) {
                    nextWakeTime = deadline;
                    // Wakes a thread already waiting for a later deadline so it recomputes a
                    // shorter wait.
                    lock.notifyAll();
                }
            }
            // Only the caller that flips the flag from idle to busy starts a thread, so two
            // registrations racing on an idle monitor start one thread, not two.
            boolean activated = threadIdle.compareAndSet(true, false);
            if (activated) {
                // 激活线程
                new MonitorThread().start();
            }
        }
    }

    /**
     * 取消对某个组件调用的监控。
     *
     * @param requestId 请求ID
     */
    public static void unregister(String requestId) {
        components.remove(requestId);
    }

    static RealComponentCall getComponent(String requestId) {
        return components.get(requestId);
    }

    public static void cancelByActivity(Activity activity) {
        for (RealComponentCall value : components.values()) {
            WeakReference<Activity> activityRef = value.getRequest().getActivityRef();
            if (value.isFinished() || activityRef == null) continue;
            // Identity comparison; a cleared weak reference yields null and matches no live
            // activity.
            if (value.getRequest().getActivityRef().get() == activity) {
                value.cancelIfPending();
            }
        }
    }

    public static void cancelByFragment(Fragment fragment) {
        for (RealComponentCall value : components.values()) {
            if (value.isFinished()) continue;
            if (value.getRequest().getFragmentRef() == null) continue;
            if (value.getRequest().getFragmentRef().get() == fragment) {
                value.cancelIfPending();
            }
        }
    }

    private static class MonitorThread extends Thread {
        @Override
        public void run() {
            // 线程已被标记为空闲时直接退出。
            if (threadIdle.get()) return;

            while (true) {
                if(components.size() <= 0 && nextWakeTime == Long.MAX_VALUE) {
                    // 没有等待的组件调用时，线程进入「休息」状态。
                    threadIdle.set(true);
                    // A deadline set meanwhile by a caller that still saw this thread busy takes it back.
                    if (nextWakeTime == Long.MAX_VALUE || !threadIdle.compareAndSet(true, false)) break;
                } else {
                    try {
                        synchronized (lock) {
                            long waitTime = nextWakeTime - SystemClock.elapsedRealtime();
                            if (waitTime > 0) {
                                // While calls are registered but none has a deadline, nextWakeTime
                                // stays Long.MAX_VALUE and this wait lasts until updateWakeTime
                                // notifies.
                                lock.wait(waitTime);
                            }
                            // Reset before the scan so a deadline registered during it lowers
                            // nextWakeTime and survives the later minimum.
                            nextWakeTime = Long.MAX_VALUE;
                        }
                        long nowTime = SystemClock.elapsedRealtime();
                        long next = Long.MAX_VALUE;
                        // Example: at 9450 with deadlines 9700 and 10000, nothing times out and
                        // next becomes 9700, so the loop waits 250 ms. A notify from a new
                        // deadline ends the wait early, and the scan simply finds nothing overdue
                        // yet.
                        for (RealComponentCall cc : components.values()) {
                            if (cc.isFinished()) continue;
                            long deadline = cc.getDeadline();
                            if (deadline > 0) {
                                if (deadline < nowTime) {
                                    cc.timeout();
                                } else if (deadline < next) {
                                    next = deadline;
                                }
                            }
                        }
                        synchronized (lock) {
                            if (next < nextWakeTime) {
                                nextWakeTime = next;
                            }
                        }
                    } catch (InterruptedException ignore) {

                    }

                }
            }
        }
    }

    private static class CancelLifecycleObserver implements LifecycleObserver {

        /**
         * One observer is added per registered call. Each cancels every unfinished call tied to
         * the destroyed owner, then removes itself.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(LifecycleOwner owner) {
            if (owner instanceof Activity) {
                cancelByActivity((Activity) owner);
            } else if (owner instanceof Fragment) {
                cancelByFragment((Fragment) owner);
            }
            Log.i("CancelLifecycleObserver", "由于" + owner.getClass().getSimpleName() + "销毁而取消组件调用");
            owner.getLifecycle().removeObserver(this);
        }

    }
}
