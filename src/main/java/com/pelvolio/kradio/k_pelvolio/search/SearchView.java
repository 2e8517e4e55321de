package com.pelvolio.kradio.k_pelvolio.search;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;

import java.util.List;

/**
 * View side of the search screen: category list, suggestions, results, history and loading state.
 */
public interface SearchView extends BaseView {
    void showSearchTypes(List<SearchType> searchTypes);

    /**
     * 显示联想词列表
     */
    void showSuggestions(List<AssociateWord> data);

    /**
     * 显示搜索结果
     */
    void showResults(List<SearchProgramBean> result);

    void showEmpty();

    void showLoading3();

    void hideLoading2();

    /**
     * 展示搜索历史
     */
    void showHistory(List<String> history);

    void showHistoryTag(String key,boolean isAdd);

    void showPosition(int position);

    void showMessage(String msg);

}
