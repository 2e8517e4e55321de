package com.pelvolio.kradio.component;

/**
 * 动态组件观察者以{@link ComponentEvent}接收通知，并指定通知运行的线程。
 */
public interface ComponentCallback2 extends IComponent, MainThreadPolicy {

    /**
     * 是否要在主线程运行，null表示不切换线程
     */
    Boolean shouldActionRunOnMainThread(String action, ComponentSession session);

    /**
     * The bus asks with the request only; no session reaches this point, so none is passed on.
     */
    @Override
    default Boolean shouldActionRunOnMainThread(String action, ComponentContext request) {
        return shouldActionRunOnMainThread(action, (ComponentSession) null);
    }
}
