/*
 * Bottom dialog with cancel and confirm buttons and a message view, bound by ButterKnife. Clicks
 * pass a per-id fast-click filter; cancel goes to cancelListener or closes the window directly,
 * and confirm only calls defineListener.
 */
package com.pelvolio.kradio.lib.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.utils.ClickUtils;

/**
 * 通用的底部Dialog
 */

public class CommonBottomDialog extends BottomDialogBase {
    @BindView(R.id.tv_dialog_bottom_cancel)
    TextView mTvDialogBottomCancel;
    @BindView(R.id.tv_dialog_bottom_define)
    TextView mTvDialogBottomDefine;
    @BindView(R.id.tv_dialog_bottom_message)
    TextView mTvDialogBottomMessage;

    private DialogEvents.CancelListener<CommonBottomDialog> cancelListener;
    private DialogEvents.ConfirmListener<CommonBottomDialog> defineListener;

    public void setDefineListener(DialogEvents.ConfirmListener<CommonBottomDialog> defineListener) {
        this.defineListener = defineListener;
    }

    @OnClick({R.id.tv_dialog_bottom_cancel, R.id.tv_dialog_bottom_define})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Repeated quick clicks on the same button id are ignored.
        if (ClickUtils.isFastClick(id)) {
            return;
        }
        if (id == R.id.tv_dialog_bottom_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            } else {
                dismissWindow();
            }
        } else if (id == R.id.tv_dialog_bottom_define) {
            // Without a confirm listener the click does nothing and the dialog stays open; the
            // listener decides whether to dismiss.
            if (defineListener != null) {
                defineListener.onConfirm(this);
            }
        }
    }

}
