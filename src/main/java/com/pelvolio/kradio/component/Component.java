package com.pelvolio.kradio.component;

/**
 * 以{@link ComponentEvent}接收调用的组件。
 */
public interface Component extends IComponent {
}
