/*
 * Confirmation dialog anchored at the bottom of the window, showing one message with a cancel
 * button and a confirm button. Callers get an instance from applyWindowSettings and store text and
 * listeners through the setters. createContentView then copies those values into the inflated
 * views, so a setter only affects the views if it is called before the content view is built.
 * onStart darkens the background more under the night skin, and both buttons drop taps that
 * ClickUtils flags as fast repeats.
 */
package com.pelvolio.kradio.view;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.dialog.BaseDialogFragment;
import com.pelvolio.kradio.lib.dialog.DialogEvents;
import com.pelvolio.kradio.lib.utils.ClickUtils;

@SuppressWarnings({"unchecked", "DanglingJavadoc"})
public class BottomDialog extends BaseDialogFragment {

    private TextView cancelButton;
    private TextView defineButton;
    private TextView messageView;

    private CharSequence message;
    private CharSequence cancelText;
    private CharSequence defineText;

    private DialogEvents.CancelListener<DialogFragment> cancelListener;
    private DialogEvents.ConfirmListener<DialogFragment> defineListener;

    /**
     * Creates the dialog with its default window settings.
     */
    public static BottomDialog applyWindowSettings() {
        BottomDialog dialog = new BottomDialog();
        // Anchored at the bottom, stretched to the full width and only as tall as its content.
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The dim is set again on each start: 0.9 with the night skin, otherwise 0.7.
        // setAttributes is what makes the window apply the changed value.
        if (SkinPrefs.isNightSkin()) {
            layoutParams.dimAmount = 0.9f;
        } else {
            layoutParams.dimAmount = 0.7f;
        }

        window.setAttributes(layoutParams);
    }

    @Override
    protected View createContentView() {
        View root = View.inflate(getActivity(), R.layout.dialog_fragment_bottom, null);
        cancelButton = root.findViewById(R.id.tv_dialog_bottom_cancel);
        defineButton = root.findViewById(R.id.tv_dialog_bottom_define);
        messageView  = root.findViewById(R.id.tv_dialog_bottom_message);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils reports as a fast repeat for this view id is dropped
                // before any listener runs.
                if(ClickUtils.isFastClick(v.getId())){
                    return;
                }
                // A cancel listener takes over closing: when one is set, the dialog is not
                // dismissed here. Without one, the tap simply dismisses.
                if (cancelListener != null) {
                    cancelListener.onCancel(BottomDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        defineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastClick(v.getId())){
                    return;
                }
                // Confirm never dismisses by itself; with no listener the tap does nothing and the
                // dialog stays open.
                if (defineListener != null) {
                    defineListener.onConfirm(BottomDialog.this);
                }
            }
        });

        messageView.setText(message);
        // Null or empty labels keep the button text from the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(defineText)) {
            defineButton.setText(defineText);
        }

        return root;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setDefineText(CharSequence defineText) {
        this.defineText = defineText;
    }

    public void setCancelListener(DialogEvents.CancelListener<DialogFragment> cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setDefineListener(DialogEvents.ConfirmListener<DialogFragment> defineListener) {
        this.defineListener = defineListener;
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        // Width and height are reset to full width and content height before super runs, so the
        // base class handles the new orientation with these sizes.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onOrientationChanged(orientation);
    }
}
