/*
 * A centered, wrap-content dialog with a message and a row of cancel and confirm buttons. Callers
 * set the message, button labels, listeners and button visibility through setters that only store
 * values. createContentView reads those values once when it builds the views, so any setter called
 * after that changes nothing on screen. Both buttons ignore taps that ClickThrottle reports as
 * repeated for the same view id. Cancel falls back to dismissing the dialog when no listener is
 * set, while confirm does nothing without a listener.
 */
package com.pelvolio.kradio.view;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.dialog.BaseDialogFragment;
import com.pelvolio.kradio.lib.dialog.DialogCallbacks.CancelListener;
import com.pelvolio.kradio.lib.dialog.DialogCallbacks.ConfirmListener;
import com.pelvolio.kradio.lib.utils.ClickThrottle;
import com.pelvolio.kradio.lib.utils.ViewUtils;

public class CenterDialog extends BaseDialogFragment {
    private TextView cancelView;
    private TextView defineView;
    private TextView messageView;
    private View buttonLayout;

    private CharSequence message;
    private CharSequence cancelText;
    private CharSequence defineText;
    /**
     * Defaults to true; false hides the whole button row with GONE, so it takes no space.
     */
    private boolean buttonsVisible = true;

    private ConfirmListener<DialogFragment> defineListener;
    private CancelListener<DialogFragment> cancelListener;

    /**
     * Sets centered gravity and wrap-content width and height before returning the new dialog.
     */
    public static CenterDialog newInstance() {
        CenterDialog centerDialog = new CenterDialog();
        centerDialog.setGravity(Gravity.CENTER);
        centerDialog.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        centerDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return centerDialog;
    }

    @Override
    protected View createContentView() {
        View contentView = View.inflate(getActivity(), R.layout.dialog_fragment_center_2btn, null);
        buttonLayout = contentView.findViewById(R.id.tv_dialog_button_main_layout);
        cancelView = (TextView) contentView.findViewById(R.id.tv_dialog_bottom_cancel);
        defineView = (TextView) contentView.findViewById(R.id.tv_dialog_bottom_define);
        messageView = (TextView) contentView.findViewById(R.id.tv_dialog_bottom_message);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickThrottle treats as a repeat of the last one on this id returns
                // early, so a fast double tap does not run the handler twice.
                if (ClickThrottle.isRepeatedCall(v.getId())) {
                    return;
                }
                // Once a cancel listener is set, dismiss is not called here, so the listener has
                // to close the dialog itself.
                if (cancelListener != null) {
                    cancelListener.onCancel(CenterDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        defineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRepeatedCall(v.getId())) {
                    return;
                }
                // Without a confirm listener the tap has no effect and the dialog stays open.
                if (defineListener != null) {
                    defineListener.onConfirm(CenterDialog.this);
                }
            }
        });
        // A message that was never set is null, and TextView shows null as empty text.
        messageView.setText(message);
        ViewUtils.setVisibilityIfChanged(buttonLayout, buttonsVisible ? View.VISIBLE : View.GONE);
        // Null or empty labels leave the button texts from the layout in place.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(defineText)) {
            defineView.setText(defineText);
        }
        return contentView;
    }

    /**
     * Only stores the value; it appears only if it is set before createContentView runs.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setDefineText(CharSequence defineText) {
        this.defineText = defineText;
    }

    public void setCancelListener(CancelListener<DialogFragment> cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setDefineListener(ConfirmListener<DialogFragment> defineListener) {
        this.defineListener = defineListener;
    }

    public void setButtonsVisible(boolean visible) {
        buttonsVisible = visible;
    }

    /**
     * Adds nothing to the base behaviour and only delegates to it.
     */
    @Override
    protected void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
    }
}
