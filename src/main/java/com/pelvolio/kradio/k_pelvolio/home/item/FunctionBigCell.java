/*
 * Shows a single large function tile: mountView loads the cover, sets the title, mirrors the
 * playing state onto the square layout and the selection states, picks the title size, and
 * installs a click handler on the whole item view. It inherits the listener stored by
 * FunctionPairCell.setListener and the pair cell's span count, overriding only the layout and the
 * mounting.
 */
package com.pelvolio.kradio.k_pelvolio.home.item;

import android.support.annotation.NonNull;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.widget.SquareLayout;
import com.pelvolio.kradio.lib.base.callback.CountProvider;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;

public class FunctionBigCell extends FunctionPairCell {
    @BindView(R.id.iv_item_home_cover)
    ImageView mIvItemHomeCover;
    @BindView(R.id.sv_item_home_place)
    SquareLayout mSquareLayout;
    @BindView(R.id.tv_item_home_function_top)
    TextView mTvItemHomeTitle;
    @BindView(R.id.view_item_home_cover_bg)
    View mViewItemHomeCoverBg;



    @Override
    public void mountView(@NonNull FunctionPairCell d, @NonNull View v, final int position) {
       Log.i("FunctionBigCell","mountView position:"+position+",url:"+d.picUrl);
        ImageLoader.getInstance().loadImageInto(v.getContext(), d.picUrl,
                mIvItemHomeCover);
        mTvItemHomeTitle.setText(d.title);
        mSquareLayout.setPlayState(d.playing);
        mViewItemHomeCoverBg.setSelected(d.playing);
        mTvItemHomeTitle.setSelected(d.playing);

        //设置字体大小
        CountProvider fontSizeProvider = (CountProvider) FlavorImplLoader.newImpl("KRadioHomeItemFontSizeImpl");
        if (fontSizeProvider != null) {
            setTitleTextSize(ResUtil.getDimenPixelSize(fontSizeProvider.getCount()));
        } else {
            setTitleTextSize(ResUtil.getDimenPixelSize(R.dimen.home_item_golden_text_size));
        }


        ViewUtils.applyVisibilityByPerformance(mViewItemHomeCoverBg);
        // The listener is looked up at click time, so a listener set after mounting still works,
        // and a click does nothing while it is null. d is stored as the view's tag just before
        // onItemClick, so the handler can read which item was tapped from the view.
        v.setOnClickListener(v1 -> {
            if (listener != null) {
                v.setTag(d);
                listener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getViewType() {
        return R.layout.item_home_function_big;
    }

    private void setTitleTextSize(int size) {
        mTvItemHomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }


}
