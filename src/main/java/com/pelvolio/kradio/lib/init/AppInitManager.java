/*
 * Collects initializer items when the class loads and runs them when init is called. On the
 * calling thread, each item allowed in the current process has create called, in registration
 * order. The dispatchable ones are then put on a shared blocking queue. A single background task
 * drains that queue, calls asyncCreate on each item and logs how long it took. The volatile
 * dispatchDone flag, set after the synchronous pass, tells the background loop when it may stop.
 */
package com.pelvolio.kradio.lib.init;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.InitTaskRegistry;
import com.pelvolio.kradio.lib.utils.AppUtil;
import com.pelvolio.opensdk.log.Logging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public class AppInitManager {


    /**
     * Marker type with no methods; release passes its one implementation into logDispatch.
     */
    interface InitMarker {

    }

    /**
     * Set by init before either dispatch path starts, and read by isRunnableHere on both threads.
     */
    @SuppressWarnings("all")
    private static boolean mainProcess;

    /**
     * Written by the main thread once the synchronous pass ends and read by the background loop;
     * volatile, so the loop sees the write.
     */
    private static volatile boolean dispatchDone = false;
    /**
     * Every registered item in registration order; nothing here sorts it by priority.
     */
    private static List<InitItem> initItems = new ArrayList<>();

    /**
     * Stays null until a container with queued items is registered, and registration alone puts
     * nothing in it; items are added in dispatchInitItems.
     */
    private static BlockingQueue<InitItem> pendingQueue;

    /**
     * 在类初始化时注册一组初始化事件，应写在所有方法之前
     */
    static {
        // Runs once when the class loads, so the registry's items are present before init can be
        // called.
        registerTasks(new InitTaskRegistry());
    }

    public static void registerTasks(InitContainer container) {
        Log.i("AppInitManager", "Enter method registerInitializers.");
        if (container != null) {
            Log.i("AppInitManager", "container.appInitTasks.size = " + container.items.size());
            initItems.addAll(container.items);
            if (!CollectionUtils.isEmpty(container.queuedItems)) {
                if (pendingQueue == null) {
                    // The first queue is sized to exactly the number of queued items; for example,
                    // three dispatchable items give capacity three.
                    pendingQueue = new ArrayBlockingQueue<>(container.queuedItems.size());
                } else {
                    // A later registration swaps in a larger queue, sized from all items plus the
                    // new queued ones, and copies over any entries already waiting.
                    ArrayBlockingQueue<InitItem> queuedInitItems = new ArrayBlockingQueue<InitItem>(initItems.size() + container.queuedItems.size());
                    queuedInitItems.addAll(pendingQueue);
                    pendingQueue = queuedInitItems;
                }
            }
        }
        Log.i("AppInitManager", "Exit method registerInitializers.");
    }

    @SuppressWarnings("unused")
    public static boolean isTaskEmpty() {
        if (CollectionUtils.isEmpty(initItems)) {
            return true;
        }
        return false;
    }

    public static void init(Application application) {
        Logging.setDebug(true);
        Log.i("AppInitManager", "Enter method onCreate.");
        // With no items, init returns before computing mainProcess or starting the background
        // task.
        if (CollectionUtils.isEmpty(initItems)) {
            Log.i("AppInitManager", "mAppInitTasks is empty");
            return;
        }
        Logging.d("AppInitManager", "Application = %s", application);

        // Computed before both dispatch paths, because isRunnableHere on either thread depends on
        // it.
        mainProcess = AppUtil.isMainProcess(application);

        // 创建 Task，那些异步执行的
        startAsyncDispatch(application);

        // 主线程执行任务
        dispatchInitItems(application);

        // Set only after every synchronous create has run and every dispatchable item is queued,
        // so the background loop cannot stop while items may still arrive.
        dispatchDone = true;
        Log.i("AppInitManager", "Exit method onCreate.");
    }

    private static void startAsyncDispatch(final Application application) {
        // The consumer starts on the shared AsyncTask pool before the synchronous pass, so an
        // early item's asyncCreate can overlap later items' create.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                runAsyncQueue(application);
            }
        });
    }


    private static void dispatchInitItems(Application application) {
        // 同步执行初始化，需要异步执行的加入队列
        for (InitItem initItem : initItems) {
            if (isRunnableHere(initItem)) {
                initItem.initializer.create(application);

                // pendingQueue is non-null here for any dispatchable item added through
                // InitContainer.addItem, because addItem also fills queuedItems. The contains
                // check stops an item from being queued twice, and add throws
                // IllegalStateException on a full queue.
                if (initItem.dispatchable && !pendingQueue.contains(initItem)) {
                    Log.i("AppInitManager", "开始执行: dispatch 内部逻辑 ");
                    pendingQueue.add(initItem);
                }
            }
        }
    }

    private static void runAsyncQueue(Application application) {
        if (pendingQueue == null) {
            return;
        }
        try {
            InitItem iniItem;
            do {
                // Waits at most 100 ms, so the loop regularly rechecks dispatchDone rather than
                // blocking forever on an empty queue.
                iniItem = pendingQueue.poll(100, TimeUnit.MILLISECONDS);
                if (iniItem == null) {
                    if (dispatchDone) {
                        return;
                    }
                } else {
                    if (isRunnableHere(iniItem)) {
                        final InitItem item = iniItem;
                        measureAndLog(item.initializer.getClass().getName() + " asyncCreate()", () -> item.initializer.asyncCreate(application));
                    }
                }
            } while (!(dispatchDone && pendingQueue.isEmpty()));

        } catch (InterruptedException e) {
            // Interruption ends the loop; anything still queued gets no asyncCreate call.
            Log.e("AppInitManager", "Error occurred when start AppInitTask", e);
        }
    }

    /**
     * Only times and logs the count of registered items; no initializer's onAppTerminate is called
     * here.
     */
    public static void release() {
        final InitMarker marker = EmptyInitMarker.INSTANCE;
        measureAndLog("onTerminate()总的", () -> logDispatch(marker));
    }

    private static void logDispatch(InitMarker marker) {

        if (!CollectionUtils.isEmpty(initItems)) {
            Log.i("AppInitManager", "开始执行: dispatch size = " + initItems.size());
        }
    }

    private static boolean isRunnableHere(InitItem initItem) {
        Log.i("AppInitManager", "isMainProcess =" + mainProcess + ", initItem.inMainProcess() " + initItem.inMainProcess() + ", initItem.inOtherProcess() = " + initItem.inOtherProcess());

        // Example: in the main process, items with processType 101 or 100 run and 102 does not; in
        // any other process, 102 or 100 run.
        return (mainProcess && initItem.inMainProcess()) || (!mainProcess && initItem.inOtherProcess());
    }

    private static long measure(Runnable runnable) {
        // A null runnable yields 0. Otherwise the result is elapsed wall-clock milliseconds, and
        // an exception from the runnable propagates with no time returned.
        if (runnable == null) {
            return 0L;
        }
        long started = System.currentTimeMillis();
        runnable.run();
        return System.currentTimeMillis() - started;
    }

    private static long measureAndLog(String task, Runnable runnable) {
        long now = measure(runnable);
        Logging.d("%s耗时:%sms\n\n", task, now);
        return now;
    }


}
