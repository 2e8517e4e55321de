/*
 * onCall(RealComponentCall) casts to ComponentEvent and forwards to the typed overload.
 */
package com.pelvolio.kradio.component;

/**
 * 以{@link ComponentEvent}接收调用的组件。
 */
public interface IComponent extends Component2 {

    boolean onCall(ComponentEvent event);

    @Override
    default boolean onCall(RealComponentCall cc) {
        return onCall((ComponentEvent) cc);
    }
}
