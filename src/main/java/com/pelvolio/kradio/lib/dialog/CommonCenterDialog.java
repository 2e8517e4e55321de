/*
 * Centered dialog with cancel and confirm buttons. A fast-click filter runs first; cancel goes to
 * cancelListener or closes the window directly, and confirm only calls defineListener.
 */
package com.pelvolio.kradio.lib.dialog;

import android.view.View;

import butterknife.OnClick;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.utils.ClickUtils;

/**
 * 居中的通用Dialog
 */

public class CommonCenterDialog extends CenterDialogBase {

    private DialogEvents.CancelListener<CommonCenterDialog> cancelListener;
    private DialogEvents.ConfirmListener<CommonCenterDialog> defineListener;

    public void setDefineListener(DialogEvents.ConfirmListener<CommonCenterDialog> defineListener) {
        this.defineListener = defineListener;
    }

    @OnClick({R.id.tv_dialog_center_cancel, R.id.tv_dialog_center_define})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Quick repeat clicks on the same id are dropped.
        if (ClickUtils.isFastClick(id)) {
            return;
        }
        if (id == R.id.tv_dialog_center_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            } else {
                dismissWindow();
            }
        } else if (id == R.id.tv_dialog_center_define) {
            // The dialog stays open unless the confirm listener dismisses it.
            if (defineListener != null) {
                defineListener.onConfirm(this);
            }
        }
    }


}
