/*
 * Binds the views of one search result row to the fields of a SearchResultFragment.ViewHolder, and
 * clears them again. The constructor finds six views under the row's root view by id and casts
 * each one to its field's type. unbind then drops the stored holder and sets those same fields to
 * null.
 */
package com.pelvolio.auto.home.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;
import com.pelvolio.auto.base.loadimage.UniversalView;

public class SearchResultFragment$ViewHolder_ViewBinding implements Unbinder {

    private SearchResultFragment.ViewHolder target;

    public SearchResultFragment$ViewHolder_ViewBinding(SearchResultFragment.ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the quoted field if the id is absent or the view
        // has another type; ids and field names need not match.
        target.search_result_layout = Utils.findRequiredViewAsType(source, R.id.search_result_item_layout,
                "field 'search_result_layout'", RelativeLayout.class);
        target.item_content_layout = Utils.findRequiredViewAsType(source, R.id.item_content_layout,
                "field 'item_content_layout'", RelativeLayout.class);
        target.searchResultAlbumCover = Utils.findRequiredViewAsType(source,
                R.id.search_result_album_cover, "field 'searchResultAlbumCover'",
                UniversalView.class);
        target.searchResultPositionTv = Utils.findRequiredViewAsType(source, R.id.search_result_position_tv,
                "field 'searchResultPositionTv'", TextView.class);
        target.searchResultTitleTv = Utils.findRequiredViewAsType(source, R.id.search_result_title_tv,
                "field 'searchResultTitleTv'", TextView.class);
        target.play_background = Utils.findRequiredViewAsType(source, R.id.item_search_play_state_layout,
                "field 'play_background'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Taking the holder and clearing target first makes a second unbind call do nothing.
        SearchResultFragment.ViewHolder holder = target;
        target = null;
        if (holder != null) {
            holder.search_result_layout = null;
            holder.item_content_layout = null;
            holder.searchResultAlbumCover = null;
            holder.searchResultPositionTv = null;
            holder.searchResultTitleTv = null;
            holder.play_background = null;
        }
    }

}
