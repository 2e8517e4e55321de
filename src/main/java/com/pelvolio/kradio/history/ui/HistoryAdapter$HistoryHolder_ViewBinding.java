/*
 * Looks up the six views of a history item row by id in the row's root view and assigns them to
 * the history holder's fields; unbind nulls the same six fields. The root view is taken as a plain
 * View, while the others are cast to ImageView or TextView. A layout that lacks one of these ids,
 * or holds another view type under one of them, fails when the binding is built.
 */
package com.pelvolio.kradio.history.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class HistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HistoryHolder target;

  @UiThread
  public HistoryAdapter$HistoryHolder_ViewBinding(HistoryAdapter.HistoryHolder target, View source) {
    this.target = target;

    target.mIvPlayCover = Utils.findRequiredViewAsType(source, R.id.iv_play_cover, "field 'mIvPlayCover'", ImageView.class);
    target.mTvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.user_tab_title, "field 'mTvHistoryTitle'", TextView.class);
    target.mTvHistoryContent = Utils.findRequiredViewAsType(source, R.id.user_tab_content, "field 'mTvHistoryContent'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'mVipIcon'", ImageView.class);
    target.mCoverOffline = Utils.findRequiredViewAsType(source, R.id.cover_offline, "field 'mCoverOffline'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated unbind finds null and
    // throws instead of clearing the holder twice.
    this.target = null;

    target.mIvPlayCover = null;
    target.mTvHistoryTitle = null;
    target.mTvHistoryContent = null;
    target.rootView = null;
    target.mVipIcon = null;
    target.mCoverOffline = null;
  }
}
