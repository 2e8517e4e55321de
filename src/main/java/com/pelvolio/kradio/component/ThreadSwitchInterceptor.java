/*
 * Runs the target component for a call on the thread the component asks for. intercept looks the
 * component up by name and asks a MainThreadPolicy component whether it wants the main thread. It
 * then either hands the work to the scheduler or runs it inline. CallRunnable invokes the
 * component's onCall and fills in a null or exception result when the component gives none.
 * Afterwards the chain continues if the call is still unfinished, and the call's current result is
 * returned.
 */
package com.pelvolio.kradio.component;

import android.os.Looper;

import com.pelvolio.opensdk.log.Logging;

/**
 * 线程切换拦截器，负责将组件调用切换到相应的线程运行。
 */
class ThreadSwitchInterceptor implements Interceptor2 {

    private ThreadSwitchInterceptor() {
    }

    public static ThreadSwitchInterceptor getInstance() {
        // Holder idiom: INSTANCE is created when InstanceHolder is first loaded, which the JVM
        // does once and thread-safely.
        return InstanceHolder.INSTANCE;
    }

    @Override
    public ActionResult intercept(InterceptorChain chain) {
        ComponentContext requestContext = chain.getContext();
        RealComponentCall call = chain.getCall();
        String componentName = requestContext.getComponentName();
        Component2 component = ComponentRegistry.getComponent(componentName);
        if (component == null) {
            // -5：组件不存在
            return ActionResult.ofCode(-5);
        } else {
            try {
                CallRunnable callRunnable = new CallRunnable(call, component);
                boolean redispatched = false;
                if (component instanceof MainThreadPolicy) {
                    Logging.d("intercept: 控制运行所在线程%s", component);
                    boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
                    Boolean runOnMainThreadSignal = ((MainThreadPolicy) component).shouldActionRunOnMainThread(componentName, requestContext);
                    // A null answer means no preference. XOR is true only when the current thread
                    // differs from the wish: on the main thread with false, true ^ false is true
                    // and the work goes to the scheduler's execute. On the main thread with true,
                    // it runs inline.
                    if (runOnMainThreadSignal != null && (isMainThread ^ (boolean) runOnMainThreadSignal)) {
                        // 调用不在期望所在的线程运行，切换到期望运行的线程。
                        redispatched = true;
                        // Marks the runnable so the results it produces are delivered with
                        // complete instead of setResult.
                        callRunnable.setAsync(true);
                        Logging.d("intercept: %s在%s线程中运行", component, runOnMainThreadSignal ? "主" : "子");
                        if (runOnMainThreadSignal) {
                            requestContext.getScheduler().postToMainThread(callRunnable);
                        } else {
                            requestContext.getScheduler().execute(callRunnable);
                        }
                    }
                }
                if (!redispatched) {
                    Logging.d("intercept: %s不需要切换线程，直接运行。", callRunnable);
                    // 无需切换线程，直接在当前线程同步运行。
                    callRunnable.run();
                }
                if (!call.isFinished()) {
                    // 调用尚未结束时，继续执行拦截链。
                    chain.proceed();
                }
            } catch (Exception e) {
                return ActionResult.fromException(e);
            }
        }
        return chain.getCall().getResult();
    }

    /**
     * 执行组件调用的任务，非公开
     */
    static class CallRunnable implements Runnable {

        private RealComponentCall request;
        private Component2 component;
        private boolean async = false;

        public CallRunnable(RealComponentCall request, Component2 component) {
            this.request = request;
            this.component = component;
        }

        void setAsync(boolean async) {
            this.async = async;
        }

        @Override
        public void run() {
            Thread thread = Thread.currentThread();
            String oldName = thread.getName();
            // Renamed for the duration of onCall so the call shows in thread names. The finally
            // block restores the old name, which matters when the thread is pooled or is the main
            // thread.
            thread.setName("CallServiceRunnable-" + component.getClass().getName() + "-" + request.getCallId());
            try {
                if (!request.isFinished()) {
                    boolean processing = component.onCall(request);
                    // false means the component answered synchronously; if it still set no result,
                    // nullResult (-3) is filled in. true means it will answer later, so nothing is
                    // filled in.
                    if (!processing) {
                        if (!request.isFinished()) {
                            // 组件同步处理却没有给出结果，回复空结果。
                            Logging.d("run: %s不是异步获取结果，且没有收到结果，发送ERROR_NULL_RESULT", component);
                            dispatchResult(ActionResult.nullResult());
                        }
                    } else {
                        Logging.d("run: %s异步获取结果，等待结果", component);
                    }
                }
            } catch (Exception e) {
                Logging.e("处理action时发生%s的异常", e);
                dispatchResult(ActionResult.fromException(e));
            } finally {
                thread.setName(oldName);
            }
        }

        private void dispatchResult(ActionResult result) {
            if (async) {
                request.complete(result);
            } else {
                request.setResult(result);
            }
        }
    }

    private static class InstanceHolder {
        private static final ThreadSwitchInterceptor INSTANCE = new ThreadSwitchInterceptor();
    }
}
