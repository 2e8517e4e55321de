/*
 * Carries one component request, run either synchronously by execute or asynchronously by enqueue
 * on the Dispatcher taken from the request. Both paths compute a deadline and assign a call id,
 * then run an InterceptorChain made of the request's interceptors followed by
 * ValidationInterceptor, while the call is registered with ComponentMonitor. A result arrives
 * through complete, which stores it under waitLock and wakes a thread parked in awaitResult.
 * cancel, timeout and completeById each complete the call only if their compareAndSet on finished
 * wins. Async results reach the callback on the pool thread, or on the main thread for sticky
 * requests.
 */
package com.pelvolio.kradio.component;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.kradio.lib.utils.AppUtil;
import com.pelvolio.opensdk.log.Logging;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.internal.NamedRunnable;

public class RealComponentCall implements ComponentTag {
    private final ComponentContext request;
    // 异步
    private boolean async = false;

    // 异步调用是否已经开始
    private boolean asyncStarted = false;

    //是否已经完成调用
    /** True if this call has been either executed or canceled. */
    private AtomicBoolean finished = new AtomicBoolean(false);

    // 是否超时
    private boolean timedOut = false;

    // 等待结果时使用的锁
    private final byte[] waitLock = new byte[0];

    /**
     * Set by awaitResult before parking and cleared by complete; the while loop re-checks it, so a
     * spurious wakeup parks the thread again.
     */
    private boolean waiting = false;

    //是否取消
    private boolean canceled = false;

    //组件调用的唯一ID
    private String callId;

    //组件调用过期时间
    private long deadlineMillis;
    //调用结果
    private ActionResult result;

    //调用id前缀
    private static String callIdPrefix;
    //调用ID计数器
    private static AtomicInteger callIdCounter = new AtomicInteger(1);


    /**
     * Only the request is set here; the id and deadline are assigned when execute or enqueue runs.
     */
    RealComponentCall(ComponentContext request) {
        this.request = request;
    }

    /**
     * 同步阻塞调用
     *
     * @return 调用结果
     */
    @Override
    public ActionResult execute() {
        ActionResult result;
        try {
            this.async = false;
            computeDeadline();
            this.canceled = false;
            this.callId = generateCallId();
            // Counting the call as a running sync call lets runningCallsCount include it; the
            // finally below removes it even when the chain throws, and that removal also promotes
            // waiting async calls.
            this.request.getScheduler().addSyncCall(this);
            result = this.runInterceptors();
        } catch (Exception e) {
            // Failures are returned as a result instead of being thrown to the caller.
            result = ActionResult.fromException(e);
        } finally {
            this.request.getScheduler().removeSyncCall(this);
        }

        return result;
    }

    /**
     * 异步调用，只能被调用一次
     */
    public void enqueue(ActionCallback callback) {
        synchronized (this) {
            // The check and set share one lock, so only the first of two concurrent enqueue calls
            // proceeds; later calls return silently.
            if (this.asyncStarted) return;

            this.asyncStarted = true;
        }

        this.async = true;
        computeDeadline();
        this.canceled = false;
        this.callId = generateCallId();
        // AsyncCall must be built after callId is set, because its constructor puts callId into
        // the runnable's name.
        this.request.getScheduler().enqueue(new AsyncCall(callback));
    }

    /**
     * 取消尚未完成的调用
     */
    void cancelIfPending() {
        // cancel checks the finished flag again with compareAndSet, so a completion between this
        // check and cancel is only logged.
        if (!isFinished()) {
            Logging.d("取消组件请求");
            cancel();
        } else {
            Logging.d("取消组件请求，但请求已经完成");
        }
    }

    /**
     * 标记请求超时
     *
     */
    void timeout() {
        // Completes with code -8 only if nothing else has finished the call first.
        if (tryMarkFinished()) {
            timedOut = true;
            complete(ActionResult.ofCode(-8));
        }
    }

    /**
     * 生成组件调用的唯一ID，不同的调用具有不同的ID，可以利用ID取消尚未完成的调用
     * id前缀为appKey，唯一区分不同的APP
     * @return 调用ID
     */
    private String generateCallId() {

        // An id already assigned is reused, so a call keeps one id across runs.
        if (!TextUtils.isEmpty(callId)) {
            return callId;
        }

        // The prefix is cached statically once an app key is found, e.g. key "abc" gives "abc:1",
        // then "abc:2"; without a key nothing is cached and ids take the form ":::" plus the
        // shared counter.
        if (TextUtils.isEmpty(callIdPrefix)) {
            String appKey = AppUtil.getAppKey(request.getApplication());
            if (TextUtils.isEmpty(appKey)) {
                return (":::") + callIdCounter.getAndIncrement();
            }

            callIdPrefix = appKey + (":");

        }
        return callIdPrefix + callIdCounter.getAndIncrement();
    }

    /**
     * 取消尚未完成的调用（可供外部调用）
     */
    public void cancel() {
        // Completes with code -7 only if the compareAndSet wins.
        if (tryMarkFinished()) {
            this.canceled = true;
            complete(ActionResult.ofCode(-7));
            Log.i("RealCaller", "已经取消，CallId=" + callId);
        } else {
            Log.i("RealCaller", "取消，但是组件调用已经完成");
        }
    }

    public ComponentContext getRequest() {
        return this.request;
    }
    /**
     * runInterceptors sets the stored result back to null when it finishes, so this is meaningful
     * mainly while the chain is still running, as in BlockingInterceptor.
     */
    public ActionResult getResult() {
        return this.result;
    }

    public boolean isFinished() {
        return finished.get();
    }

    /**
     * 返回本次调用的过期时间点对应的时间戳
     *
     * @return 过期时间戳，为0表示不过期
     */
    long getDeadline() {
        // The value is on the elapsedRealtime clock.
        return deadlineMillis;
    }
    /**
     *  请求组件名称
     *
     */
    public String getRequestName() {
        return request.getAction();
    }

    /**
     * 获取调用的ID
     *
     * @return 调用ID
     */
    public String getCallId() {
        return callId;
    }

    public Map<String, Object> getParams() {
        return request.getExtras();
    }

    /**
     * 获取param中位置key的参数
     *
     * @param key param的键值
     * @param <T>
     *        返回值类型
     *
     * @return 如果没有找到则返回null
     */
    public <T> T getParam(String key) {
        // Any exception from the lookup, such as the one thrown when extras are null, yields null.
        try {
            return (T) request.getExtras().get(key);
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns at once if the call is already finished; since complete also holds waitLock, its
     * notifyAll cannot land between the check and the wait. An interrupt ends the wait without
     * being rethrown.
     */
    void awaitResult() {
        try {
            synchronized (waitLock) {
                if (!isFinished()) {
                    waiting = true;
                    while (waiting) {
                        waitLock.wait();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据调用ID结束尚未完成的调用，结果为空时使用空结果
     */
    static void completeById(String id, ActionResult result) {

        // Only calls between register and unregister in runInterceptors can be found; a null
        // result is replaced by the empty result.
        RealComponentCall call = ComponentMonitor.getComponent(id);
        if (call != null && call.tryMarkFinished()) {
            call.complete(result != null ? result : ActionResult.nullResult());
        }
    }

    /**
     * setResult marks the call finished and stores the result; notifyAll is sent only when a
     * waiter is parked.
     */
    void complete(ActionResult result) {
        try {
            synchronized (waitLock) {
                setResult(result);
                if (waiting) {
                    waiting = false;
                    waitLock.notifyAll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setResult(ActionResult result) {
        this.finished.set(true);
        this.result = result;
    }

    /**
     * 标记组件调用已完成
     *
     * @return 之前尚未完成时返回true
     */
    private boolean tryMarkFinished() {
        // Atomic, so among concurrent finishers exactly one gets true.
        return this.finished.compareAndSet(false, true);
    }

    /**
     * 获取调度器
     *
     * @return 调度器
     */
    private Dispatcher getDispatcher() {
        return request.getScheduler();
    }

    /**
     * 执行拦截器
     *
     * @return 调用结果
     */
    private ActionResult runInterceptors() {
        // Build a full stack of interceptors.
        InterceptorChain chain = new InterceptorChain(this);
        // The request's own interceptors run first, and ValidationInterceptor goes last, because
        // it appends the thread-switch and blocking interceptors itself.
        chain.addInterceptors(request.getInterceptors());
        chain.addInterceptor(ValidationInterceptor.getInstance());

        // Registration makes the call reachable by id for completeById while the chain runs; the
        // finally always unregisters it.
        ComponentMonitor.register(this);
        ActionResult result = null;
        try {
            // If cancel or timeout finished the call before this point, their stored result is
            // returned and the chain is skipped.
            if (isFinished()) {
                result = this.result;
            } else {
                result = chain.proceed();
            }
        } catch (Exception e) {
            result = ActionResult.fromException(e);
        } finally {
            ComponentMonitor.unregister(callId);
        }

        if (result == null) {
            result = ActionResult.nullResult();
        }

        this.result = null;

        return result;
    }

    /**
     * 计算本次调用的过期时间戳
     *
     * 同步调用在主线程未设置时长或设置为负数时使用默认的2000毫秒
     * 异步调用设置为负数时按0处理
     */
    private void computeDeadline() {
        // getStartTime is used as a duration. A sync call with 0 on the main thread, or any
        // negative value, gets 2000, so the deadline is elapsedRealtime plus 2000. A sync call
        // with 0 off the main thread gets no deadline, and so does an async call with a negative
        // value, which becomes 0.
        long timeMillis = request.getStartTime();

        if (!async) {
            if ((request.getStartTime() == 0 &&  Looper.getMainLooper() == Looper.myLooper())
                    || request.getStartTime() < 0) {
                timeMillis = 2000;
            }
        } else {
            if (timeMillis < 0) {
                timeMillis = 0;
            }
        }

        if (timeMillis > 0) {
            this.deadlineMillis = SystemClock.elapsedRealtime() + timeMillis;  //当前时间加上超时时长
        } else {
            this.deadlineMillis = 0;
        }

        this.timedOut = false;
    }

    final class AsyncCall extends NamedRunnable{
        private ActionCallback callback;

        public AsyncCall(ActionCallback callback) {
            // The thread name combines the call id and the component name.
            super("Component-AsyncRunnable -> %s-%s", callId, request.getComponentName());
            this.callback = callback;
        }

        /**
         * 把runnable提交到线程池中执行，提交失败时从调度器中移除
         *
         * @param executorService 线程池
         */
        void enqueueOn(ExecutorService executorService) {
            boolean success = false;
            try {
                // If the pool rejects the task, removeAsyncCall frees its running slot and
                // promotes waiting calls, and the callback is never invoked.
                executorService.execute(this);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (!success) {
                    getDispatcher().removeAsyncCall(this);//执行移除
                }
            }
        }

        @Override
        protected void execute() {
            // The finally always removes this call from the dispatcher's running calls, even when
            // the chain or the callback throws.
            try {
                ActionResult result = runInterceptors();
                // 每次执行AsyncCall的run方法，都会执行runInterceptors方法而最终就会执行到这行代码
                if (request.isSticky()) {
                    getDispatcher().postToMainThread(new CallbackRunnable(callback, RealComponentCall.this, result));
                } else {
                    if (callback != null) {
                        callback.onResult(RealComponentCall.this, result);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                //移除异步调用
                getDispatcher().removeAsyncCall(this);
            }
        }

    }

    /**
     * Carries the callback, caller and result onto the main thread; exceptions from the callback
     * are printed and swallowed.
     */
    private final class CallbackRunnable implements Runnable {

        private final ComponentTag caller;
        private ActionCallback callback;
        private ActionResult result;

        CallbackRunnable(ActionCallback callback, ComponentTag caller, ActionResult result) {
            this.caller = caller;
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void run() {
            try {
                if (this.callback != null) {
                    this.callback.onResult(caller, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
