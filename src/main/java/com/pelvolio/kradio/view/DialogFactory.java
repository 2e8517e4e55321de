/*
 * Turns a Dialogs.Builder into one of the concrete dialog fragments, chosen by the builder's type
 * code. It copies the builder's fields into the chosen dialog's setters and returns the dialog
 * without showing it. The caller still has to show the returned fragment.
 */
package com.pelvolio.kradio.view;

import android.support.v4.app.DialogFragment;
import android.view.Gravity;

import com.pelvolio.kradio.lib.dialog.BaseDialogFragment;
import com.pelvolio.kradio.lib.dialog.Dialogs;

/**
 * Implements the library's DialogFactory interface; the fully qualified name avoids a clash with
 * this class's own simple name.
 */
@SuppressWarnings("unchecked")
public class DialogFactory implements com.pelvolio.kradio.lib.base.callback.DialogFactory {

    @Override
    public DialogFragment create(Dialogs.Builder builder) {
        // A null builder still yields a dialog: a CenterButtonDialog with only its window settings
        // and no text or listeners.
        if (builder == null) {
            return CenterButtonDialog.applyWindowSettings();
        }

        BaseDialogFragment dialog = null;
        // Type 0 goes to the centered two-button dialog only with CENTER gravity. Type 0 with any
        // other gravity, for example BOTTOM, matches no branch and ends in BottomDialog.
        if (builder.getType() == 0 && builder.getGravity() == Gravity.CENTER) {
            dialog = CenterButtonDialog.applyWindowSettings();
            CenterButtonDialog d = (CenterButtonDialog) dialog;
            d.setFullScreen(builder.isFullScreen());
            d.setMessage(builder.getMessage());
            d.setCancelText(builder.getCancelText());
            d.setDefineText(builder.getDefineText());
            d.setCancelListener(builder.getCancelListener());
            d.setDefineListener(builder.getDefineListener());
            d.setDismissListener(builder.getDismissListener());
            // The builder's cancelable flag controls whether the button row is shown.
            d.setButtonsVisible(builder.isCancelable());
        } else if(builder.getType() == 4) {
            dialog = CenterTitleDialog.applyWindowSettings();
            CenterTitleDialog d = (CenterTitleDialog) dialog;
            d.setFullScreen(builder.isFullScreen());
            d.setTitle(builder.getTitle());
            d.setMessage(builder.getMessage());
            d.setCancelText(builder.getCancelText());
            d.setDefineText(builder.getDefineText());
            d.setCancelListener(builder.getCancelListener());
            d.setDefineListener(builder.getDefineListener());
            d.setDismissListener(builder.getDismissListener());
            d.setButtonsVisible(builder.isCancelable());

        } else if(builder.getType() == 3) {
            dialog = CustomizeDialog.applyWindowSettings();
            CustomizeDialog d = (CustomizeDialog) dialog;
            d.setFullScreen(builder.isFullScreen());
            d.setTitle(builder.getTitle());
            // For this dialog the message becomes the subtitle, and the cancel and define texts
            // and listeners feed the left and right actions.
            d.setSubtitle(builder.getMessage());
            d.setAdapter(builder.getAdapter());
            d.setLeftText(builder.getCancelText());
            d.setRightText(builder.getDefineText());
            d.setLeftCallback(builder.getCancelListener());
            d.setRightCallback(builder.getDefineListener());
            d.setDismissListener(builder.getDismissListener());
        }  else if (builder.getType() == 1) {
            dialog = FullscreenDialog.applyWindowSettings();
            FullscreenDialog d = (FullscreenDialog) dialog;
            d.setFullScreen(builder.isFullScreen());
            d.setTitle(builder.getTitle());
            d.setAdapter(builder.getAdapter());
            d.setDismissListener(builder.getDismissListener());
        } else {
            dialog = BottomDialog.applyWindowSettings();
            BottomDialog d = (BottomDialog) dialog;
            d.setFullScreen(builder.isFullScreen());
            d.setMessage(builder.getMessage());
            d.setCancelText(builder.getCancelText());
            d.setDefineText(builder.getDefineText());
            d.setCancelListener(builder.getCancelListener());
            d.setDefineListener(builder.getDefineListener());
            d.setDismissListener(builder.getDismissListener());
        }
        return dialog;
    }
}
