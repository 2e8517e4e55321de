/*
 * Shows a centered custom toast with a success or failure icon and a message, keeping one static
 * toast so that each call cancels the previous one before showing its own.
 */
package com.pelvolio.kradio.pay.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolio.kradio.k_pelvolio.R;

public class PayResultToast {

    /**
     * Last toast shown, shared by all calls; replaced on every call.
     */
    private static Toast toast;

    public PayResultToast() {

    }

    public static void showPayResultToast(Context context, boolean success, String payResultText) {
        // A null context returns without cancelling or showing anything.
        if (context == null) {
            return;
        }

        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_pay_result,null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_pay_res);
        int resId = -1;
        if (success) {
            resId = R.drawable.ic_pay_sucess;
        } else {
            resId = R.drawable.ic_pay_failure;
        }

        iv.setImageResource(resId);
        TextView tv = (TextView) view.findViewById(R.id.tv_pay_res);
        tv.setText(payResultText);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }
}
