/*
 * Runs a call's interceptors in order, one per proceed. The shared index moves forward on every
 * proceed, whether it is called from outside or from inside an interceptor, so the chain is used
 * once and never rewinds. Each result is also stored on the call through setResult.
 */
package com.pelvolio.kradio.component;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.opensdk.log.Logging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>拦截器链，按加入顺序依次调用其中的{@link Interceptor2}。</p>
 * <p>调用{@link InterceptorChain#proceed()}会执行链中的下一个拦截器，
 * 拦截器中也可以再调用它，使链继续向下执行。</p>
 */
public class InterceptorChain {

    private int index = 0;
    private List<Interceptor2> interceptors = new ArrayList<>();
    private RealComponentCall request;

    public InterceptorChain(RealComponentCall request) {
        this.request = request;
    }

    /**
     * 返回拦截器链所在的{@link RealComponentCall}
     */
    public RealComponentCall getCall() {
        return request;
    }

    /**
     * 返回拦截器链所在的{@link ComponentContext}
     */
    public ComponentContext getContext() {
        return request.getRequest();
    }

    void addInterceptors(Collection<Interceptor2> interceptors) {
        if (!CollectionUtils.isEmpty(interceptors)) {
            this.interceptors.addAll(interceptors);
        }
    }

    void addInterceptor(Interceptor2 interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    /**
     * 通知链，调用它的下一个拦截器，相当于开始对链中的拦截器类进行操作。
     * 因此这个方法既可以被拦截器调用，也可以被外部调用。
     */
    public ActionResult proceed() {
        // Past the end, the chain answers with nullResult (-3).
        if (index >= interceptors.size()) {
            return ActionResult.nullResult();
        }
        // Example with [A, null, B]: the first proceed runs A, A's proceed skips the null and runs
        // B, and B's proceed returns nullResult.
        Interceptor2 interceptor = interceptors.get(index++);
        if (interceptor == null) {
            // 跳过链中为null的拦截器
            return proceed();
        }
        ActionResult result;
        // Once the call is finished, the interceptor is still consumed but not invoked, and the
        // call's stored result is passed back.
        if (!request.isFinished()) {
            try {
                result = interceptor.intercept(this);
            } catch (Exception e) {
                result = ActionResult.fromException(e);
            }
        } else {
            result = request.getResult();
        }
        if (result == null) {
            result = ActionResult.nullResult();
        }
        Logging.d("proceed: result=" + result.getCode());
        request.setResult(result);
        return result;
    }
}
