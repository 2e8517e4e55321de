/*
 * A centered dialog with a title, a subtitle, two buttons and a grid list filled by an adapter the
 * caller supplies. The setters only store values, and createContentView builds the views and
 * applies those values, so they must be set before the content is created. updateLayout sets the
 * dialog size, span count and list padding from resources and then rebinds the list.
 * onMultiWindowModeChanged rebinds the list again after a short delay. updateLayout uses
 * layoutManager and recyclerView, which exist only after createContentView has run.
 */
package com.pelvolio.kradio.view;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvolio.kradio.common.widget.DividerDecoration;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.dialog.BaseDialogFragment;
import com.pelvolio.kradio.lib.dialog.DialogCallbacks.CancelListener;
import com.pelvolio.kradio.lib.dialog.DialogCallbacks.ConfirmListener;
import com.pelvolio.kradio.lib.utils.MainDispatcher;
import com.pelvolio.kradio.lib.utils.ResourceUtils;

public class CustomDialog extends BaseDialogFragment {
    private TextView titleView;
    private TextView subtitleView;
    private Button leftButton;
    private Button rightButton;
    private RecyclerView recyclerView;

    private CharSequence title;
    private CharSequence subtitle;
    private CharSequence leftText;
    private CharSequence rightText;

    private RecyclerView.Adapter adapter;
    private CancelListener<DialogFragment> leftListener;
    private ConfirmListener<DialogFragment> rightListener;
    /**
     * Created in createContentView and reused by updateLayout to change the span count.
     */
    private GridLayoutManager layoutManager;

    public static CustomDialog newInstance() {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setGravity(Gravity.CENTER);
        return customDialog;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setLeftText(CharSequence leftText) {
        this.leftText = leftText;
    }

    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
    }

    public void setLeftListener(CancelListener<DialogFragment> leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightListener(ConfirmListener<DialogFragment> rightListener) {
        this.rightListener = rightListener;
    }

    @Override
    protected View createContentView() {
        FragmentActivity context = getActivity();
        // Starts with 5 vertical columns, and updateLayout later replaces that count with the
        // value from resources.
        layoutManager = new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false);
        View contentView = View.inflate(context, R.layout.dialog_costomize, null);
        titleView = (TextView) contentView.findViewById(R.id.dialog_tv_title);
        subtitleView = (TextView) contentView.findViewById(R.id.dialog_tv_subtitle);
        leftButton = (Button) contentView.findViewById(R.id.dialog_btn_left);
        rightButton = (Button) contentView.findViewById(R.id.dialog_btn_right);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(layoutManager);
        // The same m40 dimension goes into both DividerDecoration arguments. Index 0 puts this
        // decoration first among the list's decorations.
        int dimen = ResourceUtils.getDimen(R.dimen.m40);
        DividerDecoration dividerDecoration = new DividerDecoration(dimen, dimen);
        dividerDecoration.setDrawLast(false);
        recyclerView.addItemDecoration(dividerDecoration, 0);
        // Without an adapter the list gets none and stays empty.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }
        // Null or empty texts keep whatever the layout defines for the title, subtitle and
        // buttons.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        // Each listener is called only if it has been set; otherwise the tap is ignored.
        leftButton.setOnClickListener(v -> {
            if (leftListener != null) {
                // Neither button dismisses the dialog here; the listener receives this fragment
                // and has to close it if needed.
                leftListener.onCancel(this);
            }
        });
        rightButton.setOnClickListener(v -> {
            if (rightListener != null) {
                rightListener.onConfirm(this);
            }
        });
        return contentView;
    }

    @Override
    protected void updateLayout(int orientation) {
        // The width and height are updated before super.updateLayout runs, so the base update
        // already works with the new size.
        setWidth(ResourceUtils.getDimen(R.dimen.preferences_dialog_width));
        setHeight(ResourceUtils.getDimen(R.dimen.preferences_dialog_height));
        super.updateLayout(orientation);
        // Replaces the initial 5 columns with the count from the preference_dialog_span_count
        // resource.
        int spanCount = ResourceUtils.getInteger(R.integer.preference_dialog_span_count);
        layoutManager.setSpanCount(spanCount);
        int paddingLeft = ResourceUtils.getDimen(R.dimen.preferences_dialog_padding_left);
        int paddingRight = ResourceUtils.getDimen(R.dimen.preferences_dialog_padding_right);
        recyclerView.setPadding(paddingLeft, 0, paddingRight, 0);
        // Rebinding every item makes the list lay itself out again with the new span count and
        // padding.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        //分屏变化后延时刷新列表
        MainDispatcher.getInstance().postDelayed(400L, runnable -> {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stored only; it is shown the next time createContentView runs.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }
}
