/*
 * Shows a centered, non-cancelable dialog that counts down six seconds in one-second steps and
 * closes itself when the countdown ends. The dialog acts as the ticker's listener. show starts the
 * CountDownTicker, each tick rewrites the label and forwards to an optional outside listener, and
 * the finish callback notifies that listener before dismissing. Any dismiss, whether from finish
 * or from a caller, also cancels the ticker.
 */
package com.pelvolio.kradio.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.utils.CountDownTicker;

public class CountDownDialog extends Dialog implements CountDownTicker.CountDownListener {

    private static final long DURATION = 6000;
    private static final long INTERVAL = 1000;

    private String strCountdown = "倒计时";
    private TextView tvCountdown;
    private CountDownTicker timerCountDown;
    private ScaleAnimation scaleAnimation;
    private AlphaAnimation alphaAnimation;

    private CountDownListener mCountDownListener;

    public CountDownDialog(@NonNull Context context) {
        this(context, R.style.CountDownTimerDialog);
    }

    public CountDownDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);


        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Back presses and outside touches cannot close it, so it ends only through the countdown
        // or an explicit dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_count_down_timer, null));
        tvCountdown = findViewById(R.id.tv_countdown);
        
        timerCountDown = new CountDownTicker(DURATION, INTERVAL, this);
        timerCountDown.setListener(this);
    }
    
    @Override
    public void show() {
        super.show();
        timerCountDown.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        timerCountDown.cancel();
    }

    /**
     * Only stores the label; the text on screen changes at the next tick.
     */
    public void setText(String string) {
        strCountdown = string;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
            alphaAnimation = null;
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
            scaleAnimation = null;
        }
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated by integer division, so 5400 ms left shows the label followed by
        // (5S).
        tvCountdown.setText(strCountdown + "(" + millisUntilFinished / 1000 + "S)");
        if (mCountDownListener != null){
            mCountDownListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        // The outside listener is told first, then the dialog dismisses, which also cancels the
        // ticker.
        if (mCountDownListener != null){
            mCountDownListener.onFinish();
        }
        dismiss();
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        mCountDownListener = countDownListener;
    }

    /**
     * Optional callbacks for callers that need the countdown progress, registered through
     * setCountDownListener.
     */
    public interface CountDownListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
