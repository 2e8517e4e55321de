/*
 * Binds a grid section header, taking its text from PlayInfo's getImageUrl and choosing its top
 * padding by position.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import android.view.View;
import android.widget.TextView;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

/**
 * <p>分类家族列表 标题栏
 */
public class SubcategoryGridTitleViewHolder extends BaseCategoryViewHolder {

    @Override
    public void setupData(Object data, int position) {
        bindData((PlayInfo) data, position);
    }

    public SubcategoryGridTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PlayInfo playInfo, int position) {
        // 第一个间距预留30
        int paddingTop = position == 0 ?
                ResUtil.getDimenPixelSize(R.dimen.subcategory_grid_padding_top_30) : ResUtil.getDimenPixelSize(R.dimen.y52);
        // Only position 0 gets the subcategory_grid_padding_top_30 spacing; every other header
        // uses y52 and the bottom is always y40. Padding is reset on each bind because holders
        // move between positions.
        itemView.setPadding(0, paddingTop, 0, ResUtil.getDimenPixelSize(R.dimen.y40));
        // The title view is looked up on every bind rather than kept in a field.
        TextView tvTitle = itemView.findViewById(R.id.item_subcategory_title);
        tvTitle.setText(playInfo.getImageUrl());
    }

}
