/*
 * Wires a SongMenuViewHolder's cover image, listen-count text, name text and root LinearLayout
 * from its item view, and drops those references on unbind; binding happens once in the
 * constructor and unbind may run only once.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class SongMenuViewHolder_ViewBinding implements Unbinder {
    private SongMenuViewHolder target;

    @UiThread
    public SongMenuViewHolder_ViewBinding(SongMenuViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing or the view has another type, so all four
        // ids must exist in the item layout.
        target.mIvSubcategorySongmenuCover = Utils.findRequiredViewAsType(source, R.id.iv_subcategory_songmenu_cover, "field 'mIvSubcategorySongmenuCover'", ImageView.class);
        target.mTvSubcategorySongmenuListenNum = Utils.findRequiredViewAsType(source, R.id.tv_subcategory_songmenu_listen_num, "field 'mTvSubcategorySongmenuListenNum'", TextView.class);
        target.mTvSubcategorySongmenuName = Utils.findRequiredViewAsType(source, R.id.tv_subcategory_songmenu_name, "field 'mTvSubcategorySongmenuName'", TextView.class);
        // The root must be a LinearLayout with id ll_songmenu_root; another widget type under that
        // id fails the type check.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_songmenu_root, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SongMenuViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target nulled, calling unbind again throws rather than clearing twice.
        this.target = null;

        // Dropping all four references lets the views be collected after unbinding.
        target.mIvSubcategorySongmenuCover = null;
        target.mTvSubcategorySongmenuListenNum = null;
        target.mTvSubcategorySongmenuName = null;
        target.mLinearLayout = null;
    }
}
