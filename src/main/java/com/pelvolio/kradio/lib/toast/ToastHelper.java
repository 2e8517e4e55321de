package com.pelvolio.kradio.lib.toast;

/**
 * 提示（{@link ToastUtil}）
 */
public class ToastHelper extends ToastUtil {
}
