/*
 * Connects a DeleteHistoryDialog to its layout. The constructor finds the message, cancel and
 * confirm text views in the source view, stores them in the dialog's fields and routes clicks on
 * the two buttons to the dialog's onViewClicked. unbind reverses this and may run only once. The
 * two button views are also kept here, so their listeners can still be removed after the dialog's
 * fields are cleared.
 */
package com.pelvolio.kradio.k_pelvolio.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class DeleteHistoryDialog_ViewBinding implements Unbinder {
  private DeleteHistoryDialog target;

  private View tvDialogCancelView;

  private View tvDialogDefineView;

  @UiThread
  public DeleteHistoryDialog_ViewBinding(final DeleteHistoryDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tvDialogMessage = Utils.findRequiredViewAsType(source, R.id.tv_dialog_message, "field 'tvDialogMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel' and method 'onViewClicked'");
    target.tvDialogCancel = Utils.castView(view, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", TextView.class);
    // Kept so that unbind can remove this listener.
    tvDialogCancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an earlier one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler can serve both buttons.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_define, "field 'tvDialogDefine' and method 'onViewClicked'");
    target.tvDialogDefine = Utils.castView(view, R.id.tv_dialog_define, "field 'tvDialogDefine'", TextView.class);
    tvDialogDefineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteHistoryDialog target = this.target;
    // target is nulled next, so a second unbind throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogCancel = null;
    target.tvDialogDefine = null;
    target.tvDialogMessage = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog.
    tvDialogCancelView.setOnClickListener(null);
    tvDialogCancelView = null;

    tvDialogDefineView.setOnClickListener(null);
    tvDialogDefineView = null;
  }
}
