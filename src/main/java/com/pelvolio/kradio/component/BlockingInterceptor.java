/*
 * Singleton interceptor that blocks the calling thread in awaitResult until the call completes,
 * then returns the call's stored result; it never calls proceed, so it ends the chain.
 */
package com.pelvolio.kradio.component;

/**
 * 实现组件消息的阻塞接收
 */
public class BlockingInterceptor implements Interceptor2{

    public static BlockingInterceptor getInstance(){
        return InstanceHolder.instance;
    }

    @Override
    public ActionResult intercept(InterceptorChain callChain) {
        final RealComponentCall call = callChain.getCall();
        call.awaitResult();//阻塞等待结果的返回
        return call.getResult();
    }

    private final static class InstanceHolder {
        private final static BlockingInterceptor instance = new BlockingInterceptor();
    }
}
