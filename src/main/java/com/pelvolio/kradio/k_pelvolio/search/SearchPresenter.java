/*
 * Drives the search screen. Each public load or search method asks the SearchModel from
 * createModel for data through an HttpCallback, then turns the success or error into SearchView
 * calls. searchPrograms also records the keyword with SearchHistoryManager and checks the network
 * first. Once a request is sent, it reports the result through reportSearchResult on success and
 * on error. The other report methods forward list events to ReportManager, and detach cancels
 * pending model requests before the base detach.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.events.LabelFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.http.api.search.SearchClassify;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.mvp.BaseModel2;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面Presenter
 */

public class SearchPresenter extends BasePresenter<BaseModel2, SearchView> {

    public SearchPresenter(SearchView view) {
        super(view);
    }

    @Override
    protected BaseModel2 createModel() {
        return createSearchModel();
    }

    /**
     * Subclasses may supply another SearchModel here; every request method casts model to
     * SearchModel, so createModel must keep returning one.
     */
    protected SearchModel createSearchModel() {
        return new SearchModel();
    }

    @Override
    public void detach() {
        // The model's pending requests are cancelled ahead of the base detach, on every detach.
        clearSearchCache();
        super.detach();
    }

    /**
     * 加载联想词
     */
    public void loadAssociateWords(final String keyword) {
        ((SearchModel) model).loadSuggestedWords(keyword, new HttpCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                handleResult(result);
            }

            @Override
            public void onError(ApiException e) {
                // A failed request leads to the same call as a result with no words:
                // showSuggestions with an empty list.
                view.showSuggestions(new ArrayList<>());
            }

            // Each word becomes an AssociateWord whose key is the typed keyword, so the row can
            // highlight it; for keyword "ra" and result ["radio"], the view gets one entry with
            // text "radio" and key "ra".
            public void handleResult(List<String> result) {
                List<AssociateWord> associateWords = new ArrayList<>();
                for (String word : result) {
                    AssociateWord associateWord = new AssociateWord();
                    associateWord.setText(word);
                    associateWord.setKey(keyword);
                    associateWords.add(associateWord);
                }
                view.showSuggestions(associateWords);
            }
        });
    }


    /**
     * 加载历史搜索记录
     */
    public void loadSearchHistory() {
        ((SearchModel) model).loadHotWords(new HttpCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                handleResult(result);
            }

            @Override
            public void onError(ApiException e) {
                // Errors pass null to showHotWords, whereas a null or empty success returns
                // without calling the view at all.
                view.showHotWords(null);
            }

            public void handleResult(List<String> result) {
                if (CollectionUtils.isEmpty(result)) return;
                int listSize = result.size();
                List<String> recordList;
                // Only the last ten entries are kept: 15 results give subList(5, 15), indices 5 to
                // 14, while ten or fewer pass through unchanged. subList is a view over result,
                // not a copy.
                if (listSize > 10) {
                    recordList = result.subList(listSize - 10, listSize);
                } else {
                    recordList = result;
                }
                view.showHotWords(recordList);
            }

        });
    }

    /**
     * 根据关键字搜索内容（搜索节目）
     *
     * @param type
     * @param pageId
     * @param keyword
     */
    public void searchPrograms(final String type, final String pageId, final String keyword) {

        // The keyword is recorded before the network check, so it is saved even when the search
        // then stops because the device is offline.
        SearchHistoryManager.getInstance().addHistory(keyword);
        // When offline, showNoNetwork is shown and neither a request nor a result report is made.
        if(!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(),false)) {
            view.showNoNetwork();
            return;
        }

        // showEmpty is sent before the request is issued, ahead of any result or error callback.
        view.showEmpty();

        ((SearchModel) model).searchPrograms(keyword, type, new HttpCallback<List<SearchProgramBean>>() {

            @Override
            public void onSuccess(List<SearchProgramBean> result) {
                handleResult(result);
            }

            @Override
            public void onError(ApiException e) {
                // Errors report status "1" for code 40000 and "0" for any other code, and this
                // happens before either error view is shown.
                int code = e.getCode();
                //上报搜索节目结果
                String status = code == 40000 ? "1" : "0";
                reportSearchResult(pageId, status, keyword, type);
                // Code 608 shows the certificate error string through showNetworkErrorView. Every other
                // code goes to showRequestError.
                if (code == 608) {
                    view.showNetworkErrorView(ResUtil.getString3(R.string.home_network_certificate_error), true);
                } else {
                    view.showRequestError(code);
                }
            }

            public void handleResult(List<SearchProgramBean> result) {
                // Null or empty results report "2" and call showNoResult. Non-empty results are
                // shown before the "3" report.
                if (CollectionUtils.isEmpty(result)) {
                    //上报搜索节目结果
                    reportSearchResult(pageId, "2", keyword, type);
                    view.showNoResult();
                } else {
                    view.showResults(result);
                    //上报搜索节目结果
                    reportSearchResult(pageId, "3", keyword, type);
                }

            }
        });
    }


    /**
     * 加载搜索类型列表
     */
    public void loadSearchTypes() {

        ((SearchModel) model).loadSearchTypes(new HttpCallback<List<SearchClassify>>() {
            @Override
            public void onSuccess(List<SearchClassify> result) {
                handleResult(result);
            }

            @Override
            public void onError(ApiException e) {
                // The view always gets null on error; code 608 also passes the search-type
                // certificate error string to showMessage.
                view.showSearchTypes(null);
                if(e.getCode() == 608) {
                    view.showMessage(ResUtil.getString3(R.string.search_type_network_certificate_error));
                }
            }

            public void handleResult(List<SearchClassify> result) {
                List<SearchType> searchTypes = new ArrayList<>();
                // The first returned type is marked selected and all others unselected, so with
                // three classifies only index 0 starts selected; an empty list sends an empty type
                // list.
                for (int i = 0; i < result.size(); i++) {
                    SearchType searchType = new SearchType();
                    searchType.setLabel(result.get(i).getClassifyName());
                    searchType.setValue(result.get(i).getClassifyId());
                    if(i == 0) {
                        searchType.setSelected(true);
                    } else {
                        searchType.setSelected(false);
                    }
                    searchTypes.add(searchType);
                }
                view.showSearchTypes(searchTypes);
            }
        });
    }

    /**
     * 上报节目点击事件
     * @param pgmInfo
     * @param position
     */
    public void reportProgramClick(SearchProgramBean pgmInfo, int position) {
        // The position is reported one-based: the first row, position 0, is sent as "1".
        ReportManager.reportFive("2", null, String.valueOf(pgmInfo.getId()), String.valueOf(position + 1), pgmInfo.getCallback());
        ReportManager.reportPair("2", pgmInfo.getCallback());
    }

    /**
     * 上报播放节目show页事件
     *
     * @param position
     */
    public void reportProgramShow(SearchProgramBean pgmInfo, int position) {
        // Unlike reportProgramClick, the position here is sent zero-based; the VIP label is built
        // from getVip() == 1 and getFine() == 1.
        ReportManager.reportFull("", LabelFormatter.formatChannelCode(pgmInfo.getType()), "",
                String.valueOf(pgmInfo.getId()), LabelFormatter.formatVipLabel(pgmInfo.getVip() == 1,
                        pgmInfo.getFine() == 1), "153000", "", String.valueOf(position));
    }

    /**
     * 上报播放节目内容事件
     *
     * @param position
     */
    public void reportProgramPlay(SearchProgramBean pgmInfo, int position) {
        // Same fields as reportProgramShow, but sent through reportFullClick.
        ReportManager.reportFullClick("", LabelFormatter.formatChannelCode(pgmInfo.getType()), "",
                String.valueOf(pgmInfo.getId()), LabelFormatter.formatVipLabel(pgmInfo.getVip() == 1,
                        pgmInfo.getFine() == 1), "153000", "", String.valueOf(position));
    }

    /**
     * 搜索节目结果上报
     *
     * @param pageId
     * @param status
     * @param keyword
     * @param searchType
     */
    public void reportSearchResult(String pageId, String status, String keyword, String searchType) {
        // The order differs from this method's parameters: keyword goes first and pageId second,
        // with "0" and null in the fourth and fifth places.
        ReportManager.reportSix(keyword,pageId,status,"0",null,searchType);
    }

    /**
     * Public so callers can drop pending model requests without detaching; detach also calls it.
     */
    public void clearSearchCache() {
        ((SearchModel) model).cancelRequests();
    }
}
