/*
 * Binds suggestion entries to rows of a recycler list. getViewHolder inflates item_associate_list
 * into an AssociateHolder, and each AssociateWord the base adapter hands to setupData is forwarded
 * to bindItem. bindItem wraps the entry's key in a one-element list and asks the row's
 * KeywordTextView to colour the matches of that key inside the entry's text.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联想词列表适配器
 */

public class AssociateAdapter extends BaseRecyclerAdapter<AssociateWord> {

    @Override
    protected BaseViewHolder<AssociateWord> getViewHolder(ViewGroup parent, int viewType) {
        return new AssociateHolder(inflate(parent, R.layout.item_associate_list, viewType));
    }


    public class AssociateHolder extends BaseViewHolder<AssociateWord> {

        @BindView(R.id.tv_associate_word)
        KeywordTextView mTvAssociateWord;

        public AssociateHolder(View view) {
            super(view);
        }

        @Override
        public void setupData(AssociateWord associateWord, int position) {
            bindItem(associateWord, position);
        }

        /**
         * 绑定控件数据
         *
         * @param position
         */
        public void bindItem(AssociateWord associateWord, int position) {
            // A new list is built on every bind because highlightKeyword takes a list of keywords,
            // while this row only has the single key to pass.
            List<String> words = new ArrayList<>();
            words.add(associateWord.getKey());
            mTvAssociateWord.highlightKeyword(associateWord.getText(), words, ResUtil.getColor2(R.color.text_color_4));
        }
    }

}
