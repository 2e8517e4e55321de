/*
 * Added after the request's own interceptors. It rejects a request with code -2 when the component
 * name is empty, -6 when no application is set, and -5 when the registry lacks the component,
 * checked in that order. A valid request gets ThreadSwitchInterceptor and then BlockingInterceptor
 * appended before the chain proceeds, so the blocking wait runs last.
 */
package com.pelvolio.kradio.component;

import android.text.TextUtils;

class ValidationInterceptor implements Interceptor2 {

    public static ValidationInterceptor getInstance() {
        return InstanceHolder.instance;
    }

    private ValidationInterceptor(){

    }

    @Override
    public ActionResult intercept(InterceptorChain chain) {
        int code = 0;
        ComponentContext request = chain.getContext();
        String componentName = request.getComponentName();

        // 校验请求参数
        if (TextUtils.isEmpty(componentName)) {
            code = -2;
        } else if (request.getApplication() == null) {
            code = -6;
        } else if (!ComponentRegistry.hasComponent(componentName)) {
            // 注册表中没有该组件
            code = -5;
        }

        if (0 != code) {
            return ActionResult.ofCode(code);
        }

        /*
         * 注册表中包含该组件时添加线程切换拦截器
         */
        if (ComponentRegistry.hasComponent(componentName)) {
            chain.addInterceptor(ThreadSwitchInterceptor.getInstance());
        }

        /*
         * 添加阻塞等待结果的拦截器，有结果返回之前请求线程阻塞，直到收到结果
         */
        chain.addInterceptor(BlockingInterceptor.getInstance());

        return chain.proceed();
    }

    private static class InstanceHolder {
        private final static ValidationInterceptor instance = new ValidationInterceptor();
    }
}
