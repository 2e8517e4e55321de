/*
 * Gives DialogCallbacks' ConfirmListener two alias names and extends the Dialogs ButtonListener;
 * none of them adds a method.
 */
package com.pelvolio.kradio.lib.dialog;

/**
 * 对话框事件回调（{@link DialogCallbacks}）
 */
public interface DialogEvents extends DialogCallbacks {

    interface DefineListener<T> extends ConfirmListener<T> {
    }

    interface OnDefineListener<T> extends ConfirmListener<T> {
    }

    interface ButtonListener extends Dialogs.ButtonListener {
    }
}
