package com.pelvolio.kradio.component;

/**
 *
 * 组件调用线程策略
 */
public interface MainThreadPolicy {

    /**
     * 是否要在主线程运行
     *
     * @param action
     *        请求行为名称
     */
    Boolean shouldActionRunOnMainThread(String action, ComponentContext request);
}
