/*
 * Shows a subcategory heading row: setupData casts the generic item to ProgramInfo, and bind sets
 * the row padding and title text.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import android.view.View;
import android.widget.TextView;

import com.pelvolio.kradio.common.ProgramInfo;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResourceUtils;

public class SubcategoryTitleViewHolder extends BaseCategoryViewHolder {

    @Override
    public void setupData(Object data, int position) {
        // An item that is not a ProgramInfo throws ClassCastException here.
        bind((ProgramInfo) data, position);
    }

    public SubcategoryTitleViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(ProgramInfo data, int position) {
        int paddingTop;
        // The first row (position 0) gets subcategory_grid_padding_top_30 as top padding and every
        // later row gets y52, while bottom padding is y40 in both cases.
        if (position == 0) {
            paddingTop = ResourceUtils.getDimensionPixelSize(R.dimen.subcategory_grid_padding_top_30);
        } else {
            paddingTop = ResourceUtils.getDimensionPixelSize(R.dimen.y52);
        }
        itemView.setPadding(0, paddingTop,
                0, ResourceUtils.getDimensionPixelSize(R.dimen.y40));
        // The TextView is looked up on each bind rather than cached.
        TextView tvItemSubcategoryTitle = (TextView) itemView.findViewById(R.id.item_subcategory_title);
        // The heading text comes from the program's path.
        String name = data.getPath();
        tvItemSubcategoryTitle.setText(name);
    }


}
