/*
 * Gives short names to ToastUtil's calls: show calls showCustomView and hide calls dismissCustom.
 */
package com.pelvolio.kradio.lib.toast;

import android.content.Context;
import android.view.View;

/**
 * 提示（{@link ToastUtil}）
 */
public class ToastUtils extends ToastUtil {

    public static void show(Context context, View view) {
        showCustomView(context, view);
    }

    public static void hide() {
        dismissCustom();
    }
}
