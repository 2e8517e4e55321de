/*
 * Injects the album holder's own members after the base binding has injected the shared views. The
 * subscribe icon is looked up by id as a required ImageView, and the order-number format string is
 * read from the row's resources.
 */
package com.pelvolio.kradio.player.ui.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public final class RadioPlayListAlbumViewHolder_ViewBinding extends RadioPlayListBaseViewHolder_ViewBinding {
  private RadioPlayListAlbumViewHolder target;

  @UiThread
  public RadioPlayListAlbumViewHolder_ViewBinding(RadioPlayListAlbumViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSubscribeIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_subscribe, "field 'mSubscribeIcon'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAlbumAudioFormatInfoStr = res.getString(R.string.album_audio_info_format_str);
  }

  @Override
  public void unbind() {
    RadioPlayListAlbumViewHolder target = this.target;
    // A second unbind throws. This class's field is cleared before the base unbind clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubscribeIcon = null;

    super.unbind();
  }
}
