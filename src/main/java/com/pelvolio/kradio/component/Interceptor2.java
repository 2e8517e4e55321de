package com.pelvolio.kradio.component;

/**
 * 拦截器，拦截组件调用，并提前预处理或后期处理，或返回自由选择的{@link ActionResult result}作为请求
 * 的返回。
 */
public interface Interceptor2 {

    /**
     * Call chain.proceed() to hand the call to the next interceptor. The value returned here
     * becomes the call's result.
     */
    ActionResult intercept(InterceptorChain chain);
}
