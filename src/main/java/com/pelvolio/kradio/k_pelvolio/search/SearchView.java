/*
 * Declares what the search screen must be able to show: the category list, keyword suggestions,
 * results, hot words, the empty, no-network and no-result states, network and request errors, and
 * short messages. It builds on the shared BaseView interface.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;

import java.util.List;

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

    void showNoNetwork();

    void showNoResult();

    /**
     * 展示热门搜索词
     */
    void showHotWords(List<String> hotWords);

    void showNetworkErrorView(String msg,boolean retry);

    void showRequestError(int errorCode);

    void showMessage(String msg);

}
