/*
 * Two-button confirmation dialog placed at the top of the window and sized to its content, with a
 * message and an optional button row. The static factory sets the window layout. The setters store
 * the message, labels, listeners and button visibility, and createContentView applies them when
 * the views are built, so they must be set first. On orientation changes, the root layout's top
 * margin switches between the y198 dimension in landscape and y294 otherwise. onStart picks a
 * heavier dim under the night skin.
 */
package com.pelvolio.kradio.view;

import android.content.res.Configuration;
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
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;

@SuppressWarnings({"unchecked", "DanglingJavadoc"})
public class CenterButtonDialog extends BaseDialogFragment {

    private View rootLayout;
    private View buttonLayout;
    private TextView cancelButton;
    private TextView defineButton;
    private TextView messageView;

    private CharSequence message;
    private CharSequence cancelText;
    private CharSequence defineText;

    private DialogEvents.CancelListener<DialogFragment> cancelListener;
    private DialogEvents.ConfirmListener<DialogFragment> defineListener;

    // Defaults to true. When false, createContentView hides the whole button row with GONE, so the
    // row takes no space.
    private boolean showButtons = true;

    /**
     * Creates the dialog with its default window settings.
     */
    public static CenterButtonDialog applyWindowSettings() {
        CenterButtonDialog dialog = new CenterButtonDialog();
        // Gravity TOP with wrapped width and height; the vertical offset then comes from the root
        // layout's top margin, set on orientation changes.
        dialog.setGravity(Gravity.TOP);
        dialog.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The dim is 0.9 under the night skin and 0.7 otherwise, written back through
        // setAttributes so the window applies it.
        if (SkinPrefs.isNightSkin()) {
            layoutParams.dimAmount = 0.9f;
        } else {
            layoutParams.dimAmount = 0.7f;
        }

        window.setAttributes(layoutParams);
    }

    @Override
    protected View createContentView() {
        View root = View.inflate(getActivity(), R.layout.dialog_fragment_center_2btn, null);
        buttonLayout = root.findViewById(R.id.tv_dialog_button_main_layout);
        cancelButton = root.findViewById(R.id.tv_dialog_bottom_cancel);
        defineButton = root.findViewById(R.id.tv_dialog_bottom_define);
        messageView  = root.findViewById(R.id.tv_dialog_bottom_message);
        rootLayout = root.findViewById(R.id.root_layout);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils flags as too fast for this view id are ignored.
                if(ClickUtils.isFastClick(v.getId())){
                    return;
                }
                // A cancel listener, when set, decides whether to close; otherwise the tap
                // dismisses the dialog.
                if (cancelListener != null) {
                    cancelListener.onCancel(CenterButtonDialog.this);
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
                // With no confirm listener the tap is a no-op and the dialog stays shown.
                if (defineListener != null) {
                    defineListener.onConfirm(CenterButtonDialog.this);
                }
            }
        });
        messageView.setText(message);
        // The button row is shown or removed (GONE) according to showButtons;
        // setVisibilityIfChanged skips the change when the visibility already matches.
        ViewUtils.setVisibilityIfChanged(buttonLayout, showButtons ? View.VISIBLE:View.GONE);
        // Null or empty labels leave the layout's default button text.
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

    public void setButtonsVisible(boolean visible) {
        this.showButtons = visible;
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // The base handling runs first. Then landscape sets the top margin to the y198 dimension,
        // and every other orientation sets it to y294; both are read in pixels through ResUtil.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyDimAmount();
        } else {
            applyGravity();
        }
    }

    private void applyDimAmount() {
        // This relies on rootLayout from createContentView; the margin is written on its existing
        // layout params object.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        lp.topMargin = ResUtil.getDimenPixelSize(R.dimen.y198);
    }

    private void applyGravity() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        lp.topMargin = ResUtil.getDimenPixelSize(R.dimen.y294);
    }
}
