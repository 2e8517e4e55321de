/*
 * Binds FunctionBigCell's four extra view fields on top of what FunctionPairCell_ViewBinding
 * binds, keeping its own reference to the subclass-typed target.
 */
package com.pelvolio.kradio.k_pelvolio.home.item;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.widget.SquareLayout;

public class FunctionBigCell_ViewBinding extends FunctionPairCell_ViewBinding {
    private FunctionBigCell target;

    @UiThread
    public FunctionBigCell_ViewBinding(FunctionBigCell target, View source) {
        // The parent binding runs first, then this class looks up its own ids in the same source,
        // and any missing required id throws.
        super(target, source);
        this.target = target;

        target.mIvItemHomeCover = Utils.findRequiredViewAsType(source, R.id.iv_item_home_cover, "field 'mIvItemHomeCover'", ImageView.class);
        target.mSquareLayout = Utils.findRequiredViewAsType(source, R.id.sv_item_home_place, "field 'mSquareLayout'", SquareLayout.class);
        target.mTvItemHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_home_function_top, "field 'mTvItemHomeTitle'", TextView.class);
        target.mViewItemHomeCoverBg = Utils.findRequiredView(source, R.id.view_item_home_cover_bg, "field 'mViewItemHomeCoverBg'");
    }

    @Override
    public void unbind() {
        FunctionBigCell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvItemHomeCover = null;
        target.mSquareLayout = null;
        target.mTvItemHomeTitle = null;
        target.mViewItemHomeCoverBg = null;

        // This class's own fields are cleared first and the parent's unbind is called last. A
        // second call throws above, before reaching it.
        super.unbind();
    }
}
