/*
 * Wires a CommonBottomDialog to its layout with ButterKnife. The constructor looks up the cancel,
 * define and message text views in the source view and stores them in the target's fields. It also
 * routes clicks on cancel and define to the target's single onViewClicked, which tells the two
 * apart by the view passed in. unbind reverses all of this and may run only once.
 */
package com.pelvolio.kradio.lib.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.lib.R;

public class CommonBottomDialog_ViewBinding implements Unbinder {
  private CommonBottomDialog target;

  private View cancelView;

  private View defineView;

  @UiThread
  public CommonBottomDialog_ViewBinding(CommonBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_dialog_bottom_cancel, "field 'mTvDialogBottomCancel' and method 'onViewClicked'");
    target.mTvDialogBottomCancel = Utils.castView(view, R.id.tv_dialog_bottom_cancel, "field 'mTvDialogBottomCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a click that closely follows another, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_bottom_define, "field 'mTvDialogBottomDefine' and method 'onViewClicked'");
    target.mTvDialogBottomDefine = Utils.castView(view, R.id.tv_dialog_bottom_define, "field 'mTvDialogBottomDefine'", TextView.class);
    defineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDialogBottomMessage = Utils.findRequiredViewAsType(source, R.id.tv_dialog_bottom_message, "field 'mTvDialogBottomMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonBottomDialog target = this.target;
    // A second unbind finds the target null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDialogBottomCancel = null;
    target.mTvDialogBottomDefine = null;
    target.mTvDialogBottomMessage = null;

    // The kept view references are used here because the target's fields were already nulled
    // above.
    cancelView.setOnClickListener(null);
    cancelView = null;
    defineView.setOnClickListener(null);
    defineView = null;
  }
}
