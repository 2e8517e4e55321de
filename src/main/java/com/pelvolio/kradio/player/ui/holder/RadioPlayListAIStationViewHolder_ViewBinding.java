/*
 * Binds the AI-station list item's sub tag, sub title, source-found view and divider line onto the
 * holder after the base binding sets the shared fields, and clears them again on unbind.
 */
package com.pelvolio.kradio.player.ui.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.player.ui.horizontal.widget.RadioPlaySourceFoundView;

public final class RadioPlayListAIStationViewHolder_ViewBinding extends RadioPlayListBaseViewHolder_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private RadioPlayListAIStationViewHolder target;

  @UiThread
  public RadioPlayListAIStationViewHolder_ViewBinding(
      RadioPlayListAIStationViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or has the wrong type, naming the field in the
    // message.
    target.mRadioSubTagText = Utils.findRequiredViewAsType(source, R.id.radio_list_item_sub_tag_text, "field 'mRadioSubTagText'", TextView.class);
    target.mRadioSubTitleText = Utils.findRequiredViewAsType(source, R.id.radio_list_item_sub_title_text, "field 'mRadioSubTitleText'", TextView.class);
    target.mAiRadioPlaySourceFoundView = Utils.findRequiredViewAsType(source, R.id.ai_radio_play_source_found_layout, "field 'mAiRadioPlaySourceFoundView'", RadioPlaySourceFoundView.class);
    target.mSplitLine = Utils.findRequiredView(source, R.id.radio_list_item_vertical_line, "field 'mSplitLine'");
  }

  @Override
  public void unbind() {
    RadioPlayListAIStationViewHolder target = this.target;
    // A second unbind call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioSubTagText = null;
    target.mRadioSubTitleText = null;
    target.mAiRadioPlaySourceFoundView = null;
    target.mSplitLine = null;

    // This class clears its own fields before the base class clears its shared ones.
    super.unbind();
  }
}
