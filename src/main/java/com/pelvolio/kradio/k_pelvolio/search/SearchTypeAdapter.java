/*
 * Lists search categories, one row per SearchType, each row a single text view that shows the
 * label. Rows are inflated from item_search_type through the base adapter's helper, and the
 * holder's setupData passes each item on to bind.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;

public class SearchTypeAdapter extends BaseRecyclerAdapter<SearchType> {


    @Override
    protected BaseViewHolder<SearchType> getViewHolder(ViewGroup parent, int viewType) {
        return new SearchTypeHolder(inflate(parent, R.layout.item_search_type, viewType));
    }

    public class SearchTypeHolder extends BaseViewHolder<SearchType> {
        @BindView(R.id.tv_search_type)
        TextView mTvSearchType;

        public SearchTypeHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setupData(SearchType data, int position) {
            bind(data, position);
        }

        public void bind(SearchType data, int position) {
            mTvSearchType.setText(data.getLabel());
            // The selected flag sets the text view's selected state. It is set on every bind, so a
            // recycled row drops the selection of the item it showed before.
            mTvSearchType.setSelected(data.isSelected());
        }
    }
}
