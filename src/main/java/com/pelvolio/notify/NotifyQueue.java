/*
 * Singleton that shows notification requests one at a time: enqueue puts them on a blocking queue
 * and a worker thread, started in the private constructor, takes them in order. After each take
 * the worker sets locked and will not take another until unlock or resetLock clears it, which
 * NotifyWindow.dismiss does. Each request waits while the interceptor returns true, then goes to
 * the listener registered for its type or, with none, is shown as a NotifyWindow on the main
 * thread.
 */
package com.pelvolio.notify;

import android.os.SystemClock;
import android.util.Log;

import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.AppExecutors;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 消息通知队列.
 */

public final class NotifyQueue implements Runnable {

    /**
     * Keyed by NotifyRequest.type; registering again for a type replaces the earlier listener.
     */
    private Map<Integer, MessageListener> listeners = new HashMap<>();

    private static volatile NotifyQueue instance;
    private Interceptor interceptor;
    private final LinkedBlockingQueue<NotifyRequest> queue = new LinkedBlockingQueue<>();
    /**
     * Set by the worker after each take and cleared by unlock; volatile so the worker's polling
     * loop sees writes from other threads.
     */
    private volatile boolean locked;

    private NotifyQueue() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        for (;;) {
            try {
                // Polls every 2 seconds, so a request may wait up to about 2 s after unlock before
                // it is taken.
                while (locked) {
                    Log.i("nolley", "run: locking...");
                    SystemClock.sleep(2000);
                }
                final NotifyRequest message = queue.take();
                locked = true;
                // The same message is rechecked every 2 seconds until the interceptor lets it
                // through; locked stays true meanwhile.
                while (interceptor != null && interceptor.intercept(message)) {
                    Log.i("nolley", "run: [2]被拦截...");
                    SystemClock.sleep(2000);
                }
                final MessageListener listener = listeners.get(message.type);
                if (listener != null) {
                    // On this path nothing here clears locked; the queue stays held until unlock
                    // is called.
                    listener.deliver(message);
                } else {
                    // The window path runs on the main thread, and the window's dismiss calls
                    // unlock.
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("nolley", "run: 通知提示.");
                            new NotifyWindow(message.activity)
                                    .setImageUrl(message.title)
                                    .setMessage(message.content)
                                    .setListener(message.callback)
                                    .show();
                        }
                    });
                }
            } catch (InterruptedException e) {
                // An interrupt releases the lock, and the loop carries on with the next request.
                locked = false;
                e.printStackTrace();
                Log.i("nolley", "error: " + e);
            }
        }
    }

    public static NotifyQueue getInstance() {
        if (instance == null) {
            synchronized (NotifyQueue.class) {
                if (instance == null) {
                    instance = new NotifyQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Null requests are ignored; offer on a LinkedBlockingQueue of default capacity does not
     * block.
     */
    public void enqueue(NotifyRequest message) {
        if (message != null) {
            queue.offer(message);
        }
    }

    public void unlock() {
        locked = false;
        Log.i("nolley", "unlock: ");
    }

    public void registerListener(int type, MessageListener listener) {
        listeners.put(type, listener);
    }

    /**
     * Closes the current toast and any custom overlay around releasing the queue's lock.
     */
    public static void resetLock() {
        ToastUtil.dismissCurrent();
        getInstance().unlock();
        ToastUtil.dismissCustom();
    }

    public interface MessageListener {
        void deliver(NotifyRequest message);
    }

    public interface Interceptor {
        boolean intercept(NotifyRequest message);
    }
}
