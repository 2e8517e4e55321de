/*
 * Static entry points for two kinds of toast. The message methods all funnel into showOnly, which
 * does nothing while the app is in the background. Otherwise it replaces the previous message
 * toast with a new ToastBuilder on the shared ToastHandler queue, at a display level from a
 * flavor-loaded MessageNotifier. showCustomView and showCustomViewOverlay put a caller-supplied
 * view at the top of the last Activity as an indefinite OrientationToast that lasts until
 * dismissCustom. The two static fields track the one message toast and the one custom toast
 * currently owned here.
 */
package com.pelvolio.kradio.lib.toast;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.base.callback.MessageNotifier;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.IntentUtils;
import com.pelvolio.kradio.lib.utils.LogHelper;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.log.Logging;

/**
 * Toast工具类
 */

@SuppressWarnings("unused")
public class ToastUtil {

    /**
     * The message toast last shown by showOnly. It is cleared by dismissCurrent or clearToasts.
     */
    private static ToastBuilder currentToast;

    /**
     * The custom-view toast last shown. It is an OrientationToast, so its dismiss also unregisters
     * the orientation receiver.
     */
    private static ToastBuilder customToast;

    public static void show(Context context, String msg) {
        showOnly(context, msg);
    }

    public static void show(Context context, @StringRes int resId) {
        String msg = ResUtil.getString3(resId);
        show(context, msg);
    }

    /**
     * 应用在前台时显示toast，该方法的执行会被切面拦截
     */
    public static void showOnly(Context context, String msg) {

        // Background calls return before any toast is built, so a message sent while the app is
        // hidden is lost rather than queued.
        boolean isAppOnForeground = IntentUtils.getInstance().isAppVisible();

        LogHelper.log("ToastUtil",
                "showOnly msg = " + msg + " isAppOnForeground = " + isAppOnForeground);
        if (!isAppOnForeground) {
            return;
        }
        // A null context falls back to the Application, which is only valid at display level 10,
        // because level 20 needs an Activity.
        if (context == null) {
            context = (AppDelegate.getInstance().getApplication());
        }
        int displayLevel = 10;
        // The flavor implementation, when present, decides the display level through getCode.
        // Otherwise the toast is a window-level one (10).
        MessageNotifier messageNotifier = (MessageNotifier) FlavorImplLoader.newImpl("KRadioToastImpl");
        if (messageNotifier != null) {
            displayLevel = messageNotifier.getCode();
        }
        Log.d("ToastUtil", "showOnly mToast=" + currentToast);
        // Only one message toast is kept: the previous one is hidden before the new one is built.
        if (currentToast != null) {
            dismissCurrent();
        }
        // Uses the default style with a 2000 ms duration and shows through ToastBuilder.show, so
        // it goes on the shared ToastHandler queue.
        currentToast = new ToastBuilder(context);
        currentToast.setMessage(msg)
                .setDuration(2000)
                .setDisplayLevel(displayLevel)
                .buildView()
                .show();
    }

    /**
     * 该方法的执行会被切面拦截
     */
    public static void showOnly(Context context, @StringRes int resId) {
        String msg = ResUtil.getString3(resId);
        showOnly(context, msg);
    }

    public static void showText(Context context, String msg) {
        showOnly(context, msg);
    }

    public static void showTextRes(Context context, int resId) {
        String msg = ResUtil.getString3(resId);
        showOnly(context, msg);
    }

    public static void showAlert(Context context, String msg) {
        showOnly(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showOnly(context, msg);
    }

    public static void showMessageRes(Context context, int resId) {
        String msg = ResUtil.getString3(resId);
        showOnly(context, msg);
    }


    public static void showToast(Context context, String msg) {
        showOnly(context, msg);
    }

    public static void showToastRes(Context context, int resId) {
        showTextRes(context, resId);
    }

    public static void showInfo(Context context, String msg) {
        showOnly(context, msg);
    }

    public static void showInfoRes(Context context, int resId) {
        showTextRes(context, resId);
    }

    public static void showRes(Context context, int resId) {
        showTextRes(context, resId);
    }

    /**
     * cancel clears the whole shared ToastHandler queue, not just this toast. dismiss then removes
     * this toast's view if it is still attached.
     */
    public static void dismissCurrent() {
        if (currentToast != null) {
            Logging.Log.d("ToastUtil", "dismiss mToast");
            currentToast.cancel();
            currentToast.dismiss();
            currentToast = null;
        }
    }

    public static void dismissCustom() {
        if (customToast != null) {
            customToast.dismiss();
            customToast = null;
        }
    }

    /**
     * The view goes into the last Activity from AppManager, and the context argument is not used.
     * Without such an Activity nothing is shown, and the previous custom toast has still been
     * dismissed.
     */
    public static void showCustomView(Context context, View view) {
        Activity activity = AppManager.getInstance().getLastActivity();
        dismissCustom();
        if (activity != null) {
            // show resolves to OrientationToast's override, so the toast uses its own queue.
            // Duration -1 keeps it until dismissCustom. Height -2 is WRAP_CONTENT, and touchable
            // lets the view receive touches.
            customToast = new OrientationToast(activity)
                    .setTouchable(true)
                    .setView(view)
                    .setWidth(DisplayUtil.getContentWidth(ResUtil.getOrientation()))
                    .setDisplayLevel(20)
                    .setGravity(Gravity.TOP)
                    .setXOffset(0)
                    .setYOffset(0)
                    .setCornerRadius(80)
                    .setDuration(-1)
                    .setHeight(-2) //toast自适应高度
                    .buildView()
                    .show();
        }
    }

    /**
     * 在最上层的Activity中显示自定义的浮层view
     *
     * @param context 上下文
     * @param view    要显示的view
     */
    public static void showCustomViewOverlay(Context context, View view) {
        // Takes the same steps and settings as showCustomView, including ignoring the context
        // argument.
        Activity activity = AppManager.getInstance().getLastActivity();
        dismissCustom();
        if (activity != null) {
            customToast = new OrientationToast(activity)
                    .setTouchable(true)
                    .setView(view)
                    .setWidth(DisplayUtil.getContentWidth(ResUtil.getOrientation()))
                    .setDisplayLevel(20)
                    .setGravity(Gravity.TOP)
                    .setXOffset(0)
                    .setYOffset(0)
                    .setCornerRadius(80)
                    .setDuration(-1)
                    .setHeight(-2) //toast自适应高度
                    .buildView()
                    .show();
        }
    }

    /**
     * 置空toast引用
     */
    public static void clearToasts() {
        // Drops the references without dismissing, so a toast still on screen stays there and can
        // no longer be dismissed through this class.
        currentToast = null;
        customToast = null;
    }
}
