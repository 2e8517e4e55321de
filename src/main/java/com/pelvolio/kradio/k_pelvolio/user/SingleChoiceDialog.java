/*
 * Dialog shell for a single-choice list: it only binds a title and the ListView with the framework
 * list id.
 */
package com.pelvolio.kradio.k_pelvolio.user;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.dialog.BaseDialog;

/**
 * 列表单项选择弹窗
 */
public class SingleChoiceDialog extends BaseDialog {

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(android.R.id.list)
    ListView dialogList;

}
