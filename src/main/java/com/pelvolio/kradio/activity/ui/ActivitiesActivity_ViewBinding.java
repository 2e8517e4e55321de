/*
 * Binds ActivitiesActivity's view fields to views found by id in a source view and wires the back
 * button to its onClick; unbind() reverses this once. The binding keeps both the target and the
 * back view, so unbind can clear the fields and detach the click listener.
 */
package com.pelvolio.kradio.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class ActivitiesActivity_ViewBinding implements Unbinder {
    private ActivitiesActivity target;

    private View backView;

    @UiThread
    public ActivitiesActivity_ViewBinding(final ActivitiesActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the source view or the view is not of the
        // stated class; the quoted text names the field in that error.
        target.firstView = Utils.findRequiredViewAsType(source, R.id.first_view, "field 'firstView'", Group.class);
        target.secondView = Utils.findRequiredViewAsType(source, R.id.second_view, "field 'secondView'", Group.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.rvSub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rvSub'", RecyclerView.class);
        target.qrCodeImage3 = Utils.findRequiredViewAsType(source, R.id.qrCode_image_3, "field 'qrCodeImage3'", ImageView.class);
        target.qrCodeTextView3 = Utils.findRequiredViewAsType(source, R.id.qrCode_textView_3, "field 'qrCodeTextView3'", TextView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.activity_loading, "field 'mLoading'", LinearLayout.class);
        target.mNoActivity = Utils.findRequiredViewAsType(source, R.id.tv_no_activity, "field 'mNoActivity'", TextView.class);
        target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.vs_layout_error_page, "field 'mErrorPage'", ViewStub.class);
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.activity_top_guideline, "field 'mGuideline'", Guideline.class);
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        // The back view is kept so unbind can remove its listener.
        backView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession and
        // forwards the rest to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitiesActivity target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so afterwards the binding holds no
        // reference to the activity.
        this.target = null;

        target.firstView = null;
        target.secondView = null;
        target.mRootLayout = null;
        target.rvSub = null;
        target.qrCodeImage3 = null;
        target.qrCodeTextView3 = null;
        target.mLoading = null;
        target.mNoActivity = null;
        target.mErrorPage = null;
        target.mGuideline = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
