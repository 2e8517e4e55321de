package com.pelvolio.kradio.component;

/**
 * 动态组件观察者以{@link ComponentEvent}接收通知。
 */
public interface ComponentCallback2 extends IComponent {
}
