/*
 * Base for tasks whose result and progress reach the main thread. A shared pool sized from the CPU
 * count runs the work, and a Handler bound to the main Looper receives TaskMessage objects. A
 * result message calls finish, which goes to onCancelled(result) when the cancel flag is set and
 * to onPostExecute otherwise, and then marks the task FINISHED. A progress message passes the
 * whole data array to onProgressUpdate.
 */
package com.pelvolio.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class KaolaTask<Params, Progress, Result> {

    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;

    /**
     * For example, 4 processors give 5 core threads and at most 9 threads.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    private static final ThreadFactory sThreadFactory = new TaskThreadFactory();

    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(128);

    /**
     * 线程池
     */
    public static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS,
            sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * 主线程handler
     */
    private static final MainHandler sHandler = new MainHandler();

    private static volatile Executor sDefaultExecutor = THREAD_POOL_EXECUTOR;

    private volatile Status status;

    private final AtomicBoolean mCancelled = new AtomicBoolean();

    protected void onPostExecute(Result result) {

    }

    protected void onProgressUpdate(Progress... values) {

    }

    protected void onCancelled() {
        
    }

    /**
     * Defaults to the no-argument onCancelled, so a subclass can override either one.
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    public static enum Status {

        PENDING,
        RUNNING,
        FINISHED,
    }

    private static class MainHandler extends Handler {

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a TaskMessage; a result message reads only data[0].
            TaskMessage result = (TaskMessage) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
            }
        }
    }

    private static class TaskMessage<Data> {

        KaolaTask task;
        Data[] data;
    }

    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        // Status becomes FINISHED only after the callback has returned.
        status = Status.FINISHED;
    }
}
