/*
 * Shows a text message through the platform Toast, with a drop filter for repeats. A repeat of the
 * last message within 3000 ms of the last show is ignored. Otherwise a custom layout 80% of the
 * screen wide is inflated, any previous toast is cancelled, and either that layout or a stock
 * Toast.makeText is shown, depending on a flavor-loaded Checkable. The static fields are shared by
 * every call.
 */
package com.pelvolio.kradio.lib.toast;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.base.callback.Checkable;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

/**
 * 系统级不可手动取消的toast
 */

public class SystemToast {

    private static Toast toast;

    static long lastShowTime;
    private static String lastMessage;

    public static void show(Context context, String message, int duration) {
        // Drops only an identical message. If "A" was shown at t=0, a second "A" at t=2500 returns
        // here, a second "A" at t=3100 is shown, and "B" at t=100 is shown at once.
        if ((System.currentTimeMillis() - lastShowTime < 3000) && TextUtils.equals(lastMessage,
                message)) {
            return;
        }
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sys_toast_layout, null, false);
        TextView tv = (TextView) view.findViewById(R.id.toast_msg);
        tv.setText(message);
        View bv = (View) tv.getParent();
        // The text's parent box is sized to 80% of the screen width. For a 1920 px wide screen
        // that is (int)(1536.0) = 1536 px, with the height wrapping the content.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (DisplayUtil
                .getScreenWidth() * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bv.setLayoutParams(lp);
        // At most one toast from this class is on screen at a time: the previous one is cancelled
        // before a new Toast is made for this message.
        if (toast == null) {
            toast = new Toast(context);
        } else {
            toast.cancel();
            toast = null;
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        // When the flavor returns a checked Checkable, the stock makeText toast replaces the one
        // just built, so the inflated custom view and its width are not used.
        Checkable checkable = (Checkable) FlavorImplLoader.newImpl("SystemToastImpl");
        if (null != checkable && checkable.isChecked()) {
            toast = Toast.makeText(context, message, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            Log.d("SysToast", "getSystemToast");
        } else {
            Log.d("SysToast", "setView");
            toast.setView(view);
        }
        toast.show();
        // The time and message are recorded only after a successful show, so a call dropped at the
        // top does not extend the 3000 ms window.
        lastShowTime = System.currentTimeMillis();
        lastMessage = message;
    }
}
