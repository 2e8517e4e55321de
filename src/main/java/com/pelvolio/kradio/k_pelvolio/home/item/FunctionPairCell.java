/*
 * Models a tile holding two function entries, drawing leftCell into the top TextView and rightCell
 * into the bottom one. mountView applies a ratio from a string resource when the root view is a
 * RatioLinearLayout. It then calls bindCell for each half, which sets a title, a selection state,
 * an asynchronously loaded top icon and a click handler on the TextView's parent. Both halves
 * share the listener given to setListener, and it is read only when a tap happens.
 */
package com.pelvolio.kradio.k_pelvolio.home.item;

import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.list.ClickableItem;
import com.pelvolio.kradio.k_pelvolio.home.list.ItemMounter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder.OnViewClickListener;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.widget.ratio.RatioLinearLayout;

public class FunctionPairCell extends HomeCell implements ItemMounter<View, FunctionPairCell>, ClickableItem {
    @BindView(R.id.tv_item_home_function_bottom)
    TextView mTvItemHomeFunctionBottom;
    @BindView(R.id.tv_item_home_function_top)
    TextView mTvItemHomeFunctionTop;

    public FunctionPairCell leftCell;
    public FunctionPairCell rightCell;
    public String subtitle3 = "0";

    /**
     * This field hides HomeCell.code, so a reference typed as HomeCell, as in HomeCell.toString,
     * reads the inherited field, not this one.
     */
    public String code = "0";
    protected OnViewClickListener listener;

    public FunctionPairCell() {
    }

    /**
     * Copies only the two child references, and every other field keeps its default.
     */
    public FunctionPairCell(FunctionPairCell cell) {
        this.leftCell = cell.leftCell;
        this.rightCell = cell.rightCell;
    }

    public void clearCells() {
        leftCell = null;
        rightCell = null;
    }

    @Override
    public void mountView(@NonNull FunctionPairCell d, @NonNull View v, int position) {
        if (v instanceof RatioLinearLayout) {
            ((RatioLinearLayout) v).setRatio(ResUtil.getString3(R.string.home_function_cell_ration));
        }

        bindCell(mTvItemHomeFunctionTop, d.leftCell,position);
        bindCell(mTvItemHomeFunctionBottom, d.rightCell,position);
    }

    @Override
    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getViewType() {
        return R.layout.item_home_function;
    }

    private void bindCell(TextView tv, HomeCell item, final int position) {
        // A null item leaves this TextView and its parent unchanged.
        if (item != null) {
            tv.setText(item.title);
            tv.setSelected(item.playing);
            //加载图标
            ImageLoader.getInstance().loadImage(tv.getContext(),
                    item.picUrl,
                    (bitmap) -> {
                        BitmapDrawable drawable = new BitmapDrawable(null, bitmap);
                        int widthHeight = ResUtil.getDimenPixelSize(R.dimen.m36);
                        // setCompoundDrawables draws with the bounds already on the drawable, so
                        // the icon is sized to an m36 square here before it is attached.
                        drawable.setBounds(/*x*/0, /*y*/0,
                                /*right*/widthHeight, /*bottom*/widthHeight);
                        tv.setCompoundDrawables(null, drawable,
                                null, null);
                    });


            View iv = (View) tv.getParent();
            iv.setOnClickListener(v -> {
                if (listener != null) {
                    iv.setTag(item);
                    listener.onItemClick(iv, position);
                }
            });
        }
    }

    @Override
    public int getSpanCount() {
        return ResUtil.getInteger2(R.integer.home_item_function_pair_spans);
    }
}
