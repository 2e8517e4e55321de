/*
 * Connects a PlayerListBroadcastViewHolder to its row views. The constructor looks up each
 * required view by id, routes the root layout's tap to the holder's onClick through a debouncing
 * listener, and loads the time-format string. unbind undoes all of this and may be called only
 * once.
 */
package com.pelvolio.kradio.player.ui.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.widget.AutoMarqueenTextView;

public final class PlayerListBroadcastViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private PlayerListBroadcastViewHolder target;

  /**
   * Kept apart from target.rootLayout so unbind can still remove the click listener after the
   * holder's fields are set to null.
   */
  private View rootLayoutView;

  @UiThread
  public PlayerListBroadcastViewHolder_ViewBinding(final PlayerListBroadcastViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The root layout is both a bound field and the click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.play_list_broadcast_item_main_layout, "field 'rootLayout' and method 'onClick'");
    target.rootLayout = Utils.castView(view, R.id.play_list_broadcast_item_main_layout, "field 'rootLayout'", ConstraintLayout.class);
    rootLayoutView = view;
    // Taps that come in quick succession are dropped here before they reach the holder, which
    // applies its own double-tap guard as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mBroadcastInfoTextView = Utils.findRequiredViewAsType(source, R.id.play_list_broadcast_info_item_textView, "field 'mBroadcastInfoTextView'", AutoMarqueenTextView.class);
    target.mBroadcastInfoTimeTextView = Utils.findRequiredViewAsType(source, R.id.play_list_broadcast_info_time_item_textView, "field 'mBroadcastInfoTimeTextView'", TextView.class);
    target.mBroadcastInfoStatusTextView = Utils.findRequiredViewAsType(source, R.id.play_list_broadcast_info_status_item_textView, "field 'mBroadcastInfoStatusTextView'", TextView.class);
    target.mPlayingIndicator = Utils.findRequiredView(source, R.id.play_list_broadcast_info_item_playingIndicator, "field 'mPlayingIndicator'");
    target.play_list_pgc_item_view = Utils.findRequiredView(source, R.id.play_list_pgc_item_view, "field 'play_list_pgc_item_view'");
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once when binding; the holder uses it as the time-range format.
    target.mJointStr = res.getString(R.string.broadcast_program_info_time_joint_str);
  }

  @Override
  public void unbind() {
    PlayerListBroadcastViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mBroadcastInfoTextView = null;
    target.mBroadcastInfoTimeTextView = null;
    target.mBroadcastInfoStatusTextView = null;
    target.mPlayingIndicator = null;
    target.play_list_pgc_item_view = null;
    target.ivState = null;

    // Removing the listener stops the row view from keeping a reference to the holder.
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
