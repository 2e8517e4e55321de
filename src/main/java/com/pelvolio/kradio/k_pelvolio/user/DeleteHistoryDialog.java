/*
 * Confirmation dialog for deleting history: cancel dismisses it, and confirm calls the base
 * class's confirmListener, passing the dialog.
 */
package com.pelvolio.kradio.k_pelvolio.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.dialog.BaseConfirmDialog;
import com.pelvolio.kradio.lib.utils.ClickUtils;

/**
 * 删除历史记录弹窗
 */

public class DeleteHistoryDialog extends BaseConfirmDialog {


    @BindView(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    @BindView(R.id.tv_dialog_define)
    TextView tvDialogDefine;
    @BindView(R.id.tv_dialog_message)
    TextView tvDialogMessage;

    /**
     * Both buttons share one handler, and rapid repeat taps on the same id are dropped.
     */
    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_define})
    public void onViewClicked(View view) {

        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        int id = view.getId();
        if (id == R.id.tv_dialog_cancel) {
            dismissDialog();
        } else if (id == R.id.tv_dialog_define) {
            // The confirm button does not dismiss the dialog itself; closing it is up to the
            // listener.
            if (confirmListener != null)
                confirmListener.onConfirm(this);
        }
    }
}
