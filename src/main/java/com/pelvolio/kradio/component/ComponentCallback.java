package com.pelvolio.kradio.component;

/**
 * 组件调用结束时的回调（{@link ActionCallback}）。
 */
public interface ComponentCallback extends ActionCallback {
}
