/*
 * An empty filler cell that inflates item_home_space and spans the column count read from the
 * home_item_spans integer resource.
 */
package com.pelvolio.kradio.k_pelvolio.home.item;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

/**
 *
 * @desc 空Cell
 */

public class SpaceCell extends HomeCell {

    @Override
    public int getViewType() {
        return R.layout.item_home_space;
    }

    @Override
    public int getSpanCount() {
        return ResUtil.getInteger2(R.integer.home_item_spans);
    }
}
