/*
 * Wraps two request objects: the open SDK one serves suggested and hot words, and the other serves
 * program search and search categories. Each caller's keyword, source and callback pass straight
 * through. Both requests are tagged with this model's toString(), and cancelRequests cancels by
 * that same string. release does nothing, so pending calls stop only through cancelRequests.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import com.pelvolio.kradio.common.http.api.search.SearchRequest2;
import com.pelvolio.kradio.common.http.api.search.SearchClassify;
import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.opensdk.api.search.SearchRequest;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 搜索Model
 */
public class SearchModel extends BaseModel {

    private SearchRequest searchRequest;
    private SearchRequest2 programRequest;

    public SearchModel() {
        searchRequest = new SearchRequest();
        // Tagging with this instance's string lets cancelRequests later match this model's
        // requests by the same value.
        searchRequest.setTag(this.toString());

        programRequest = new SearchRequest2();
        programRequest.setTag(this.toString());
    }

    /**
     * 搜索联想词
     * @param keyword 关键字
     * @param callback 回调
     */
    public void loadSuggestedWords(String keyword, HttpCallback<List<String>> callback){
        searchRequest.getSuggestedWords(keyword, callback);
    }

    /**
     * 加载热门搜索词
     * @param callback 回调
     */
    public void loadHotWords(HttpCallback<List<String>> callback){
        searchRequest.getHotWords(callback);
    }

    /**
     * 搜索节目
     * @param keyword 关键字
     * @param source 搜索源类型
     * @param callback 回调
     */
    public void searchPrograms(String keyword, String source, HttpCallback<List<SearchProgramBean>> callback) {
        programRequest.searchPrograms(keyword, source, callback);
    }

    /**
     * 加载搜索分类
     * @param callback 回调
     */
    public void loadSearchTypes(HttpCallback<List<SearchClassify>> callback) {
        programRequest.loadSearchClassify(callback);
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {
        searchRequest.cancel(this.toString());
        programRequest.cancel(this.toString());
    }


    @Override
    public void release() {

    }
}
