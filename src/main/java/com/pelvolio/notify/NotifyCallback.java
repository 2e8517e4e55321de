/*
 * Receives the lifecycle events of a notify window: shown, confirmed, cancelled and dismissed.
 */
package com.pelvolio.notify;

public interface NotifyCallback {

    // 通知显示回调
    void onShown(NotifyWindow notifyWindow);

    // 点击【确定】回调
    void onConfirm(NotifyWindow notifyWindow);

    // 点击【取消】回调
    void onCancel(NotifyWindow notifyWindow);

    // 通知关闭事件
    void onDismiss(NotifyWindow notifyWindow);

}
