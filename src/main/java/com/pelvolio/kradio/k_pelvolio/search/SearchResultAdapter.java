/*
 * Fills the search result list. Each row shows a cover image, a title with the search keywords
 * highlighted, and subtitle lines whose content and visibility depend on the result's type code.
 * The adapter also tracks the radio id of the playing item, starting from the player's current
 * item when the adapter is built. setCurrentRadioId then redraws only the rows whose id matches
 * the old or the new value. SearchResultHolder builds the rows, and the holder's bindings class
 * fills its view fields.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.VipBadgeHelper;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.ImageUrlUtils;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.opensdk.api.search.model.HighLightWord;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseRecyclerAdapter<SearchProgramBeanResult> {

    private int highlightType;
    /**
     * Read once, when the adapter is constructed, so the player must have a current item at that
     * moment. After that, the value changes only through setCurrentRadioId.
     */
    String currentRadioId = PlayerManager.getInstance().getCurPlayItem().getRadioId();

    @Override
    protected BaseViewHolder<SearchProgramBeanResult> getViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultHolder(inflate(parent, R.layout.item_search_result, viewType));
    }

    public void setCurrentRadioId(String radioId) {
        if (!TextUtils.equals(currentRadioId, radioId)) {
            // Each row's numeric id is compared as a string with both the old and the new id, so
            // the row losing the playing state and the row gaining it are both redrawn. When the
            // id has not changed, no row is notified.
            for (int i = 0; i < getItemCount(); i++) {
                SearchProgramBean search = mDataList.get(i);
                if (TextUtils.equals(currentRadioId, String.valueOf(search.getId())) || TextUtils.equals(radioId, String.valueOf(search.getId()))) {
                    notifyItemChanged(i);
                }
            }

        }
        // Assigned after the loop because the loop still needs the old value to find the row that
        // was playing.
        this.currentRadioId = radioId;
    }

    /**
     * 设置高亮类型
     *
     * @param highlightType 高亮类型
     */
    public void setHighlightType(int highlightType) {
        this.highlightType = highlightType;
    }

    public class SearchResultHolder extends BaseViewHolder<SearchProgramBeanResult> {
        @BindView(R.id.iv_search_cover)
        ImageView mIvSearchCover;

        @BindView(R.id.tv_search_title)
        KeywordTextView mTvSearchTitle;

        @BindView(R.id.tv_search_sub_title)
        TextView mTvSearchSubTitle;

        @BindView(R.id.tv_search_second_sub_title)
        TextView mTvSearchSeconSubTitle;

        @BindView(R.id.search_result_vertical_line)
        ImageView mVerticalLine;

        @BindView(R.id.search_bg_view)
        View mSearchBgView;

        @BindView(R.id.cl_search_result)
        ConstraintLayout mClSearchResult;

        @BindView(R.id.vip_icon)
        ImageView mVipIcon;

        public SearchResultHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setupData(SearchProgramBeanResult data, int position) {
            bind(data, position);
        }

        public void bind(SearchProgramBeanResult data, int position) {
            // 加载封面
            ImageLoader.getInstance().loadImageInto(itemView.getContext(), ImageUrlUtils.getAdaptivePicUrl("/250_250", data.getImg()), mIvSearchCover);
            // The activated state is set both ways because holders are recycled; otherwise a row
            // reused from a selected item would stay activated.
            if (data.selected) {
                mSearchBgView.setActivated(true);
            } else {
                mSearchBgView.setActivated(false);
            }
            int type = data.getType();
            List<HighLightWord> hightLights = data.getHightLight();
            // Only the token of each highlight entry reaches the title. A null or empty highlight
            // list yields an empty keyword list.
            List<String> keywords = new ArrayList<>();
            if (!CollectionUtils.isEmpty(hightLights)) {
                for (HighLightWord hightLight : hightLights) {
                    keywords.add(hightLight.getToken());
                }
            }
            // 会员金标
            VipBadgeHelper.showBadge(mVipIcon, data.getVip(), data.getFine(), true);
            // Each listed branch sets all three subtitle views, because a recycled row keeps
            // whatever the previous item set. A type not listed here changes neither the title,
            // the subtitles nor their visibility.
            switch (type) {
                // The title is the album name, and the single subtitle lists the comperes.
                case 0:
                    ViewUtils.setVisibilityIfChanged(mTvSearchSubTitle, View.VISIBLE);
                    ViewUtils.setVisibilityIfChanged(mVerticalLine, View.GONE);
                    ViewUtils.setVisibilityIfChanged(mTvSearchSeconSubTitle, View.GONE);
                    mTvSearchTitle.highlightKeyword(data.getAlbumName(), keywords, ResUtil.getColor2(R.color.search_key_word_text_color));
                    mTvSearchSubTitle.setText(getCompereNames(data));
                    break;

                // The title is the item name and the first subtitle is the album name. The compere
                // names go in the second subtitle after the vertical line, and both are hidden
                // when there are no compere names.
                case 1:
                    ViewUtils.setVisibilityIfChanged(mTvSearchSubTitle, View.VISIBLE);
                    mTvSearchTitle.highlightKeyword(data.getName(),
                            keywords, ResUtil.getColor2(R.color.search_key_word_text_color));
                    String compereNames = getCompereNames(data);
                    if (TextUtils.isEmpty(compereNames)) {
                        ViewUtils.setVisibilityIfChanged(mVerticalLine, View.GONE);
                        ViewUtils.setVisibilityIfChanged(mTvSearchSeconSubTitle, View.GONE);
                    } else {
                        ViewUtils.setVisibilityIfChanged(mVerticalLine, View.VISIBLE);
                        ViewUtils.setVisibilityIfChanged(mTvSearchSeconSubTitle, View.VISIBLE);
                        mTvSearchSeconSubTitle.setText(compereNames);
                    }
                    mTvSearchSubTitle.setText(data.getAlbumName());
                    break;

                // Only the album name is shown, as the title; all subtitle views are hidden.
                case 3:
                case 11:
                    ViewUtils.setVisibilityIfChanged(mTvSearchSubTitle, View.GONE);
                    ViewUtils.setVisibilityIfChanged(mVerticalLine, View.GONE);
                    ViewUtils.setVisibilityIfChanged(mTvSearchSeconSubTitle, View.GONE);
                    mTvSearchTitle.highlightKeyword(data.getAlbumName(),
                            keywords, ResUtil.getColor2(R.color.search_key_word_text_color));
                    break;
                // The title is the item name, and the only subtitle shows the compere names.
                case 1003:
                case 1004:
                    ViewUtils.setVisibilityIfChanged(mTvSearchSubTitle, View.VISIBLE);
                    ViewUtils.setVisibilityIfChanged(mVerticalLine, View.GONE);
                    ViewUtils.setVisibilityIfChanged(mTvSearchSeconSubTitle, View.GONE);
                    mTvSearchTitle.highlightKeyword(data.getName(),
                            keywords, ResUtil.getColor2(R.color.search_key_word_text_color));
                    mTvSearchSubTitle.setText(getCompereNames(data));
                    break;

            }
        }

        /**
         * Joins compere names, each followed by the one-character separator 、, then deletes the
         * final character. Comperes A and B give "A、B、" and then "A、B". An empty compere list
         * gives an empty string, which the type 1 branch uses to hide its second subtitle.
         */
        private String getCompereNames(SearchProgramBean data) {
            List<SearchProgramBean.Compere> compereList = data.getComperes();
            StringBuilder compereNameBuilder = new StringBuilder();
            for (SearchProgramBean.Compere compere : compereList) {
                compereNameBuilder.append(compere.getName()).append("、");
            }

            if (compereNameBuilder.length() > 0) {
                compereNameBuilder.deleteCharAt(compereNameBuilder.length() - 1);
            }

            return compereNameBuilder.toString();
        }
    }
}
