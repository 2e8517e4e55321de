/*
 * Shows plain strings as tags in a recycler list. getViewHolder inflates item_search_history into
 * a SearchHistoryHolder, and each bind sets the tag's text to the string. When the holder is
 * built, it also asks FlavorImplLoader for a TextBinder named KRadioSearchImpl and, if one is
 * returned, lets it adjust the tag's TextView.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.TextBinder;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

/**
 * 搜索历史列表适配器
 */

public class SearchHistoryAdapter extends BaseRecyclerAdapter<String> {

    @Override
    protected BaseViewHolder<String> getViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryHolder(inflate(parent, R.layout.item_search_history, viewType));
    }


    public class SearchHistoryHolder extends BaseViewHolder<String> {

        @BindView(R.id.tv_search_history_tag)
        TextView mTvSearchHistoryTag;

        public SearchHistoryHolder(View view) {
            super(view);
            // This runs once per holder rather than once per bind, so whatever the binder applies
            // stays on the TextView as the row is reused; a null result skips it.
            TextBinder textBinder = FlavorImplLoader.newImpl("KRadioSearchImpl");
            if(textBinder != null) {
                textBinder.bindTextView(mTvSearchHistoryTag);
            }
        }

        @Override
        public void setupData(String historyName, int position) {
            bindTag(historyName, position);
        }

        /**
         * 绑定Tag数据
         *
         * @param historyName
         * @param position
         */
        public void bindTag(String historyName, int position) {
            mTvSearchHistoryTag.setText(historyName);
        }
    }
}
