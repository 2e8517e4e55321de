/*
 * Dialog for choosing audio tone quality from a RecyclerView of ToneQualityItem rows. Each row's
 * holder shows the title and explanation and marks the selected row by activating the text and
 * showing a check icon. A click on an unselected row marks it selected, passes the mapped level to
 * ToneQualityHelper, and dismisses the dialog.
 */
package com.pelvolio.kradio.k_pelvolio.user;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.model.ToneQualityItem;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.dialog.BaseDialog;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.opensdk.player.logic.util.ToneQualityHelper;

/**
 * 音质选择的弹窗
 */

public class ToneQualityView extends BaseDialog {

    @BindView(R.id.sound_quality_title)
    TextView soundQualityTitle;

    @BindView(R.id.sound_quality_recycler_view)
    RecyclerView soundQualityRecyclerView;

    /**
     * Inner non-static class, so each holder is tied to an enclosing dialog instance.
     */
    public class ToneQualityViewHolder extends BaseViewHolder {

        @BindView(R.id.constraint_layout)
        ConstraintLayout constraintLayout;

        @BindView(R.id.item_title)
        TextView itemTitle;

        @BindView(R.id.item_title_explain)
        TextView itemTitleExplain;

        @BindView(R.id.item_select)
        ImageView itemSelect;

        /**
         * Must be set before a row is clicked, because onClick dismisses through it.
         */
        ToneQualityView owner;

        protected ToneQualityViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setupData(Object data, int position) {

            // setupData assumes the data is a ToneQualityItem; null is ignored by bindItem.
            bindItem((ToneQualityItem) data, position);
        }

        public void bindItem(ToneQualityItem item, int position) {

            if (item == null) {
                return;
            }

            itemTitle.setText(item.getTitle());
            itemTitleExplain.setText(item.getExplain());

            // Activation lets the text views' state-based styles show the selected look.
            if (item.isSelected()) {
                itemTitle.setActivated(true);
                itemTitleExplain.setActivated(true);
                ViewUtils.setVisibilityIfChanged(itemSelect, View.VISIBLE);
            } else {
                itemTitle.setActivated(false);
                itemTitleExplain.setActivated(false);
                ViewUtils.setVisibilityIfChanged(itemSelect, View.GONE);
            }

            // The item is stored on the row so onClick can read it back from the clicked view.
            constraintLayout.setTag(item);
            constraintLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);

            ToneQualityItem tag = (ToneQualityItem) v.getTag();

            if (tag == null) {
                return;
            }

            // Tapping the row that is already selected does nothing and leaves the dialog open.
            if (tag.isSelected()) {
                return;
            }

            tag.setSelected(true);
            // Item types 0 to 3 map to levels one higher: type 2 passes 3, for example. Other
            // types set no level, but the item is still marked selected and the dialog still
            // closes.
            switch (tag.getType()) {
                case 0:
                    ToneQualityHelper.getInstance().setToneQuality(1);
                    break;
                case 1:
                    ToneQualityHelper.getInstance().setToneQuality(2);
                    break;
                case 2:
                    ToneQualityHelper.getInstance().setToneQuality(3);
                    break;
                case 3:
                    ToneQualityHelper.getInstance().setToneQuality(4);
                    break;
            }

            owner.dismiss();
        }
    }
}
