/*
 * Shows a centred dialog with a title, a subtitle, a grid list and two buttons. Callers set the
 * adapter, texts and callbacks through the setters before the dialog is shown, because
 * createContentView copies them into the views only once. Text values that are null or empty leave
 * the layout's own text in place. onStart sets the background dim from the skin. Orientation and
 * multi-window changes reapply the grid's spans and padding and redraw the list.
 */
package com.pelvolio.kradio.view;

import android.annotation.SuppressLint;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.common.widget.ItemSpacingDecoration;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.dialog.BaseDialogFragment;
import com.pelvolio.kradio.lib.dialog.DialogEvents;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.RxTimer;

public class CustomizeDialog extends BaseDialogFragment {
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private TextView titleView;
    private TextView subtitleView;
    private Button leftButton;
    private Button rightButton;
    private CharSequence leftText;
    private CharSequence rightText;

    private DialogEvents.CancelListener<DialogFragment> leftCallback;
    private DialogEvents.ConfirmListener<DialogFragment> rightCallback;
    private CharSequence title;
    private CharSequence subtitle;

    /**
     * Builds a centred instance. Callers still have to supply the adapter, texts and callbacks
     * before showing it.
     */
    public static CustomizeDialog applyWindowSettings() {
        CustomizeDialog customizeDialog = new CustomizeDialog();
        customizeDialog.setGravity(Gravity.CENTER);
        return customizeDialog;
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

    public void setLeftCallback(DialogEvents.CancelListener<DialogFragment> leftCallback) {
        this.leftCallback = leftCallback;
    }

    public void setRightCallback(DialogEvents.ConfirmListener<DialogFragment> rightCallback) {
        this.rightCallback = rightCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog becomes visible, so the dim is reapplied every time:
        // 0.9 for the night skin and 0.7 otherwise.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (SkinPrefs.isNightSkin()) {
            lp.dimAmount = 0.9f;
        } else {
            lp.dimAmount = 0.7f;
        }
        window.setAttributes(lp);
    }

    @Override
    protected View createContentView() {
        FragmentActivity activity = getActivity();
        // The starting span count of 5 holds only until onOrientationChanged replaces it with the
        // span count from the integer resource.
        layoutManager = new GridLayoutManager(activity, 5, RecyclerView.VERTICAL, false);
        @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.dialog_costomize, null);
        titleView = view.findViewById(R.id.dialog_tv_title);
        subtitleView = view.findViewById(R.id.dialog_tv_subtitle);
        leftButton = view.findViewById(R.id.dialog_btn_left);
        rightButton = view.findViewById(R.id.dialog_btn_right);
        recyclerView = view.findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(layoutManager);
        int spacing = ResUtil.getDimenPixelSize(R.dimen.m40);
        // The same pixel gap is used between columns and between rows. With edges excluded, there
        // is no gap at the grid's outer border. Index 0 places this decoration first in the list.
        ItemSpacingDecoration spacingDecoration = new ItemSpacingDecoration(spacing, spacing);
        spacingDecoration.setIncludeEdge(false);
        recyclerView.addItemDecoration(spacingDecoration, 0);
        // If no adapter was set before this point, the grid stays empty, because setAdapter only
        // stores the value.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        // Each click hands this dialog to the matching callback. Both callbacks must be set before
        // the user can press a button.
        leftButton.setOnClickListener(v -> leftCallback.onCancel(this));
        rightButton.setOnClickListener(v -> rightCallback.onConfirm(this));
        return view;
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        // The window size comes from dimension resources and is set before the superclass handler
        // runs.
        setWidth(ResUtil.getDimenPixelSize(R.dimen.preferences_dialog_width));
        setHeight(ResUtil.getDimenPixelSize(R.dimen.preferences_dialog_height));
        super.onOrientationChanged(orientation);

        // The span count and side padding are read again for the new orientation.
        // notifyDataSetChanged rebinds the items so they lay out with the new values. This step
        // expects an adapter to have been set.
        layoutManager.setSpanCount(ResUtil.getInteger2(R.integer.preference_dialog_span_count));
        int paddingLeft = ResUtil.getDimenPixelSize(R.dimen.preferences_dialog_padding_left);
        int paddingRight = ResUtil.getDimenPixelSize(R.dimen.preferences_dialog_padding_right);
        recyclerView.setPadding(paddingLeft, 0, paddingRight, 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // Unlike onOrientationChanged, this handler changes no sizes. It only redraws the existing
        // items once the timer fires.
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // 延迟一段时间之后才刷新
        RxTimer.create().startDelayed(400L, timerTask -> adapter.notifyDataSetChanged());
    }

    /**
     * Title and subtitle only reach the views if they are set before createContentView runs.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }
}
