/*
 * Five varargs callbacks, action, confirm, cancel, skip and dismiss, each returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface ActionHandler {

    boolean handleAction(Object... args);
    boolean handleConfirm(Object... args);
    boolean handleCancel(Object... args);
    boolean handleSkip(Object... args);
    boolean handleDismiss(Object... args);

}
