/*
 * Wires the views of an album detail screen into fields of an AlbumDetailFragment and later
 * releases them. The constructor looks up each view by resource id inside the given root view and
 * assigns it, cast to the expected type, to a field on the fragment. unbind then nulls those same
 * ten fields and drops the fragment reference. The constructor must run before unbind, and unbind
 * may succeed only once per binding.
 */
package com.pelvolio.auto.fragment.programlibrary;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.library.RefreshListView;
import com.edog.car.R;
import com.pelvolio.auto.base.loadimage.UniversalView;
import com.pelvolio.auto.view.LoadingView;
import com.nex3z.flowlayout.FlowLayout;

public class AlbumDetailFragment_ViewBinding implements Unbinder {
    private AlbumDetailFragment target;

    public AlbumDetailFragment_ViewBinding(AlbumDetailFragment target, View source) {
        this.target = target;

        // Each required lookup throws with a message naming the field if the id is absent from
        // source, so a layout missing any of these views stops binding at that line and leaves the
        // later fields unset.
        target.mAlbumDetailCoverImg = Utils.findRequiredViewAsType(source, R.id.album_detail_cover_img, "field 'mAlbumDetailCoverImg'", UniversalView.class);
        target.mAlbumDetailRefreshLv = Utils.findRequiredViewAsType(source, R.id.album_detail_refresh_lv, "field 'mAlbumDetailRefreshLv'", RefreshListView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.album_detail_loading_view, "field 'mLoadingView'", LoadingView.class);

        target.mLayout_collect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'mLayout_collect'", RelativeLayout.class);

        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        target.mTvCollectSrc = Utils.findRequiredViewAsType(source, R.id.tv_collect_src, "field 'mTvCollectSrc'", ImageView.class);
        target.mTvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'mTvHost'", TextView.class);
        target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.selcetTagUse, "field 'tagCloudView'", FlowLayout.class);
        // This one is bound as a plain View with no cast, so any view type found under that id is
        // accepted.
        target.album_no_focus = Utils.findRequiredView(source, R.id.album_no_focus, "field 'album_no_focus'");
        target.ll_fragment_album_detail = Utils.findRequiredViewAsType(source, R.id.ll_fragment_album_detail, "field 'll_fragment_album_detail'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AlbumDetailFragment target = this.target;
        // A second unbind call finds target already null and throws rather than silently repeating
        // the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlbumDetailCoverImg = null;
        target.mAlbumDetailRefreshLv = null;
        target.mLoadingView = null;
        target.mLayout_collect = null;
        target.mTvCollect = null;
        target.mTvCollectSrc = null;
        target.mTvHost = null;
        target.tagCloudView = null;
        target.album_no_focus = null;
        target.ll_fragment_album_detail = null;
    }
}
