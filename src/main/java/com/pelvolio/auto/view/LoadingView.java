/*
 * Overlay built in code from a centred progress bar and a centred vertical text block with a
 * message line and an optional info line. showLoading shows the spinner and hides the text. Every
 * other show call goes through the private show, which hides the spinner, clears any click handler
 * and fills the text; showError then adds a click handler that forwards to the retry listener.
 * hide makes both children gone and drops the handler, but leaves this frame's own visibility
 * unchanged.
 */
package com.pelvolio.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edog.car.R;

/**
 * Covers a content area with a loading, error, empty or message state; hide() clears it.
 * An error state retries through the listener when clicked.
 */
public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;
    private final LinearLayout stateLayout;
    private final TextView messageView;
    private final TextView infoView;
    private OnClickListener retryListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    /**
     * Children are created here rather than inflated; attrs only reach the superclass.
     */
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        stateLayout = new LinearLayout(context);
        stateLayout.setOrientation(LinearLayout.VERTICAL);
        stateLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView = new TextView(context);
        infoView = new TextView(context);
        stateLayout.addView(messageView);
        stateLayout.addView(infoView);
        addView(stateLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts with both children gone while the frame itself stays visible.
        hide();
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        stateLayout.setVisibility(GONE);
    }

    /**
     * -2 and other codes show the network retry hint; a click hands the view to the retry listener.
     */
    public void showError(int code) {
        // The code argument is not read, so every code shows the same network retry text.
        show(getContext().getString(R.string.network_error_and_retry), 0, null);
        // Set after show because show resets the handler to null. The listener is read at click
        // time and receives this LoadingView, not the tapped block.
        stateLayout.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick(LoadingView.this);
            }
        });
    }

    public void showEmpty(String title, int imageRes) {
        showEmpty(title, imageRes, null);
    }

    public void showEmpty(String title, int imageRes, String info) {
        show(title, imageRes, info);
    }

    public void showMessage(String message, int imageRes) {
        show(message, imageRes, null);
    }

    public void hide() {
        progressBar.setVisibility(GONE);
        stateLayout.setVisibility(GONE);
        // Clearing the handler means a hidden error block no longer triggers a retry.
        stateLayout.setOnClickListener(null);
    }

    private void show(String message, int imageRes, String info) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        stateLayout.setVisibility(VISIBLE);
        stateLayout.setOnClickListener(null);
        messageView.setText(message);
        // imageRes is drawn above the message text; 0 shows no image.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        infoView.setText(info);
        // A null info hides the second line, while an empty string keeps it visible but blank.
        infoView.setVisibility(info == null ? GONE : VISIBLE);
    }
}
