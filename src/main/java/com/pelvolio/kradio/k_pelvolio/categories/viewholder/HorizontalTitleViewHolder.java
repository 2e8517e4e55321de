/*
 * Binds a section title row whose shape depends on screen orientation. In landscape the row is a
 * fixed-width, full-height column with a background, and the title is limited to one em per line
 * and centered horizontally. In portrait the row wraps its content and has no background. The
 * title text comes from PlayInfo's getImageUrl, and super.bindData is not called, so this row
 * handles no playing overlay.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import android.content.res.Configuration;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.R2;
import com.pelvolio.kradio.lib.utils.ResUtil;

public class HorizontalTitleViewHolder extends BaseCategoryViewHolder {

    private String tag = HorizontalTitleViewHolder.class.getSimpleName();
    @BindView(R2.id.item_subcategory_title)
    TextView mItemSubcategoryTitle;


    @Override
    public void setupData(Object data, int position) {
        bindData((PlayInfo) data, position);
    }

    public HorizontalTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PlayInfo playInfo, int position) {
        //设置页面宽高
        int orientation = ResUtil.getOrientation();
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = ResUtil.getDimenPixelSize(R.dimen.subcategory_grid_title_width);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setBackground(ResUtil.getDrawable2(R.drawable.category_item_title_bg));
            mItemSubcategoryTitle.setMaxEms(1);
            // Assumes the title's parent is a FrameLayout; the gravity is changed on the existing
            // params object.
            FrameLayout.LayoutParams tp = (FrameLayout.LayoutParams) mItemSubcategoryTitle.getLayoutParams();
            tp.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setBackground(null);
            // Both branches set the same size, background and maxEms, so a reused holder doesn't
            // keep the values from the other orientation.
            mItemSubcategoryTitle.setMaxEms(100);
        }
        //设置padding 边距
        int padding = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_title_padding);
        itemView.setPadding(padding, padding, padding, padding);
        // params was edited in place; setLayoutParams makes the view request a new layout with
        // those values.
        itemView.setLayoutParams(params);
        //获取标题
        String title = playInfo.getImageUrl();
        mItemSubcategoryTitle.setText(title);
        int textSize = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_title_text_size);
        mItemSubcategoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        Log.i(tag, "title name:" + title + " textsize:" + textSize);
    }
}
