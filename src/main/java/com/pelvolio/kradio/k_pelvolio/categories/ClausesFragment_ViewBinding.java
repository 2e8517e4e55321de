/*
 * Wires a ClausesFragment to its layout through Butter Knife: the constructor looks up the title
 * bar, back icon, text and web views in the given source view, stores them on the fragment, and
 * routes back-icon clicks to the fragment's onViewClicked. unbind reverses this once, nulling
 * those fragment fields and detaching the click listener.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class ClausesFragment_ViewBinding implements Unbinder {
  private ClausesFragment target;

  /**
   * Kept only so unbind can remove the click listener it installs.
   */
  private View titleBackView;

  @UiThread
  public ClausesFragment_ViewBinding(ClausesFragment target, View source) {
    this.target = target;

    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    View view;
    // A single lookup serves both the mIvTitleBack field and the click handler, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onViewClicked'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvClausesContent = Utils.findRequiredViewAsType(source, R.id.tv_clauses_content, "field 'mTvClausesContent'", TextView.class);
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    target.mWvClausesContent = Utils.findRequiredViewAsType(source, R.id.wv_clauses_content, "field 'mWvClausesContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClausesFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlTitle = null;
    target.mIvTitleBack = null;
    target.mTvClausesContent = null;
    target.mTvTitleCenter = null;
    target.mWvClausesContent = null;

    // Detaching the listener stops the view from keeping a reference to the fragment through the
    // anonymous click handler.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
