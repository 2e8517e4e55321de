/*
 * Centered dialog with a title, a message and an optional row of cancel and confirm buttons.
 * applyWindowSettings sets the window layout, and the setters store texts, listeners and button
 * visibility. createContentView copies these into the inflated views, so each setter must run
 * before the view is created to take effect. Button taps are filtered through ClickUtils, cancel
 * falls back to dismissing, and onStart deepens the background dim for the night skin.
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
import com.pelvolio.kradio.lib.utils.ViewUtils;

/**
 * <pre>
 *     desc   : 带标题与主消息的2按钮Dialog样式
 * </pre>
 */
@SuppressWarnings({"unchecked", "DanglingJavadoc"})
public class CenterTitleDialog extends BaseDialogFragment {

    private View buttonLayout;
    private TextView cancelButton;
    private TextView defineButton;
    private TextView messageView;
    private TextView titleView;

    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence cancelText;
    private CharSequence defineText;

    private DialogEvents.CancelListener<DialogFragment> cancelListener;
    private DialogEvents.ConfirmListener<DialogFragment> defineListener;

    // True unless setButtonsVisible(false) is called; false removes the button row with GONE.
    private boolean showButtons = true;

    /**
     * Creates the dialog with its default window settings.
     */
    public static CenterTitleDialog applyWindowSettings() {
        CenterTitleDialog dialog = new CenterTitleDialog();
        // Centered both ways and wrapped to its content in width and height.
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The dim is 0.9 under the night skin and 0.7 otherwise; setAttributes pushes the change
        // to the window.
        if (SkinPrefs.isNightSkin()) {
            layoutParams.dimAmount = 0.9f;
        } else {
            layoutParams.dimAmount = 0.7f;
        }

        window.setAttributes(layoutParams);
    }

    @Override
    protected View createContentView() {
        View root = View.inflate(getActivity(), R.layout.dialog_fragment_center_2btn_with_title, null);
        buttonLayout = root.findViewById(R.id.tv_dialog_button_main_layout);
        cancelButton = root.findViewById(R.id.tv_dialog_bottom_cancel);
        defineButton = root.findViewById(R.id.tv_dialog_bottom_define);
        messageView  = root.findViewById(R.id.tv_dialog_bottom_message);
        titleView  = root.findViewById(R.id.tv_dialog_title);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils flags as fast repeats for this view id are dropped before
                // any listener runs.
                if(ClickUtils.isFastClick(v.getId())){
                    return;
                }
                // When a cancel listener is set, closing is left to it; without one, the tap
                // dismisses the dialog here.
                if (cancelListener != null) {
                    cancelListener.onCancel(CenterTitleDialog.this);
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
                // With no confirm listener the tap does nothing and the dialog stays open.
                if (defineListener != null) {
                    defineListener.onConfirm(CenterTitleDialog.this);
                }
            }
        });

        // Both texts are set even when null, which TextView shows as empty text. A missing title
        // therefore leaves an empty title view in place rather than hiding it.
        titleView.setText(titleText);
        messageView.setText(messageText);
        // The button row is shown or set to GONE according to showButtons; the helper only touches
        // the view when the visibility differs.
        ViewUtils.setVisibilityIfChanged(buttonLayout, showButtons ? View.VISIBLE:View.GONE);
        // Null or empty labels keep the layout's default button text.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(defineText)) {
            defineButton.setText(defineText);
        }

        return root;
    }

    public void setTitle(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setMessage(CharSequence messageText) {
        this.messageText = messageText;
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

    public void setButtonsVisible(boolean visible) {
        this.showButtons = visible;
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        // Only delegates to the base class; unlike the other dialogs here, it changes no size or
        // margin on rotation.
        super.onOrientationChanged(orientation);
    }
}
