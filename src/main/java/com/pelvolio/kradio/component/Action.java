/*
 * Bridges the generic onAction to the ComponentEvent overload by casting; a call of any other type
 * throws ClassCastException.
 */
package com.pelvolio.kradio.component;

/**
 * 以{@link ComponentEvent}处理Action调用的处理者。
 */
public interface Action extends ActionProcessor {

    boolean onAction(ComponentEvent event);

    @Override
    default boolean onAction(RealComponentCall cc) {
        return onAction((ComponentEvent) cc);
    }
}
