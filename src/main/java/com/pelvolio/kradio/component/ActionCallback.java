package com.pelvolio.kradio.component;

/**
 * 组件调用结束时的回调。
 */
public interface ActionCallback {

    /**
     * 组件调用结束，获得该组件调用的标识以及操作返回的结果
     * @param tag 组件调用的标识符
     * @param result 操作返回的结果
     */
    void onResult(ComponentTag tag, ActionResult result);
}
