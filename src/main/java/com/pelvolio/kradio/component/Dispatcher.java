package com.pelvolio.kradio.component;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 调度器，负责异步调用队列的管理
 */
class Dispatcher {

    /**
     * Cap on concurrently running async calls, e.g. 4 cores give 4 * 2 + 1 = 9. The pool itself has
     * no thread limit, since a finished call hands on the next one while its thread is still busy.
     */
    private static final int maxRequests = Runtime.getRuntime().availableProcessors() * 2 + 1;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile so the double-checked lock in getInstance never publishes a half-built instance.
     */
    private static volatile Dispatcher instance;

    // 等待中的调用，即等待通过线程池执行的调用
    /** Ready async calls in the order they'll be run. */
    private final Deque<RealComponentCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    // 异步运行中的调用
    /** Running asynchronous calls. Includes canceled calls that haven't finished yet. */
    private final Deque<RealComponentCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    // 同步运行中的调用
    /** Running synchronous calls. Includes canceled calls that haven't finished yet. */
    private final Deque<RealComponentCall> runningSyncCalls = new ArrayDeque<>();

    private ExecutorService executorService;

    private Dispatcher() {

    }

    public static Dispatcher getInstance() {
        if (instance == null) {
            synchronized (Dispatcher.class) {
                if (instance == null) {
                    instance = new Dispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 返回线程池（若不存在则自动创建线程池）
     *
     * @return 线程池
     */
     public synchronized ExecutorService getExecutorService() {
         if (executorService == null) {
             /*
              * 核心线程数为0，最大线程数不限，空闲线程60秒后回收；
              * SynchronousQueue不缓存任务，提交的任务直接交给线程执行
              */
            executorService = new ThreadPoolExecutor(
                    0,
                    Integer.MAX_VALUE,
                    60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), runnable -> {
                        Thread result = new Thread(runnable);//创建线程
                        result.setName("processor-pool-" + result.getId());
                        return result;
                    }
            );
         }

         return executorService;
    }

    public synchronized void addSyncCall(RealComponentCall call) {
        this.runningSyncCalls.add(call);
    }

    /** 添加异步调用并尝试执行 */
    public void enqueue(RealComponentCall.AsyncCall call) {
        synchronized (this) {
            this.readyAsyncCalls.add(call);
        }

        // Called after leaving the lock, because promoteCalls asserts that the caller holds no
        // lock on this object.
        this.promoteCalls();
    }

    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Used by {@code RealComponentCall#execute} to signal completion. */
    public void removeSyncCall(RealComponentCall call) {
        this.removeFrom(this.runningSyncCalls, call);
    }

    /** Used by {@code AsyncCall#execute} to signal completion. */
    public void removeAsyncCall(RealComponentCall.AsyncCall call) {
        this.removeFrom(this.runningAsyncCalls, call);
    }

    /**
     * 从队列中移除执行完毕的任务
     */
    private <T> void removeFrom(Deque<T> calls, T call) {
        synchronized (this) {
            // Only a call that was really in the deque frees a slot and triggers promotion. A
            // second removal of the same call does nothing.
            if (!calls.remove(call)) {
                return;
            }
        }

        this.promoteCalls();
    }

    void execute(Runnable runnable) {
        if (runnable != null) {
            getExecutorService().execute(runnable);
        }
    }

    /**
     * 在异步调用队列间移动调用
     *
     * @return 是否有正在运行的调用
     */
    private boolean promoteCalls() {
        assert !Thread.holdsLock(this);// 调用时当前线程不能持有本对象的锁

        List<RealComponentCall.AsyncCall> executableCalls;
        boolean isRunning;
        synchronized (this) {

            executableCalls = new ArrayList<>();
            for (Iterator<RealComponentCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {// Iterator 迭代
                RealComponentCall.AsyncCall asyncCall = i.next();

                // At the cap the rest stay ready in order. They move up only when a running call
                // is removed, which runs this method again.
                if (runningAsyncCalls.size() >= maxRequests) {
                    break;
                }

                //从等待队列中移除
                i.remove();
                //把准备调用的任务添加到队列中
                executableCalls.add(asyncCall);
                //runningAsyncCalls添加异步任务
                runningAsyncCalls.add(asyncCall);
            }
            //运行中的调用数量之和是否大于0
            isRunning = runningCallsCount() > 0;
        }

        int executableCallsSize = executableCalls.size();
        for (int i = 0; i < executableCallsSize; i++) {
            RealComponentCall.AsyncCall asyncCall = executableCalls.get(i);
            // Submitted outside the lock. A task that the pool rejects all the same is removed
            // again by enqueueOn.
            asyncCall.enqueueOn(getExecutorService());
        }

        return isRunning;
    }

    /**
     * 返回运行队列与同步任务和异步任务的数量之和
     * @return 运行中的调用数量
     */
    public synchronized int runningCallsCount() {
        return this.runningAsyncCalls.size() + this.runningSyncCalls.size();
    }
}
