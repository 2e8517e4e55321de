package com.pelvolio.kradio.component;

/**
 * 动态组件。与静态组件相比，动态组件在注册时，可以提供组件别名，以此来实现同一组件不同实例的注册。
 */
public interface DynamicComponent extends IComponent {
    /**
     * Registry key used in place of the class simple name, so instances of one class can register
     * under different names.
     */
    String getName();

    /**
     * Every call reaches a component as a {@link ComponentEvent}; a component that handles the
     * {@link RealComponentCall} form instead overrides that one.
     */
    @Override
    default boolean onCall(ComponentEvent event) {
        return false;
    }
}
